/*
 * Public entry point that turns static calls into messages on one shared handler, so all work with
 * the core runs in handleMessage instead of on the caller's thread. Each static method wraps its
 * arguments in a request object and posts it under a message code. handleMessage switches on that
 * code, creates the core lazily through initCore, and passes the request to the matching service
 * with a callback that reports to the caller's listener. Credentials, context and the account from
 * init are static and read when the core is built. cacheManager is assigned only in initialize and
 * is used by message 103.
 */
package com.valnezo.sdk;

import android.content.Context;
import android.os.Message;

import com.valnezo.core.AccountInfo;
import com.valnezo.core.api.ApiRequest;
import com.valnezo.core.api.GifLoadCallback;
import com.valnezo.core.api.StickerSearchCallback;
import com.valnezo.core.api.base.HandlerModule;
import com.valnezo.core.task.TaskHandlers;
import com.valnezo.sdk.cache.CacheManager;
import com.valnezo.sdk.cache.DiskCache;
import com.valnezo.sdk.callback.GifListListener;
import com.valnezo.sdk.callback.OnGifSelectedListener;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.helper.base.NetworkHelper;
import com.valnezo.sdk.model.DTImage;
import com.ixdetec.baseframe.file.LocalGifFile;
import com.ixdetec.baseframe.model.GifModel;
import com.ixdetec.bqmmsdk.helper.DefaultNetworkHelper;
import com.ixdetec.bqmmsdk.request.EventRequest;
import com.ixdetec.bqmmsdk.request.GifListRequest;
import com.ixdetec.bqmmsdk.request.KeywordCheckRequest;
import com.ixdetec.bqmmsdk.request.RequestConfig;
import com.ixdetec.bqmmsdk.request.StickerSearchRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Valnezo SDK
 */
public final class ValnezoSdk extends HandlerModule {
  /**
   * SDK 单例
   */
  final static ValnezoSdk instance = new ValnezoSdk();
  /**
   * networkHelper
   */
  static NetworkHelper networkHelper = new DefaultNetworkHelper();
  /**
   * 应用 Context
   */
  static Context context;
  /**
   * 应用 AppId
   */
  public static String appId;
  /**
   * 应用 AppSecret
   */
  public static String appSecret;
  // so 文件及各模块是否已初始化
  private static boolean initialized = false;
  /**
   * Built by init and null until init runs; initCore takes null as the cue to post the
   * default-account task.
   */
  private static AccountInfo initParams;
  // SDK Core
  private SdkCore core;
  // Gif 选中回调 Callback
  private OnGifSelectedListener gifListener;

  /**
   * Assigned only in initialize and used by message 103, which does not call initCore.
   */
  private CacheManager cacheManager;

  static void init(String appId2, String appSecret2, final DTGender gender2, final String userId,
      final String nick, final String avatar, final JSONObject properties) {
    // Gender is stored as its DTGender.toCode value. initCore reads this record only when it
    // creates a core, so an init after the core exists takes effect only once the core is rebuilt
    // after message 102.
    initParams = new AccountInfo(appId2, appSecret2, DTGender.toCode(gender2), userId, nick, avatar,
        properties);
    // Message 103 only refreshes the cache manager; it does not build the core.
    instance.handler.sendEmptyMessage(103);
  }

  /**
   * 发送事件
   */
  public static void sendEvent(final String name, final JSONObject params) {
    // Queued as message 104; that case calls initCore, so sending an event creates the core if
    // none exists.
    instance.handler.obtainMessage(104, new EventRequest(name, params))
        .sendToTarget();
  }

  /**
   * 发送事件
   */
  public static void sendEventMap(final String name, final Map<?, ?> params) {
    // Map form of sendEvent: the map becomes a JSONObject and is still posted to the handler
    // rather than sent on the calling thread.
    sendEvent(name, new JSONObject(params));
  }

  public static void reportTmpAdGifShown(final String sessionId, final String gifId) {
    final Map<String, Object> params = new HashMap<String, Object>();
    params.put("session_id", sessionId);
    params.put("gif_id", gifId);
    sendEventMap("tmpAdGifShowed", params);
  }

  /**
   * 上报地理位置信息
   */
  public static void reportUserLocation(final double lon, final double lat) {
    final Map<String, Object> params = new HashMap<String, Object>();
    params.put("lon", lon);
    params.put("lat", lat);
    // The timestamp is wall-clock milliseconds at the time of this call, not when the handler
    // processes the event.
    params.put("timestamp", System.currentTimeMillis());
    sendEventMap("userLocationUpdateSuccess", params);
  }

  /**
   * 请求热门表情的静态方法
   *
   * @param p
   * @param size
   * @param callback
   */
  public static void requestTrendingGifs(final int p, final int size,
      final GifListListener callback) {
    // A trending request (message 200) with a null query and the given page size.
    instance.handler.obtainMessage(200,
        new GifListRequest(true, null, p, size, callback)).sendToTarget();
  }

  /**
   * 请求表情的静态方法
   *
   * @param query
   * @param p
   * @param size
   * @param callback
   */
  public static void searchGifs(final String query, final int p, final int size,
      final boolean noResultCallback, final GifListListener callback) {
    // With noResultCallback true, the search goes straight to message 200. Otherwise the query is
    // first checked through message 201, and GifListCallback either posts the same search or
    // returns an empty list.
    if (noResultCallback) {
      instance.handler.obtainMessage(200,
          new GifListRequest(false, query, p, size, callback))
          .sendToTarget();
    } else {
      instance.handler.obtainMessage(201,
          new KeywordCheckRequest(query, new GifListCallback(query, p, size, callback)))
          .sendToTarget();
    }
  }

