/*
 * Receives the result of a GIF list request: the loaded models on success, or a bare error notice.
 */
package com.valnezo.sdk.callback;

import com.ixdetec.baseframe.model.GifModel;

import java.util.ArrayList;

public interface GifListListener {

    /**
     * 表情列表获取完成
     *
     * @param gifModels
     *            列表
     */
    public void onGifsLoaded(ArrayList<GifModel> gifModels);

    /**
     * 表情列表加载过程中发生错误
     */
    public void onError();
}
