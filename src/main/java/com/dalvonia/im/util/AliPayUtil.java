/*
 * Runs an Alipay payment for a prepared order string and reports the outcome through a listener.
 * The blocking SDK call runs on a background thread. The returned result map is then checked for
 * its status on the main thread, which picks either the success callback or the error callback.
 */
package com.dalvonia.im.util;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;

import java.util.Map;

public class AliPayUtil {
    /**
     * 支付宝支付业务
     * @param balanceBean 生成的订单详情
     * @param activity
     * @param onPayListener  支付状态回调
     */
    public static void pay(final String balanceBean,final AppCompatActivity activity, final OnPayListener onPayListener) {
        // payV2 blocks until the user finishes or leaves the payment, so it runs on ThreadUtils'
        // single-thread executor, and onSuccess is then delivered on the main thread.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Map<String, String>>() {
            @Override
            public Map<String, String> doInBackground() throws Throwable {
                PayTask alipay = new PayTask(activity);

                Map<String, String> result = alipay.payV2(balanceBean, true);

                return result;
            }

            @Override
            public void onSuccess(Map<String, String> result) {
                PayResult payResult = new PayResult(result);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    //支付成功
                    ToastUtils.showShort(R.string.pay_ok);
                    // Success shows a toast first and then passes the synchronous result text; any
                    // other status passes the status code itself to onPayError.
                    onPayListener.onPayComplete(resultInfo);
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    onPayListener.onPayError(resultStatus);
                }
            }
        });
    }

    public interface OnPayListener {
        void onPayComplete(String result);
        void onPayError(String err);
    }
}
