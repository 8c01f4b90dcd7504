/*
 * Deprecated email step. A button click validates the address and asks the shared GetCodeViewModel
 * to send a code. When that model publishes the email, the observer writes it into the shared
 * user, reloads RegInfoViewModel and advances the activity to index 2.
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.leiel_android_core.base.BaseFragment;

@Deprecated
public class RegFragment02 extends BaseFragment implements View.OnClickListener {
    private EditText mEditText;
    private GetCodeViewModel mGetCodeViewModel;
    private RegInfoViewModel mRegInfoViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGetCodeViewModel = ViewModelProviders.of(_mActivity).get(GetCodeViewModel.class);
        // The observer is registered before mRegInfoViewModel is assigned below. LiveData only
        // delivers to an owner that is at least started, so the field is set by the time onChanged
        // runs.
        mGetCodeViewModel.getData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
                value.setEmail((String) o);
                mRegInfoViewModel.load(value);
                ((RegActivityV2) _mActivity).next(2);
            }
        });

        mRegInfoViewModel = ViewModelProviders.of(_mActivity).get(RegInfoViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_reg_fragment02, container, false);
        mEditText = (EditText) inflate.findViewById(R.id.email);
        inflate.findViewById(R.id.button).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        String email = mEditText.getText().toString();
        // An invalid address stops here with a toast, and no request is sent.
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.please_enter_email);
        } else {
            // The result comes back through the observer registered in onCreate, not through a
            // return value.
            mGetCodeViewModel.load(email);
        }
    }
}
