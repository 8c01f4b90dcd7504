/*
 * Collects a password for registration. A click stores text of at least six characters in the
 * shared UserBean via setPassword, republishes the bean, and advances the host activity with
 * next(8).
 */
package com.dalvonia.im.view.user.reg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvonia.im.R;
import com.dalvonia.im.model.UserBean;

@Deprecated
public class RegFragment07_1 extends RegFragment{
    private EditText mEditText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_fragment07_1, container, false);
        mEditText = view.findViewById(R.id.editText);
        view.findViewById(R.id.button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(@NonNull View v) {
        String pass = mEditText.getText().toString();
        // Five characters or fewer do nothing and no message is shown, so the user stays on this
        // page; "abcdef" (length 6) passes and moves on.
        if (pass.length()>=6) {
            UserBean userBean = mRegInfoViewModel.getData().getValue();
            userBean.setPassword(pass);
            mRegInfoViewModel.load(userBean);
            ((RegActivityV2)_mActivity).next(8);
        }
    }
}
