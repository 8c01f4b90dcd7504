/*
 * Supplies authorization and request signing for a base HTTP API client. authorize() waits for an
 * identity result, ensures a device number is persisted, then reuses or refreshes an access token
 * kept in memory and in preferences. signParams() adds device, app, identity and token fields to
 * each request and signs them. The openId, deviceNo and token fields filled by authorize are read
 * by signParams, and signParams dereferences token, so a successful authorize must come first. One
 * shared instance is published through setInstance and read through getInstance.
 */
package com.valnezo.store;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valnezo.core.ValneZoClient;
import com.valnezo.core.net.http.HttpRequest;
import com.valnezo.core.storage.Preferences;
import com.valnezo.sdk.ValnezoSdk;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Obtains and caches the access token used to call the store API, and signs request parameters.
 */
public final class AccessTokenProvider extends com.valnezo.core.net.http.ApiClient {

  /**
   * Process-wide provider, null until setInstance publishes one and again after it is cleared with
   * null.
   */
  private static AccessTokenProvider instance;


  /**
   * Written by IdentityCallback while holding this object's lock, and sent as the openid
   * parameter.
   */
  String openId;
  String message;
  /**
   * Reset to -1 by every authorize call; within this class it becomes 0 only when the stored token
   * is still valid.
   */
  int statusCode;
  /**
   * Once cached by authorize, expires holds an absolute time in milliseconds, not a lifetime.
   */
  com.ixdetec.bqmmsdk.model.AccessToken token;

  public static AccessTokenProvider getInstance() {
    return instance;
  }

  /**
   * Loaded once per instance, then reused for every signed request as device_no.
   */
  private String deviceNo;

