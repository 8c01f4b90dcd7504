/*
 * Email verification step. getCode validates the address and requests a code through the
 * activity-scoped GetCodeViewModel; the published email is copied into the shared user and the
 * button switches to resend. next posts the six-character code with the typed email to the confirm
 * endpoint. On success it stores the code and advances to the phone step at index 2.
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.databinding.FragmentRegFragment02V2Binding;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.leiel_android_core.util.LeielAnimatorUtil;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class RegFragment02V2 extends RegFragment {
    private FragmentRegFragment02V2Binding mInflate;
    private GetCodeViewModel mGetCodeViewModel;
    /**
     * Holds the code read in next, so the network callback stores the exact value that was
     * submitted.
     */
    private String s;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGetCodeViewModel = ViewModelProviders.of(_mActivity).get(GetCodeViewModel.class);
        // Because the model is activity-scoped, an email published earlier is redelivered when
        // this observer starts. onChanged only runs once the fragment has started, after
        // onCreateView, so mInflate is already bound.
        mGetCodeViewModel.getData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
                value.setEmail((String) o);
                mRegInfoViewModel.load(value);
                mInflate.getCode.setText(getString(R.string.resend_verify_code));
                ToastUtils.showShort(R.string.verify_code_send_ok);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflate = DataBindingUtil.inflate(inflater, R.layout.fragment_reg_fragment02_v2, container, false);
        mInflate.setHandle(this);
        return mInflate.getRoot();
    }

    /**
     * Called from the layout through setHandle; only a syntactically valid email triggers a
     * request.
     */
    public void getCode(View view) {
        String email = mInflate.email.getText().toString();
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.please_enter_email);
        } else {
            mGetCodeViewModel.load(email);
        }
    }

    public void next(View view) {
        s = mInflate.code.getText().toString();
        // Exactly six characters are required. For example, "12345" skips the request, shows a
        // toast and shakes the code field.
        if (s.length() == 6) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("code", s);
            // The email is reread from the field at submit time and sent alongside the code.
            stringStringHashMap.put("email", mInflate.email.getText().toString());

            NetWork.post(NetConfig.NETROOT + "/login/emial_successful", RegFragment02V2.this, stringStringHashMap, new NetCallBack<Object>() {
                @Override
                public void onSuccess(Response<Object> response) {
                    UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
                    value.setCode(RegFragment02V2.this.s);
                    mRegInfoViewModel.getData().setValue(value);

                    // Index 2 is RegFragment05, the phone step.
                    RegFragment02V2.this.next(2);
                }

                @Override
                public void onMyError(int errorType, String msg) {
                    super.onMyError(errorType, msg);
                    if(errorType == 2){
                        // Other error types are left to the superclass call without this toast.
                        ToastUtils.showShort(R.string.verify_code_err);
                    }
                }
            });

        } else {
            ToastUtils.showShort(R.string.verify_code_err_01);
            LeielAnimatorUtil.shakeKeyframe(mInflate.code, 10, 500).start();
        }
    }
}
