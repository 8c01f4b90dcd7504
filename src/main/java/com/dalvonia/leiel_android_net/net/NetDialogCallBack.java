/*
 * Shows a cancelable "Loading" progress dialog around a request. The dialog is built in the
 * constructor on the current top activity, so the callback must be created while an activity is on
 * top. It is shown in onStart and dismissed in onError or onFinish. onSuccess is an empty default,
 * so subclasses override only what they need.
 */
package com.dalvonia.leiel_android_net.net;

import android.graphics.Color;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class NetDialogCallBack<T> extends NetCallBack<T> {
    private SweetAlertDialog pDialog;
    private void initDialog() {
        pDialog = new SweetAlertDialog(ActivityUtils.getTopActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(true);
    }
    protected NetDialogCallBack() {
        initDialog();
    }


    @Override public void onStart(Request<T, ? extends Request> request) {
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog.show();
        }
    }

   @Override public void onError(Response<T> response) {
       super.onError(response);
       // Dismisses only while the app is in the foreground, and any exception thrown by dismiss is
       // logged and swallowed.
       if (pDialog != null && pDialog.isShowing() && AppUtils.isAppForeground()) {
           try {
               pDialog.dismiss();
           } catch (Exception e) {
               LogUtils.d(e.getMessage());
           }
       }
   }

   @Override public void onFinish() {
       // A dialog of ERROR_TYPE is left showing; any other dialog that is showing fades out.
       if (pDialog != null && pDialog.isShowing() && pDialog.getAlerType() != SweetAlertDialog.ERROR_TYPE) {
           pDialog.dismissWithAnimation();
       }
   }
   @Override public void onSuccess(Response<T> response) {

  }
}
