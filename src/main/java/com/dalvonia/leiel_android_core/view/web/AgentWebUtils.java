/*
 * Opens AgentWeb's file chooser for a WebView's file input and hands the picked files back as file
 * Uris. onShowFileChooser checks the activity and WebView, then wraps the WebView's callback so
 * that returned Uris are first resolved to local paths. It passes that wrapper to
 * showFileChooserCompat. That method drives the library's FileChooser through reflection:
 * newBuilder, a setter for each argument supplied, build, then openFileChooser.
 */
package com.dalvonia.leiel_android_core.view.web;

import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

import java.io.File;
import java.lang.reflect.Method;

import me.jessyan.autosize.utils.LogUtils;

public class AgentWebUtils {
    public static boolean onShowFileChooser(String accept, final AppCompatActivity activity, PermissionInterceptor permissionInterceptor, WebView webview,
                                            final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        // A missing or finishing activity, or a null WebView, returns false before any chooser is
        // created and leaves filePathCallback uncalled.
        if (activity == null || activity.isFinishing() || webview == null) {
            return false;
        }

        // Only the wrapper and fileChooserParams are supplied; the single-Uri callback, accept
        // type and JS channel callback are passed as null, so their setters are skipped.
        return showFileChooserCompat(
                accept,
                activity, webview,
                new ValueCallback<Uri[]>() {

                    @Override
                    public void onReceiveValue(Uri[] uris) {
                        // A null or empty result is reported as null rather than as an empty
                        // array.
                        if (uris == null || uris.length == 0) {
                            filePathCallback.onReceiveValue(null);
                            return;
                        }
                        try {

                            // paths[i] is expected to line up with uris[i]. If resolving fails
                            // part-way, the entries already replaced stay as file Uris, the rest
                            // keep their original value, and the array is still delivered.
                            String[] paths =com.just.agentweb.AgentWebUtils.uriToPath(activity, uris);
                            for (int i = 0; i < uris.length; i++) {
                                uris[i] = Uri.fromFile(new File(paths[i]));
                            }

                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                        filePathCallback.onReceiveValue(uris);

                    }
                }, fileChooserParams, permissionInterceptor, null, null, null);

    }

    private static boolean showFileChooserCompat(String accept,AppCompatActivity activity, WebView webView,
                                                 ValueCallback<Uri[]> uriValueCallbacks,
                                                 WebChromeClient.FileChooserParams fileChooserParams,
                                                 PermissionInterceptor permissionInterceptor,
                                                 ValueCallback uriValueCallback,
                                                 String acceptType,
                                                 Handler.Callback callback) {

        try {
            // The FileChooser class and its builder are reached by name, so every step can throw;
            // setAccessible lets non-public builder methods be called.
            Object builder = Class.forName("com.just.agentweb.filechooser.FileChooser").getDeclaredMethod("newBuilder", new Class[]{AppCompatActivity.class, WebView.class}).invoke(null, new Object[]{activity, webView});
            Class builderCls = builder.getClass();
            if (uriValueCallbacks != null) {
                Method target = builderCls.getDeclaredMethod("setUriValueCallbacks", new Class[]{ValueCallback.class});
                target.setAccessible(true);
                target.invoke(builder, new Object[]{uriValueCallbacks});
            }
            if (fileChooserParams != null) {
                Method target = builderCls.getDeclaredMethod("setFileChooserParams", new Class[]{WebChromeClient.FileChooserParams.class});
                target.setAccessible(true);
                target.invoke(builder, new Object[]{fileChooserParams});
            }
            if (uriValueCallback != null) {
                Method target = builderCls.getDeclaredMethod("setUriValueCallback", new Class[]{ValueCallback.class});
                target.setAccessible(true);
                target.invoke(builder, new Object[]{uriValueCallback});
            }
            if (!TextUtils.isEmpty(acceptType)) {
                Method target = builderCls.getDeclaredMethod("setAcceptType", new Class[]{String.class});
                target.setAccessible(true);
                target.invoke(builder, new Object[]{acceptType});
            }

            if (callback != null) {
                Method target = builderCls.getDeclaredMethod("setJsChannelCallback", new Class[]{Handler.Callback.class});
                target.setAccessible(true);
                target.invoke(builder, new Object[]{callback});
            }


            // Unlike the other setters, this one is always called, even when permissionInterceptor
            // is null.
            Method method5 = builderCls.getDeclaredMethod("setPermissionInterceptor", new Class[]{PermissionInterceptor.class});
            method5.setAccessible(true);

            method5.invoke(builder, new Object[]{permissionInterceptor});
            Method method6 = builderCls.getDeclaredMethod("build");
            method6.setAccessible(true);
            // The built chooser is opened right away; the result arrives later through the
            // callbacks set on the builder.
            Object mFileChooser = method6.invoke(builder);
            Method method7 = mFileChooser.getClass().getDeclaredMethod("openFileChooser");
            method7.setAccessible(true);
            method7.invoke(mFileChooser);

        } catch (Throwable ignore) {

            // Any failure is swallowed here; the stack trace is printed only when LogUtils reports
            // debug mode.
            if (LogUtils.isDebug()) {

                ignore.printStackTrace();
            }

            // With the multi-Uri callback set, the caller is told the chooser did not open;
            // otherwise the single-Uri callback, if any, gets null and true is still returned.
            if (uriValueCallbacks != null) {
                return false;
            } else {
                if (null != uriValueCallback) {
                    uriValueCallback.onReceiveValue(null);
                }
            }
        }
        return true;
    }
}
