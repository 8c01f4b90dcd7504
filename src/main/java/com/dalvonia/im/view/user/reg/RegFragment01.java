package com.dalvonia.im.view.user.reg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvonia.im.R;

/**
 * First registration step: it introduces the sign-up and leads to the email step.
 */
public class RegFragment01 extends RegFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_reg_fragment01, container, false);
        inflate.findViewById(R.id.button).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Index 1 in RegActivityV2's list is the email step, RegFragment02V2.
        next(1);
    }
}
