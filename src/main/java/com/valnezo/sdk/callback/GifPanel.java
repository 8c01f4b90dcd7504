/*
 * Operations a GIF search panel offers its controller: showing it, adding GIFs, setting the query,
 * checking visibility and loading the next page.
 */
package com.valnezo.sdk.callback;

import com.ixdetec.baseframe.model.GifModel;

public interface GifPanel {

    /**
     * 显示面板
     */
    abstract void showPanel();

    /**
     * 增加新的表情
     */
    abstract void addGif(GifModel gifModel);

    /**
     * 设置查询关键词
     */
    abstract void setKeyword(String query);

    /**
     * 表情搜索界面是否显示中
     */
    abstract boolean isShowing();

    /**
     * 加载下一页表情
     */
    abstract void loadNextPage();
}
