// Stand-in for OkGo's com.lzy.okgo.request.base.Request: request builder, cache modes and async delivery.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    protected final String mUrl;
    protected final Map<String, String> mParams = new LinkedHashMap<>();
    protected Object mTag;
    protected CacheMode mCacheMode = OkGo.getInstance().getCacheMode();

    protected Request(String url) {
        mUrl = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        mTag = tag;
        return self();
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return self();
    }

    /** The okhttp3 request for this url, params and body, without the common headers. */
    protected abstract okhttp3.Request.Builder createRequest();

    protected String cacheKey() {
        return mUrl + "?" + mParams;
    }

    private okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = createRequest().tag(mTag);
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** Blocking call on the current thread. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).execute();
    }

    /** Runs on OkHttp's dispatcher; callbacks arrive on the main thread. */
    public void execute(AbsCallback<?> callback) {
        enqueue(callback);
    }

    // typed by the callback, so an untyped OkGo.get(url) takes any callback
    @SuppressWarnings("unchecked")
    private <C> void enqueue(final AbsCallback<C> callback) {
        final String key = cacheKey();
        final boolean useCache = mCacheMode != CacheMode.NO_CACHE;
        final Object cached = useCache ? OkGo.getInstance().getMemoryCache().get(key) : null;
        final okhttp3.Request request = buildRequest();
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onStart((Request<C, ?>) Request.this);
                if (cached != null) {
                    callback.onCacheSuccess(new Response<>((C) cached, null, null));
                }
            }
        });
        // The call is sent once, with no retry; OkGo can resend a failed call up to its configured
        // retry count.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(callback, new Response<C>(null, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                // Every status outside 200–299 goes to onError here, with an
                // IllegalStateException; OkGo sends only 404 and 5xx to onError and passes other
                // statuses to convertResponse.
                if (!raw.isSuccessful()) {
                    finish(callback, new Response<C>(null, buffered(raw),
                            new IllegalStateException(String.valueOf(raw.code()))), false);
                    return;
                }
                try {
                    C body = callback.convertResponse(raw);
                    if (useCache && body != null) {
                        OkGo.getInstance().getMemoryCache().put(key, body);
                    }
                    finish(callback, new Response<>(body, raw, null), true);
                } catch (Throwable t) {
                    finish(callback, new Response<C>(null, raw, t), false);
                }
            }
        });
    }

    /** Keeps an error answer's body readable on the main thread. */
    private static okhttp3.Response buffered(okhttp3.Response raw) {
        try {
            ResponseBody body = raw.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            return raw.newBuilder()
                    .body(ResponseBody.create(body == null ? null : body.contentType(), bytes))
                    .build();
        } catch (IOException e) {
            return raw;
        }
    }

    private static <C> void finish(final AbsCallback<C> callback, final Response<C> response, final boolean ok) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    private static void deliver(Runnable runnable) {
        // On the main thread the runnable runs at once, so onStart and any cached body reach the
        // callback before execute(callback) returns; OkGo posts every callback through its
        // main-thread handler instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            Handler handler = OkGo.getInstance().getDelivery();
            handler.post(runnable);
        }
    }
}
