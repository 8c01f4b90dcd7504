/*
 * Static front end to OkGo. init configures, once, the shared OkHttp client, cache, logging,
 * headers and default cache mode, and stores a global OnMyErrorListener. Each async helper copies
 * that listener onto its NetCallBack, builds a tagged GET or POST, picks a cache mode and executes
 * it. postSync is the blocking variant that returns the raw NetBean, and upHearder adds common
 * headers after init.
 */
package com.dalvonia.leiel_android_net.net;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetWork {

    public static void init(NetCallBack.OnMyErrorListener onMyErrorListener) {
        mOnMyErrorListener = onMyErrorListener;
        HttpHeaders headers = new HttpHeaders();
        // Sent as a common header, this asks every call for an uncompressed body.
        headers.put("Accept-Encoding", "identity");
        //初始化OkGo，建议在Application中进行操作
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("chaoyou");
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        File cacheDirectory = new File(PathUtils.getInternalAppCachePath(), "cache");
        // Disk cache of 100 * 1024 * 1024 = 104,857,600 bytes, kept in a "cache" folder under the
        // app's internal cache directory.
        Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);
        final Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain)
                    throws IOException {
                okhttp3.Response proceed = chain.proceed(chain.request());

                okhttp3.Response.Builder newBuilder = proceed.newBuilder();
                String cacheControl = "public, max-age=" + 0;
                return newBuilder.header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        };

        // 只有读取缓存的时候用
        Interceptor cacheInterceptorOffline = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain)
                    throws IOException {
                Request request = chain.request();
                // When offline, the request asks for a cached copy that is at most 2,419,200
                // seconds (28 days) stale. OkHttp answers with 504 if no such copy exists.
                if (!NetworkUtils.isConnected()) {
                    int maxStale = 60 * 60 * 24 * 28; // 离线时缓存保存4周,单位:秒
                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }

                return chain.proceed(request);
            }
        };

        // cacheInterceptor is a network interceptor, so it sees only responses fetched from the
        // server, while the logger is an application interceptor and sees every call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)

                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(httpLoggingInterceptor)

                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        // FIRST_CACHE_THEN_REQUEST becomes the default for any request that sets no mode, such as
        // get and upload. With it, NetCallBack.onCacheSuccess can deliver a cached result before
        // the fresh one arrives.
        OkGo.getInstance().init(Utils.getApp())                           //必须调用初始化
                .setOkHttpClient(okHttpClient)                 //建议设置OkHttpClient，不设置将使用默认的

                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)        //全局统一缓存模式
                .addCommonHeaders(headers);                   //设置全局公共头信息
    }

    private static NetCallBack.OnMyErrorListener mOnMyErrorListener;

    /**
     * A listener set by init replaces any listener already on the callback; before init, the
     * callback keeps its own. The request uses the global cache mode.
     */
    public static <T> void get(String url, Object tag, Map<String, String> params,
            NetCallBack<T> netCallBack) {
        if (mOnMyErrorListener != null) {
            netCallBack.setOnMyErrorListener(mOnMyErrorListener);
        }


        GetRequest<T> request = OkGo.<T>get(url)
                .tag(tag);
        request.params(params).execute(netCallBack);
    }

    public static <T> void getNoCache(String url, Object tag, Map<String, ?> params,
            NetCallBack<T> netCallBack) {
        if (mOnMyErrorListener != null) {
            netCallBack.setOnMyErrorListener(mOnMyErrorListener);
        }


        GetRequest<T> request = OkGo.<T>get(url)
                .tag(tag);
        // Forces NO_CACHE, so only the network answer reaches the callback.
        request.params((Map<String, String>) params).cacheMode(CacheMode.NO_CACHE).execute(netCallBack);
    }

    public static <T> void postCache(String url, Object tag, Map<String, ?> params,
            NetCallBack<T> netCallBack) {
        if (mOnMyErrorListener != null) {
            netCallBack.setOnMyErrorListener(mOnMyErrorListener);
        }
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(tag);
        // Sets the cache-first mode explicitly, so a cached result can arrive before the network
        // result.
        request.params((Map<String, String>) params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(netCallBack);
    }

    public static <T> void post(String url, Object tag, Map<String, ?> params,
            NetCallBack<T> netCallBack) {
        if (mOnMyErrorListener != null) {
            netCallBack.setOnMyErrorListener(mOnMyErrorListener);
        }
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(tag);
        request.params((Map<String, String>) params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(netCallBack);
    }

    public static <T> void upload(String url, Object tag, List<File> files,
            NetCallBack<T> netCallBack) {
        if (mOnMyErrorListener != null) {
            netCallBack.setOnMyErrorListener(mOnMyErrorListener);
        }
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(tag);
        // Every file is posted under the same "file[]" field, using the global cache mode.
        request.addFileParams("file[]", files).execute(netCallBack);
    }

    /**
     * Blocks the calling thread, so it must run off the main thread. The body is parsed into
     * NetBean without checking its flag, and it is closed in finally even when parsing fails. No
     * error listener is involved.
     */
    public static NetBean postSync(String url, Object tag, Map<String, String> params)
            throws Exception {
        PostRequest<NetBean> request = OkGo.<NetBean>post(url)
                .tag(tag);
        Gson gson;
        gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        Response execute = request.params(params).execute();
        try {
            JsonReader jsonReader = new JsonReader(execute.body().charStream());
            NetBean netBean = gson.fromJson(jsonReader, NetBean.class);

            return netBean;
        } finally {
            execute.body().close();
        }
    }

    /**
     * Adds to OkGo's common headers rather than replacing them, so it can be called after init to
     * add headers to later requests.
     */
    public static void upHearder(HttpHeaders headers) {
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
