/*
 * Base OkGo callback for the server's NetBean envelope. convertResponse parses the body as NetBean
 * and throws MyException when its flag is false; otherwise it re-serialises the data part and
 * parses it as the subclass's type argument T. Failures reach onError, which reacts first to the
 * HTTP status and then to the exception type, and passes server codes on to the OnMyErrorListener
 * that NetWork installs on each request. Cached responses are passed to onSuccess in the same way
 * as network ones.
 */
package com.dalvonia.leiel_android_net.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public  abstract class NetCallBack<T> extends AbsCallback<T> {


  private  OnMyErrorListener mOnMyErrorListener;

  public OnMyErrorListener getOnMyErrorListener() {
    return mOnMyErrorListener;
  }

  public void setOnMyErrorListener(OnMyErrorListener onMyErrorListener) {
    mOnMyErrorListener = onMyErrorListener;
  }

  @Override public void onCacheSuccess(Response<T> response) {
    super.onCacheSuccess(response);
    onSuccess(response);
  }

  @Override public void onStart(Request<T, ? extends Request> request) {
    super.onStart(request);
  }


  @Override
  public T convertResponse(
          okhttp3.Response response)
          throws Throwable {
    // When data is re-serialised, whole-number doubles are written as longs: 12.0 becomes 12,
    // while 12.5 stays 12.5.
    Gson gson = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                if (src == src.longValue())
                    return new JsonPrimitive(src.longValue());//here keep 判断Double如果取整重写输出
                return new JsonPrimitive(src);
            }
        }).disableHtmlEscaping().create();

    // 得有一个带泛型T的数据反序列化
    JsonReader jsonReader = new JsonReader(response.body().charStream());
    // T is read from the direct superclass's type argument, so the callback must be a subclass
    // such as new NetCallBack<Foo>() {}. Otherwise the cast to ParameterizedType fails.
    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
      NetBean netBean = gson.fromJson(jsonReader, NetBean.class);
      if (!netBean.isFlag()) {//判断是否失败

          throw new MyException(netBean);
      }
    T data = null;
      String s1 = gson.toJson(netBean.getData());
      try
      {
        data = gson.fromJson(s1, type);

          // Hook that runs after T is parsed. Anything it throws is logged, the response is closed
          // and the exception is rethrown.
          getCode(netBean.getCode(), data);
      } catch (Exception e) {
          LogUtils.e(e.getMessage());
          response.close();
          throw e;
      }
    response.close();
    return data;
  }


  /**
   * Maps a server code to one listener method: 3301 goes to onErr3301, 1 to onErr01, 0 to onNewErr
   * with the message, and any other code to onErr. Without a listener it does nothing.
   */
  public void onMyError(int code,String message) {

    switch (code) {
      case 3301:{
        if (mOnMyErrorListener != null) {
          mOnMyErrorListener.onErr3301();
        }
        break;
      }
      case 1: {
        if (mOnMyErrorListener != null) {
          mOnMyErrorListener.onErr01();
        }
        break;
      }
      case 0: {
        if (mOnMyErrorListener != null) {
          mOnMyErrorListener.onNewErr(message);
        }
        break;
      }
      default: {
        if (mOnMyErrorListener != null) {
          mOnMyErrorListener.onErr(code);
        }
        break;
      }
    }
  }

  @Override public void onError(Response<T> response) {
    super.onError(response);

    // The status checks and the exception checks are independent, so one failure can trigger both
    // a status reaction and an exception reaction. A 403 is treated as logged out.
    int code = response.code();
    if (code == 404) {
      ToastUtils.showShort("404 Not Found");
    } else if (code == 403) {
      if (mOnMyErrorListener != null) {
        mOnMyErrorListener.onUnLogin();
      }
    } else if (code == 500) {

      try {
        String string = response.getRawResponse().body().string();
        ToastUtils.showLong(string);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    if (response.getException() instanceof SocketTimeoutException) {
      ToastUtils.showShort("Timeout");
    } else if (response.getException() instanceof SocketException) {
      ToastUtils.showShort("Exception");
    } else if (response.getException() instanceof IllegalStateException) {
      // An IllegalStateException whose message is a number is treated as a server code, so "3301"
      // reaches onErr3301. A message that is not a number is only logged.
      try {
        onMyError(Integer.parseInt(response.getException().getMessage()),"");
      } catch (NumberFormatException e) {
        LogUtils.e(e.getMessage());
      }
    } else if (response.getException() instanceof MyException) {
      // A MyException is reported twice: first by code through onMyError, then with its error and
      // errmsg strings through onAlert.
      onMyError(((MyException) response.getException()).mNetBean.getCode(),
          ((MyException) response.getException()).mNetBean.getError());
      if (mOnMyErrorListener != null) {
        NetBean netBean = ((MyException) response.getException()).mNetBean;
        mOnMyErrorListener.onAlert(netBean.getError(),netBean.getErrmsg());
      }
    }
  }

  public void getCode(int code, T data) {

  }

  public  interface OnMyErrorListener{
    void onAlertErr(String msg);
    void onNewErr(String msg);
    void onAlert(String errCode,String errmsg);
    void onErr(int code);
    void onUnLogin();
    void onErr3301();
    void onErr01();
  }
}
