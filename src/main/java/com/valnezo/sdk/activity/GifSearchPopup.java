/*
 * Full-screen popup that hosts a GIF search panel and keeps it above the soft keyboard. The
 * constructor sizes the window to the screen and adds the panel at the bottom, 360dp tall. It
 * links the panel to a GifPageListener through a weak reference. It then requests the first
 * trending page of 30 and the hot keywords. Showing the popup registers a pre-draw listener on the
 * activity's root view, which moves the panel as the keyboard opens or closes; dismissing it
 * removes the listener. Both show and dismiss send SDK events, and the package-visible state
 * fields are read and written by the callbacks that fill the panel.
 */
package com.valnezo.sdk.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.SdkCore;
import com.valnezo.sdk.callback.GifPanel;
import com.valnezo.sdk.widget.view.GifSearchPanelView;
import com.ixdetec.baseframe.model.GifModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public final class GifSearchPopup extends PopupWindow {

  private final KeyboardLayoutListener layoutListener;
  private final GifPanel panelCallback;
  private RelativeLayout container;
  GifSearchPanelView gifPanel;
  private int keyboardHeight;
  private int screenHeight;

  /**
   * 查询关键词
   */
  String keyword = null;
  /**
   * 查询参数开关
   */
  boolean showTrending = true;
  /**
   * 上次查询关键词
   */
  String lastKeyword = null;
  /**
   * 是否需要将列表滚动到顶部
   */
  boolean autoScroll = true;
  /**
   * 图片列数
   */
  int columns = 1;
  /**
   * 当前正在执行网络请求
   */
  boolean searching = false;
  /**
   * 加载后展示的gifs
   */
  ArrayList<GifModel> gifs = new ArrayList<GifModel>();

  private int initialHeight = PopupMode.MODE_DEFAULT;

  /**
   * false once a keyword search starts, so trending results no longer replace search results.
   */
  void updateLoadingState(boolean trending) {
    showTrending = trending;
  }

  /**
   * false once search results are shown, so paging and late trending pages follow the search.
   */
  void updateGifView(boolean trending) {
    autoScroll = trending;
  }

  public GifSearchPopup(final Activity activity) {
    super(activity);
    setFocusable(true);
    // 360dp converted to pixels is the panel's height when it is bottom-aligned with no keyboard
    // showing.
    keyboardHeight = SdkCore.dpToPx(activity, 360);
    setBackgroundDrawable(new ColorDrawable(Integer.MAX_VALUE));
    container = new RelativeLayout(activity);
    container.addView(new View(activity), new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    final int[] heights = new int[2];
    // getScreenSize fills width at index 0 and height at index 1; the window takes both.
    SdkCore.getScreenSize(activity, heights);
    screenHeight = heights[1];
    setWidth(heights[0]);
    setHeight(screenHeight);

    // INPUT_METHOD_NEEDED lets the keyboard open with the popup, which is what the pre-draw
    // listener reacts to.
    setInputMethodMode(INPUT_METHOD_NEEDED);

    gifPanel = new GifSearchPanelView(activity);
    layoutListener = new KeyboardLayoutListener(activity, this);
    panelCallback = new GifPageListener(this);
    // The panel holds only a weak reference, so the strong panelCallback field is what keeps the
    // listener alive.
    gifPanel.panelCallbackRef = new WeakReference<GifPanel>(panelCallback);

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    container.addView(gifPanel, params);
    setContentView(container);
    gifPanel.prepare();

    // The list is emptied before the first trending request, page 1 with 30 items, whose results
    // GifRefreshCallback handles.
    gifs.clear();
    ValnezoSdk.requestTrendingGifs(1, 30,
        new GifRefreshCallback(this));


    ValnezoSdk.loadGifs(new HotKeywordCallback(this));
  }

  @Override
  public final void showAtLocation(View parent, int gravity, int x, int y) {
    super.showAtLocation(parent, gravity, x, y);
    View view = layoutListener.decorViewRef.get();
    if (view != null) {
      // The listener goes on the activity's root view tree, so keyboard-driven resizes of the
      // activity window trigger it.
      view.getRootView().getViewTreeObserver().addOnPreDrawListener(layoutListener);
    }
    ValnezoSdk.sendEvent("trigerGifSearchWindow", new JSONObject());
  }

  @Override
  public final void dismiss() {
    View view = layoutListener.decorViewRef.get();
    if (view != null) {
      // Removes the listener from the same root view tree it was added to; if the decor view has
      // been collected, nothing is removed.
      view.getRootView().getViewTreeObserver().removeOnPreDrawListener(layoutListener);
    }
    super.dismiss();
    ValnezoSdk.sendEvent("dismissGifSearchWindow", new JSONObject());
  }

  /**
   * On every pre-draw, compares the popup's and the activity's visible frames to tell whether the
   * keyboard is covering the bottom of the screen.
   */
  static final class KeyboardLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    private final Rect visibleRect = new Rect();
    private final WeakReference<View> decorViewRef;
    private final WeakReference<GifSearchPopup> popupRef;

    public KeyboardLayoutListener(Activity activity, GifSearchPopup paramPopup) {
      this.decorViewRef =
          new WeakReference<View>(activity.getWindow().getDecorView());
      this.popupRef = new WeakReference<GifSearchPopup>(paramPopup);
    }

    @Override
    public final boolean onPreDraw() {
      final View view = decorViewRef.get();
      final GifSearchPopup popup = popupRef.get();
      boolean defValue = true;
      if (view != null && popup != null) {
        // i is the top of the visible frame as seen from the popup's container; subtracting it
        // turns screen positions into margins inside the popup.
        popup.container.getWindowVisibleDisplayFrame(this.visibleRect);
        final int i = visibleRect.top;
        view.getWindowVisibleDisplayFrame(this.visibleRect);
        final int j = visibleRect.top;
        // k is the bottom of the activity's visible frame, which moves up when the keyboard covers
        // the window.
        final int k = this.visibleRect.bottom;
        view.getRootView().getGlobalVisibleRect(this.visibleRect);
        // l is the bottom of the root view on screen, so l - k is the height hidden at the bottom.
        final int l = this.visibleRect.bottom;
        // 键盘弹出时，面板贴在键盘上方
        if (l - k > 150) {
          RelativeLayout.LayoutParams params =
              (RelativeLayout.LayoutParams) popup.gifPanel.getLayoutParams();
          params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0); // 取消底部对齐
          params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
          // The margin places the panel's bottom at k. For example, k = 1200, a panel height of
          // 600 and i = 0 give a margin of 600.
          int topMargin = k - popup.gifPanel.getPanelHeight() - i;
          // setLayoutParams triggers a new layout, so it is applied only when the margin actually
          // changes and not on every frame.
          if (params.topMargin != topMargin) {
            params.topMargin = topMargin;
            popup.gifPanel.setLayoutParams(params);
          }
        } else {
          RelativeLayout.LayoutParams params =
              (RelativeLayout.LayoutParams) popup.gifPanel.getLayoutParams();
          params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0); // 取消顶部对齐
          params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
          if (params.topMargin != 0) {
            params.topMargin = 0;
            popup.gifPanel.setLayoutParams(params);
          }
        }
      }
      // Always true, so the current draw pass goes ahead.
      return defValue;
    }
  }

  static final class PopupMode {

    public static final int MODE_DEFAULT = 1;
    private static int currentMode = 2;

    protected PopupMode() {
    }
  }
}
