/*
 * Sets up OkGo once with a shared OkHttp client, then offers thin wrappers that build OkGo GET,
 * POST and multipart upload requests and pass them to a callback. init() installs the disk cache,
 * a network interceptor that rewrites response caching headers, body-level logging, fixed
 * timeouts, a global cache mode and common headers. The request methods all rely on that
 * configuration through OkGo.getInstance(), so init() is meant to run before them. Asynchronous
 * calls report through the given callback, while postS() blocks and parses the body into a NetBean
 * itself.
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
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 用于网络请求以及缓存相关配置
 */

public enum NewNetWork {
    /**
     * The single enum constant makes this a process-wide singleton that the JVM creates once, on
     * first use of the enum.
     */
    INSTANCE;

    /**
     * 当获取无网络连接最大网络返回后缓存多久进行请求更新默认4周
     */
    private final static int CACHE_STALE_SEC = 60 * 60 * 24 * 7 * 4;
    /**
     * 网络缓存时间
     */
    private final static int CACHE_MAX_AGE = 0;
    /**
     * 网络缓存大小
     */
    private final static long CACHE_MAX_SIZE = 100 * 1024 * 1024;
    /**
     * 连接超时时间
     */
    private final static long CONNECT_TIMEOUT = 30;
    /**
     * 读取超时时间
     */
    private final static long READ_TIMEOUT = 10;
    /**
     * 写入超时时间
     */
    private final static long WRITE_TIMEOUT = 30;

    /**
     * Created along with INSTANCE and returned unchanged by getInstance(); nothing in this enum
     * reassigns it.
     */
    private NetWork instance = new NetWork();

    NewNetWork() {
    }

    public NetWork getInstance() {
        return instance;
    }

    /**
     * 初始化OKGO配置
     */
    public void init() {
        //header不支持中文，不允许有特殊字符
        HttpHeaders headers = new HttpHeaders();
        // Asks the server for an uncompressed body; it becomes a common header on every OkGo
        // request at the end of init().
        headers.put("Accept-Encoding", "identity");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("NETWORK");        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);         //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);        //添加cache的路径
        // The cache lives in a "cache" subfolder of the app's internal cache path, and OkHttp caps
        // it at CACHE_MAX_SIZE, i.e. 100 * 1024 * 1024 = 104,857,600 bytes, evicting older entries
        // beyond that.
        File cacheDirectory = new File(PathUtils.getInternalAppCachePath(), "cache");        //创建缓存对象
        Cache cache = new Cache(cacheDirectory, CACHE_MAX_SIZE);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response response = chain.proceed(chain.request());
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + CACHE_MAX_AGE)
                        .removeHeader("Pragma")
                        .build();
                return response;
            }
        };
        Interceptor rewriteInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                if (!NetworkUtils.isConnected()) {
                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                            .build();
                }
                return chain.proceed(request);
            }
        };        //创建okhttp
        // The logging interceptor is added at application level, so it logs each call once as the
        // caller sees it, while cacheInterceptor works at network level. Timeouts are in seconds:
        // 30 to connect, 10 per read, 30 per write.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(cache)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();        //必须调用初始化
        // Binds OkGo to the application and this client. FIRST_CACHE_THEN_REQUEST becomes the
        // default for requests that set no cache mode, such as get() and upload(), and the headers
        // are merged into every later request.
        OkGo.getInstance()
                .init(Utils.getApp())
                .setOkHttpClient(httpClient)
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .addCommonHeaders(headers);
    }

    /**
     * get请求,使用全局缓存模式(先读取缓存,再请求网络)
     *
     * @param url      请求的地址
     * @param tag      请求数据的标识
     * @param params   请求所需的参数
     * @param netCallB 回调监听
     */
    public <T> void get(String url, Object tag, Map<String, String> params, NetCallBack<T> netCallB) {
        // No cache mode is set, so the global FIRST_CACHE_THEN_REQUEST applies: when a cached
        // response exists, netCallB gets it first and then gets the network result.
        GetRequest getRequest = OkGo.<T>get(url)
                .tag(tag)
                .params(params);
        getRequest.execute(netCallB);
    }

    /**
     * get请求不使用缓存,每次都会重新请求
     *
     * @param url      请求的地址
     * @param tag      请求数据的标识
     * @param params   请求所需的参数
     * @param netCallB 回调监听
     */
    public <T> void getNoCache(String url, Object tag, Map<String, String> params, NetCallBack<T> netCallB) {
        // NO_CACHE overrides the global mode, so the callback only receives the network result.
        OkGo.<T>get(url)
                .tag(tag)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(netCallB);
    }

    /**
     * post请求带有缓存新请求后会覆盖旧缓存,首次加载会先读取缓存,而后服务器有数据返回时会回调新数据
     *
     * @param url      请求的地址
     * @param tag      请求数据的标识
     * @param params   请求所需的参数
     * @param netCallB 回调监听
     */
    public <T> void postCache(String url, Object tag, Map<String, String> params, NetCallBack<T> netCallB) {
        // Sets the same mode as the global default explicitly, so the callback can fire twice:
        // once with cached data and again when the server answers.
        PostRequest postRequest = OkGo.<T>post(url)
                .tag(tag)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(netCallB);
    }

    /**
     * Accepts any AbsCallback instead of a NetCallBack, and forces NO_CACHE so only the network
     * result is delivered.
     */
    public <T> void post(String url, Object tag, Map<String, String> params, AbsCallback<T> netCallB) {
        PostRequest postRequest = OkGo.<T>post(url)
                .tag(tag)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(netCallB);
    }

    /**
     * 文件批量上传
     *
     * @param url      上传目标地址
     * @param tag      请求数据的标识
     * @param files    文件列表
     * @param netCallB 回调监听
     */
    public <T> void upload(String url, Object tag, ArrayList<File> files, NetCallBack<T> netCallB) {
        // Every file is sent under the one multipart field name "file[]", with no other params;
        // the cache mode falls back to the global default.
        PostRequest postRequest = OkGo.<T>post(url)
                .tag(tag)
                .addFileParams("file[]", files);
        postRequest.execute(netCallB);
    }

    /**
     * 同步post请求,并将返回结果解析为NetBean
     *
     * @param url    请求的地址
     * @param tag    请求数据的标识
     * @param params 请求所需的参数
     * @throws Exception 请求或解析失败
     */
    public NetBean postS(String url, Object tag, Map<String, String> params) throws Exception {
        // execute() without a callback runs the call on the calling thread and blocks until the
        // raw OkHttp response arrives.
        okhttp3.Response execute = OkGo.<String>post(url)
                .tag(tag)
                .params(params)
                .execute();
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        try {
            // Streams the body through a reader instead of reading it into a string; a body that
            // is not matching JSON makes fromJson throw, and the exception leaves postS().
            JsonReader reader = new JsonReader(execute.body().charStream());
            return gson.fromJson(reader, NetBean.class);
        } finally {
            // Runs whether parsing succeeds or throws, so the response body is closed in both
            // cases.
            execute.body().close();
        }
    }

    /**
     * 更新OkGo请求头内容
     *
     * @param headers 添加到OkGo的请求头
     */
    public void upHearder(HttpHeaders headers) {
        // Adds to the common headers set in init(), so the change affects requests built after
        // this call through any wrapper here.
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
