/*
 * Collects an ID number for registration. On a button click it stores text of at least six
 * characters in the shared UserBean via setIdcard, republishes the bean, and advances the host
 * activity with next(7).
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
public class RegFragment07 extends RegFragment{

    private EditText mEditText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_fragment07, container, false);
        mEditText = (EditText) view.findViewById(R.id.id_num);
        view.findViewById(R.id.button).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(@NonNull View v) {
        String id = mEditText.getText().toString();
        // Shorter input is ignored with no feedback; for example "12345" (length 5) leaves both
        // the bean and the page unchanged.
        if(id.length()>=6) {
            UserBean value = mRegInfoViewModel.getData().getValue();
            value.setIdcard(id);
            mRegInfoViewModel.load(value);
            ((RegActivityV2)_mActivity).next(7);
        }
    }
}
