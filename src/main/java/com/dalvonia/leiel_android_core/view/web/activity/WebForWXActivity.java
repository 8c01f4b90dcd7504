/*
 * Web screen with its own title bar: reads "url" and "title" from the intent, shows the title in a
 * custom font and hosts a WebFragment whose page title replaces it each time a page finishes
 * loading. The left button opens a two-item string list dialog (share, open in browser), and the
 * activity implements that dialog's Listener; the right button closes the screen. The intent, the
 * accessors and the fragment's title callback all read and write the same mTitle and mUrl fields.
 */
package com.dalvonia.leiel_android_core.view.web.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.dalvonia.leiel_android_core.R;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;
import com.dalvonia.leiel_android_core.view.web.fragment.WebFragment;

public class WebForWXActivity extends SwipeActivity implements StringListDialogFragment.Listener {


  private TextView mWebTitle;




  public String getUrl() {
    return mUrl;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  public String getUrlTitle() {
    return mTitle;
  }

  /**
   * This overloads Activity.setTitle rather than overriding it, because its parameter is String. A
   * call with a String argument lands here and only stores mTitle, leaving mWebTitle and the
   * toolbar unchanged.
   */
  public void setTitle(String title) {
    mTitle = title;
  }

  private String mTitle;
  private String mUrl;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_for_wx);
    mWebTitle = findViewById(R.id.web_title);
    Typeface androidClcok = ResourcesCompat.getFont(this, R.font.androidclock);
    mWebTitle.setTypeface(androidClcok);
    findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        StringListDialogFragment.newInstance(
            new String[] { getString(R.string.share), getString(R.string.open_in_bowser) })
            .show(getSupportFragmentManager(), "StringListDialogFragment");
      }
    });

    findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    Intent intent = getIntent();
    mUrl = intent.getStringExtra("url");
    mTitle = intent.getStringExtra("title");
    // A null extra falls back to "TChat Web", while an empty string is shown as it is.
    mWebTitle.setText((mTitle == null ? "TChat Web" : mTitle));
    // An empty or null url only raises a toast; the fragment is still created and loaded with it.
    if (TextUtils.isEmpty(mUrl)) {
      ToastUtils.showShort("url is empty!");
    }
    WebFragment webFragment = WebFragment.newInstance(mTitle, mUrl);
    webFragment.setOnWebTitleChangeListener(new WebFragment.OnWebTitleChangeListener() {
      @Override public void onTitle(String title) {
        mTitle =title;
        mWebTitle.setText(mTitle);
      }
    });
    loadRootFragment(R.id.activity_web_root, webFragment);
  }

  @Override protected void setStatusBar() {
    StatusBarUtil.setDarkMode(this);
    StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.white));
  }

  @Override public void onStringClicked(int position) {

  }

  @Override public void onDismiss() {

  }
}
