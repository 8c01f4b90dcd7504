/*
 * Callback for responses that lack the NetBean envelope: the whole body is parsed straight into T,
 * so no flag check happens and MyException is never thrown. T comes from the superclass's type
 * argument, as in NetCallBack. The reader and the body are closed after parsing.
 */
package com.dalvonia.leiel_android_net.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class NetStringCallBack<T> extends NetCallBack<T> {
  @Override public void onStart(Request<T, ? extends Request> request) {
    super.onStart(request);
  }

  @Override
  public T convertResponse(okhttp3.Response response)
          throws Throwable {
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      JsonReader jsonReader = new JsonReader(response.body().charStream());

      Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];


      T data = gson.fromJson(jsonReader, type);

    jsonReader.close();
    response.body().close();
    return data;
  }

}
