package com.dalvonia.im.view.video;

/**
 * ================================================
 *  翻页监听器
 * ================================================
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();
    /**
     * 释放View
     *
     * @param isNext          是否下一个
     * @param position        当前View的索引
     */
    void onPageRelease(boolean isNext, int position);
    /**
     * 选中一个view
     *
     * @param position        当前View的索引
     * @param isBottom        是否滑动到底部
     */
    void onPageSelected(int position, boolean isBottom);
}
