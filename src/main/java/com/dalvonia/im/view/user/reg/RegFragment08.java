/*
 * Final registration step. The button puts the typed nickname into the shared UserBean and sends
 * the bean through RegViewModel.reg. A result arriving on that view model's LiveData shows a
 * success dialog, whose confirm button finishes the host activity.
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.im.view.user.RegViewModel;

@Deprecated
public class RegFragment08 extends RegFragment{

    private EditText mEditText;

    private RegViewModel mRegViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes this RegViewModel to the fragment, so its LiveData is
        // separate from instances obtained for other fragments.
        mRegViewModel = ViewModelProviders.of(this).get(RegViewModel.class);
        mRegViewModel.getLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(_mActivity, SweetAlertDialog.SUCCESS_TYPE);
                SweetAlertDialog dialog = sweetAlertDialog.setTitleText(getString(R.string.reg_ok));
                dialog.setConfirmText(getString(R.string.to_login));
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Finishing _mActivity closes it together with this fragment.
                        _mActivity.finish();
                    }
                }).show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_fragment08, container, false);
        mEditText = view.findViewById(R.id.editText);
        view.findViewById(R.id.button).setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(@NonNull View v) {
        // No length check is made here: any text, including an empty string, is set as the
        // nickname and submitted.
        String nick = mEditText.getText().toString();
        UserBean userBean = mRegInfoViewModel.getData().getValue();
        userBean.setNickname(nick);
        mRegViewModel.reg(userBean);
    }
}