  /**
   * 加载表情列表的静态方法
   *
   * @param param
   */
  public static void loadGifs(final GifLoadCallback param) {
    // The caller's callback is wrapped in GifLoadCallbackProxy before queuing; handleMessage casts
    // that proxy to GifLoadCallback.
    instance.handler.obtainMessage(202, new GifLoadCallbackProxy(param)).sendToTarget();
  }

  /**
   * 搜索贴纸
   */
  public static void searchStickers(final String query, final StickerSearchCallback callback) {
    instance.handler.obtainMessage(203, new StickerSearchRequest(query, callback))
        .sendToTarget();
  }

  /**
   * 设置回调监听器的静态方法;设置null可以清除监听器
   *
   * @param listener
   */
  static void setGifListener(final OnGifSelectedListener listener) {
    // The listener is stored before message 101 is sent, so it is already in place when the
    // handler creates the core.
    instance.gifListener = listener;
    instance.handler.sendEmptyMessage(101);
  }

  /**
   * Runs on the caller's thread: the listener is called directly, while the usage event is queued
   * through sendEventMap.
   */
  public static void onGifSelected(final boolean isTrending, final String searchKeywords,
      final int page, final int pageSize, final GifModel model) {
    final OnGifSelectedListener listener = instance.gifListener;
    if (listener != null) {
      String localUri = null;
      // A local URI is built only when the model has a file path; otherwise the image carries only
      // the remote URL and a null local URI.
      if (model.getFilePath() != null) {
        final LocalGifFile factory =
            new LocalGifFile(model.getFilePath(), model.getSessionId(), model.isAd());
        localUri = factory.getUri();
      }
      listener.onGifSelected(new DTImage(model.getId(), model.getUrl(), localUri,
          model.getWidth(), model.getHeight(), model.getText()));
    }
    final Map<String, Object> params = new HashMap<String, Object>(5);
    params.put("session_id", model.getSessionId());
    String q = null;
    // Trending selections report the literal "trending" as q, and a null keyword becomes "", so q
    // is never null.
    if (isTrending) {
      q = "trending";
    } else {
      q = searchKeywords == null ? "" : searchKeywords;
    }
    params.put("q", q);
    params.put("p", page);
    params.put("size", pageSize);
    params.put("gif_id", model.getId());
    // Ad GIFs are reported as sendTmpAdGif and others as sendGif, both with the same five params.
    sendEventMap(model.isAd() ? "sendTmpAdGif" : "sendGif", params);
  }

  /**
   * 通过 item 发送请求
   */
  public static void sendRequest(final ApiRequest item) {
    instance.handler.obtainMessage(204, item).sendToTarget();
  }

  final void clearListener() {
    // The release message is queued first, then the listener is cleared on the caller's thread;
    // message 102 itself only releases the core.
    handler.sendEmptyMessage(102);
    this.gifListener = null;
  }

  /**
   * 获取 networkHelper
   *
   * @return the networkHelper
   */
  public static NetworkHelper getNetworkHelper() {
    return networkHelper;
  }

  @Override
  protected final void handleMessage(final int tag, final android.os.Message msg) {
    // Dispatches on msg.what and ignores tag. Every case except 102 and 103 calls initCore first,
    // so core is set before any service is used.
    switch (msg.what) {
      case 101:
        initCore();
        break;
      case 102:
        if (core != null) {
          // Nulling core after release means the next message that needs it builds a fresh core.
          core.release();
          core = null;
        }
        break;
      case 200:
        initCore();
        final GifListRequest req1 = (GifListRequest) msg.obj;
        // Trending requests go to loadTrending and ignore the query; others search with it. The
        // chosen callback decides which session id the results get.
        if (req1.trending) {
          core.gifService().loadTrending(req1.page, req1.size, new TrendingCallback(this, req1));
        } else {
          core.gifService().search(req1.query, req1.page, req1.size,
              new SearchCallback(this, req1));
        }
        break;
      case 201:
        initCore();
        final KeywordCheckRequest req = (KeywordCheckRequest) msg.obj;
        core.keywordService().check(req.query, req.callback);
        break;
      case 202:
        initCore();
        final GifLoadCallback params = (GifLoadCallback) msg.obj;
        // A null object is skipped without loading.
        if (params != null) {
          core.gifLoadService().load(new GifLoadListenerAdapter(this, params));
        }
        break;
      case 203:
        initCore();
        final StickerSearchRequest req2 = (StickerSearchRequest) msg.obj;
        core.stickerService().search(req2.query, req2.callback);
        break;
      case 103:
        instance.cacheManager.update();
        break;
      case 104:
        initCore();
        final EventRequest req3 = (EventRequest) msg.obj;
        core.sendEvent(req3.name, req3.params);
        break;
      case 204:
        initCore();
        core.requestService().send((ApiRequest) msg.obj);
        break;
    }
  }

  private void initCore() {
    // Only the first call after startup, or after message 102, builds a core.
    if (core == null) {
      // The default task is posted to the UI thread, while the core below is still created right
      // away with the null account.
      if (initParams == null) {
        // 尚未设置用户信息时，在主线程中执行默认处理
        TaskHandlers.uiHandler.post(new DefaultAccountTask(this));
      }
      core = new SdkCore(appId, appSecret);
      core.setAccountInfo(initParams);
    }
  }

  @Override
  protected final int initialize() {
    // A static flag guards this block, so the modules load once per process
    // even if initialize() runs again.
    if (!initialized) {
      // Each module is set up from the static context, so context must be assigned before
      // initialize runs.
      RequestConfig.init(context);
      SdkCore.init(context);
      DiskCache.init(context);
      cacheManager = new CacheManager(context);
      initialized = true;
    }
    // Always returns 0.
    return 0;
  }

  @Override
  protected final String getDescription(final int pointer) {
    // Returns null for every pointer.
    return null;
  }
}
