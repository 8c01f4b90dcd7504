// Stand-in for com.just.agentweb.filechooser.FileChooser: opens the system picker for a page's file input.
package com.just.agentweb.filechooser;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

/**
 * Picks files through a window-less ResultFragment. openFileChooser builds the intent from the
 * page's FileChooserParams, or a GET_CONTENT for any type when there are none. It then adds the
 * fragment, which starts the picker in onCreate and passes the chosen uris to deliver before
 * removing itself. A refusal from the PermissionInterceptor answers null at once.
 */
public class FileChooser {
    private static final String TAG = "agentweb_file_chooser";

    private final AppCompatActivity mActivity;
    private final WebView mWebView;
    private final ValueCallback<Uri[]> mUriValueCallbacks;
    private final WebChromeClient.FileChooserParams mFileChooserParams;
    private final PermissionInterceptor mPermissionInterceptor;

    private FileChooser(Builder builder) {
        mActivity = builder.mActivity;
        mWebView = builder.mWebView;
        mUriValueCallbacks = builder.mUriValueCallbacks;
        mFileChooserParams = builder.mFileChooserParams;
        mPermissionInterceptor = builder.mPermissionInterceptor;
    }

    public static Builder newBuilder(AppCompatActivity activity, WebView webView) {
        return new Builder(activity, webView);
    }

    /** Starts the picker; the chosen uris (or null when cancelled) go to the callback. */
    public void openFileChooser() {
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(mWebView.getUrl(),
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, "Storage")) {
            deliver(null);
            return;
        }
        Intent intent;
        if (mFileChooserParams != null) {
            intent = mFileChooserParams.createIntent();
            if (mFileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        ResultFragment fragment = new ResultFragment();
        fragment.mIntent = intent;
        fragment.mChooser = this;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private void deliver(Uri[] uris) {
        if (mUriValueCallbacks != null) {
            mUriValueCallbacks.onReceiveValue(uris);
        }
    }

    public static class Builder {
        private final AppCompatActivity mActivity;
        private final WebView mWebView;
        private ValueCallback<Uri[]> mUriValueCallbacks;
        private WebChromeClient.FileChooserParams mFileChooserParams;
        private PermissionInterceptor mPermissionInterceptor;

        Builder(AppCompatActivity activity, WebView webView) {
            mActivity = activity;
            mWebView = webView;
        }

        public Builder setUriValueCallbacks(ValueCallback<Uri[]> uriValueCallbacks) {
            mUriValueCallbacks = uriValueCallbacks;
            return this;
        }

        public Builder setFileChooserParams(WebChromeClient.FileChooserParams fileChooserParams) {
            mFileChooserParams = fileChooserParams;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            mPermissionInterceptor = permissionInterceptor;
            return this;
        }

        public FileChooser build() {
            return new FileChooser(this);
        }
    }

    /** Window-less fragment that owns the picker's activity result. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST_CODE = 596;
        private Intent mIntent;
        private FileChooser mChooser;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null) {
                // recreated without its chooser: nothing to report to
                remove();
                return;
            }
            try {
                startActivityForResult(mIntent, REQUEST_CODE);
            } catch (Exception e) {
                // If the picker cannot start, the callback still gets null rather than no answer.
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Several picks arrive in ClipData, while a single pick may come only through
                // getData.
                ClipData clip = data.getClipData();
                if (clip != null && clip.getItemCount() > 0) {
                    uris = new Uri[clip.getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = clip.getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    uris = new Uri[]{data.getData()};
                }
            }
            finish(uris);
        }

        private void finish(Uri[] uris) {
            mChooser.deliver(uris);
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