  static void setInstance(AccessTokenProvider instance) {
    AccessTokenProvider.instance = instance;
  }
  @Override
  protected final int authorize() {
    // Flag shared with the callback and read under the same lock, so a result that arrives before
    // wait() is not missed.
    AtomicBoolean identityAcquired = new AtomicBoolean(false);
    ValnezoSdk.sendRequest(new IdentityCallback(this, identityAcquired));

    synchronized (this) {
      if (!identityAcquired.get()) {
        try {
          // Waits at most 15,000 ms; notifyAll in IdentityCallback ends it early, and an interrupt
          // is only printed before the recheck below.
          this.wait(15 * 1000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      // Still no identity after the wait, so return 500, which getErrorMessage maps to the
      // library-error text.
      if (!identityAcquired.get()) {
        // 取 identity 失败
        return 500;
      }
    }

    Context appCtx = ValnezoStore.getAppContext();
    // 获取 deviceNo
    if (this.deviceNo == null) {
      Preferences pref = new Preferences(appCtx.getPackageName() + "_preferences", appCtx);
      this.deviceNo = pref.getString(PrefKey.IDENTITY, null);

      // First run on this device: create the number and store it so later runs send the same
      // device_no.
      if (this.deviceNo == null) {
        this.deviceNo = ValneZoClient.getDeviceId();
        pref.putString(PrefKey.IDENTITY, this.deviceNo);
      }
    }


    this.statusCode = -1;

    // 取 token
    long current = System.currentTimeMillis();
    String tokenStr = null;
    long expireTime = -1;

    if (this.token != null) {
      tokenStr = this.token.token;
      expireTime = this.token.expires;
    }

    // An expired token or one with no string counts as absent, which sends control to the reload
    // below.
    if (expireTime < current || tokenStr == null) {
      if (this.token != null) {
        this.token = null;
      }
    }

    if (this.token == null) {
      // 当前内存的 token 无效，重新取出。

      Preferences pref = new Preferences("accessToken", appCtx);
      tokenStr = pref.getString(TokenKey.TOKEN, null);
      // The default of current minus 10,000 ms makes a missing expiry count as already expired.
      expireTime = pref.getLong(TokenKey.EXPIRE_TIME, current - 10000);

      // Equality counts as valid, so a token whose expiry equals the current time is still used.
      if (current <= expireTime && tokenStr != null) {
        // token 有效
        statusCode = 0;
      } else {
        // token 失效
        // 发 token 的 刷新 请求
        String api_url = "https://service.sticker-host.example:1443/api/v1/token";
        Map<String, String> params = new HashMap<>();
        params.put("op", "refresh");
        params.put("appid", ValnezoSdk.appId);
        params.put("secret", ValnezoSdk.appSecret);
        // this.token is read right after execute returns, so a refreshed token is only picked up
        // here if TokenResponseCallback has stored it by then.
        HttpRequest.execute(api_url, params, new TokenResponseCallback(this));

        if (this.token != null) {
          tokenStr = this.token.token;
          // 有效期以秒计，超过 7 天时按 1 天计，并提前 1 分钟过期
          expireTime = current + (this.token.expires * 1000L < 7L * 24L * 3600L * 1000L ? this.token.expires * 1000L : 24L * 3600L * 1000L) - 60000;
          pref.putString(TokenKey.TOKEN, tokenStr);
          pref.putLong(TokenKey.EXPIRE_TIME, expireTime);
        } else {
          tokenStr = null;
          expireTime = -1;
        }
      }

      // Only the stored-token branch sets statusCode to 0 here; on the refresh path this.token
      // stays as the callback left it.
      if (statusCode == 0) {
        // token 取得成功
        this.token = new com.ixdetec.bqmmsdk.model.AccessToken(tokenStr, expireTime);
      }
    }

    // The base client receives 0 on success and 500 on failure.
    if (this.token != null) {
      return 0;
    } else {
      // token 取得失败
      return 500;
    }
  }

  @Override
  protected final String getErrorMessage(int code) {
    // Code 500 gets fixed text; any other code reports the statusCode and message fields.
    return code == 500 ? "Grant AccessToken failed. Error was in the library." :
      "Grant AccessToken failed. Status code was " + this.statusCode + " and message was " + this.message;
  }

  @Override
  protected final String getBaseUrl() {
    return "https://service.sticker-host.example:1443/api/v1";
  }

  @Override
  protected final Map<String, String> signParams(String path, Map<String, String> params) throws NoSuchAlgorithmException {
    // 生成 params
    if (params == null) {
      // A null map is replaced, so the returned map is a new one; otherwise the caller's map is
      // changed and returned.
      params = new HashMap<>();
    }
    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    params.put("ssl_res", "true");
    // 设备注册号
    params.put("device_no", this.deviceNo);
    // 操作系统平台，值是Androidxxx，xxx对应android版本
    params.put("os", "Android" + Build.VERSION.RELEASE);
    // 程序的唯一标识
    params.put("app_id", ValnezoSdk.appId);
    //  SDK 版本
    params.put("sdk_version", "1.2.1");
    // 程序名
    String appName = ValneZoClient.getAppName();
    // When there is no app name the key is left out, so it is also absent from the signed string.
    if (appName != null) {
      params.put("app_name", appName);
    }
    // 程序包名
    params.put("package_name", ValneZoClient.getPackageName());
    // 提供商，即身份认证服务提供者
    params.put("provider", "sdk");
    // 身份认证用户唯一标识，对应 provider 身份认证服务提供者
    params.put("openid", this.openId);
    // 令牌
    params.put("access_token", this.token.token);
    // 时间戳
    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    // 签名
    params.put("signature", computeSignature(path, params));

    return params;
  }

  /**
   * Sorts the keys, joins them as key=value with "&", prefixes the base URL with its scheme
   * changed to http plus the path, then digests and uppercases. For path "/packs" and {b=2, a=1}
   * the input ends "/packsa=1&b=2". Null params give "".
   */
  private String computeSignature(String path, Map<String, String> params) throws NoSuchAlgorithmException {
    if (params != null) {
      String paramsStr = "";
      List<String> listParams = new ArrayList<>(params.keySet());
      List<String> listStr = new ArrayList<>();
      // Sorting makes the string independent of HashMap iteration order, so the same fields always
      // give the same signature.
      Collections.sort(listParams);

      for (String key : listParams) {
        listStr.add(key + "=" + params.get(key));
      }
      paramsStr = TextUtils.join("&", listStr);

      return com.valnezo.sdk.SdkManager.digest((("https://service.sticker-host.example:1443/api/v1").replaceAll("^https:", "http:") + path + paramsStr)).toUpperCase();
    }
    return "";
  }



  /**
   * Key under which the package-named preferences file keeps the device number.
   */
  enum PrefKey implements Preferences.Key {

    IDENTITY("identity");

    private final String value;

    PrefKey(String value) {
      this.value = value;
    }

    @Override
    public final String getName() {
      return this.value;
    }
  }

  /**
   * Keys of the "accessToken" preferences file; expiretime holds an absolute time in milliseconds.
   */
  enum TokenKey implements Preferences.Key {

    TOKEN("token"),
    EXPIRE_TIME("expiretime");

    private final String value;

    TokenKey(String value) {
      this.value = value;
    }

    @Override
    public final String getName() {
      return this.value;
    }
  }
}
