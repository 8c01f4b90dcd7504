/*
 * Shows a single web page: the "url" and "title" intent extras go to the toolbar and into a
 * WebFragment, which is loaded as the root fragment of activity_web_root. Where the device has a
 * navigation bar, the content view gets the layout workaround before super.onCreate runs.
 */
package com.dalvonia.leiel_android_core.view.web.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvonia.leiel_android_core.R;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.AndroidWorkaround;
import com.dalvonia.leiel_android_core.view.web.fragment.WebFragment;

public class WebActivity extends SwipeActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
      AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    String title = intent.getStringExtra("title");
    setToolbar(null, title, true);
    loadRootFragment(R.id.activity_web_root, WebFragment.newInstance(title, url));
  }
}
