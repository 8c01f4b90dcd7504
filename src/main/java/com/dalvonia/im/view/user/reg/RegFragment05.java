/*
 * Phone step. A click with at least six characters posts the number to the send-tel endpoint. On
 * success it stores the number in the shared user and advances to the final details step at index
 * 3. Shorter input does nothing.
 */
package com.dalvonia.im.view.user.reg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class RegFragment05 extends RegFragment {

    private EditText mEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_reg_fragment05, container, false);
        mEditText = (EditText) inflate.findViewById(R.id.editText);

        inflate.findViewById(R.id.button).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Final so the anonymous callback can capture the exact number that was sent.
        final String phone = mEditText.getText().toString();
        // For example, "12345" sends nothing and shows no message.
        if (phone.length() >= 6) {
            HashMap<String, String> params = new HashMap<>();
            params.put("tel",phone);
            NetWork.post(NetConfig.NETROOT+"/login/send_tel",RegFragment05.this,params,new NetCallBack<Object>(){
                @Override
                public void onSuccess(Response<Object> response) {
                    UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
                    value.setPhone(phone);
                    // load republishes the bean before the final step is started.
                    mRegInfoViewModel.load(value);
                    // Index 3 is RegFragment03V2, where the stored phone is validated again before
                    // submitting.
                    RegFragment05.this.next(3);
                }
                @Override
                public void onMyError(int errorType, String msg) {
                    super.onMyError(errorType, msg);
                    // Error type 2 shows a phone-error toast; other types are left to the
                    // superclass call.
                    if (errorType == 2) {
                        ToastUtils.showShort(R.string.phone_err_01);
                    }
                }
            });
        }

    }
}
