/*
 * Deprecated nickname step. A click copies the typed name into the shared user, reloads
 * RegInfoViewModel and asks the activity to advance to index 4.
 */
package com.dalvonia.im.view.user.reg;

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
public class RegFragment04 extends BaseFragment implements View.OnClickListener {
    private RegInfoViewModel mRegInfoViewModel;
    private EditText mEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRegInfoViewModel = ViewModelProviders.of(_mActivity).get(RegInfoViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_reg_fragment04, container, false);
        inflate.findViewById(R.id.button).setOnClickListener(this);
        mEditText = (EditText) inflate.findViewById(R.id.name);

        return inflate;
    }

    @Override
    public void onClick(View v) {
        // The name is stored as typed, with no blank or length check.
        String name = mEditText.getText().toString();
        UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
        value.setName(name);
        // Reloading republishes the bean so observers of the shared model see the name.
        mRegInfoViewModel.load(value);

        ((RegActivityV2) _mActivity).next(4);
    }
}
