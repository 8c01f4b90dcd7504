/*
 * Deprecated code-entry step. A click with a six-character code asks VerifyCodeViewModel to verify
 * it against the email already stored in the shared user. When that model publishes the code, the
 * observer saves it into the user and advances the activity to index 3.
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvonia.im.R;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.leiel_android_core.base.BaseFragment;

@Deprecated
public class RegFragment03 extends BaseFragment implements View.OnClickListener {
    private EditText mEditText;
    private VerifyCodeViewModel mVerifyCodeViewModel;
    private RegInfoViewModel mRegInfoViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRegInfoViewModel = ViewModelProviders.of(_mActivity).get(RegInfoViewModel.class);
        mVerifyCodeViewModel = ViewModelProviders.of(_mActivity).get(VerifyCodeViewModel.class);
        mVerifyCodeViewModel.getData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
                value.setCode((String) o);
                // Setting the same bean back re-notifies observers of RegInfoViewModel.
                mRegInfoViewModel.getData().setValue(value);
                ((RegActivityV2) _mActivity).next(3);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_reg_fragment03, container, false);
        mEditText = (EditText) inflate.findViewById(R.id.editText3);
        inflate.findViewById(R.id.button).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        String code = mEditText.getText().toString();
        // A code of any other length is ignored with no toast.
        if (code.length() == 6) {
            UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
            mVerifyCodeViewModel.load(code, value.getEmail());
        }
    }
}
