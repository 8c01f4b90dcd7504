/*
 * Final registration step. It loads countries into a bottom-sheet picker through a fragment-scoped
 * RegViewModel and binds the shared user from RegInfoViewModel into the form. reg validates the
 * fields and submits through RegViewModel, whose result string opens a success dialog that closes
 * the activity. Picking a country writes its id and name into the shared user.
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.FragmentRegFragment03V2Binding;
import com.dalvonia.im.model.CountryBean;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.im.view.user.CountryAdapter;
import com.dalvonia.im.view.user.RegViewModel;
import com.dalvonia.leiel_android_core.util.LeielAnimatorUtil;

import java.util.List;

public class RegFragment03V2 extends RegFragment {
    private FragmentRegFragment03V2Binding mBinding;
    private RegViewModel mModel;
    private UserBean mUserBean;
    private BottomSheetDialog mBottomSheetDialog;
    private CountryAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, unlike RegInfoViewModel, so the country list and registration
        // result live only as long as this step.
        mModel = ViewModelProviders.of(this).get(RegViewModel.class);
        mModel.getData().observe(this, new Observer<List<CountryBean>>() {
            @Override
            public void onChanged(List<CountryBean> countryBeans) {
                // mAdapter is created by initDialog, which runs right after this registration. The
                // observer only fires once the fragment starts, so the adapter exists by then.
                mAdapter.setNewData(countryBeans);
            }
        });
        mModel.load();
        initDialog();
    }

    private void initDialog() {
        // Builds the sheet once; a later call keeps the existing dialog and adapter.
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(_mActivity);
            View view = getLayoutInflater().inflate(R.layout.view_choose_country, null);
            RecyclerView viewById = (RecyclerView) view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
            viewById.setLayoutManager(new LinearLayoutManager(_mActivity));
            // Starts empty; countries arrive through the observer registered in onCreate.
            mAdapter = new CountryAdapter(null);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CountryBean item = (CountryBean) mAdapter.getItem(position);
                    UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
                    // The country id doubles as the selection flag, because reg treats id 0 as no
                    // country chosen.
                    value.setId(item.getId());
                    value.setCountrie_name(item.getCountrie_name());
                    mBinding.addressAuto.setText(item.getCountrie_name());
                    // Reloading republishes the edited bean to other observers of the shared
                    // model.
                    mRegInfoViewModel.load(value);
                    mBottomSheetDialog.dismiss();
                }
            });
            viewById.setAdapter(mAdapter);

            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.cancel();
                }
            });
            mBottomSheetDialog.setContentView(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reg_fragment03_v2, container, false);
        mBinding.setHandle(this);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setTitle(getString(R.string.choose_country));

        // Binds the bean that earlier steps filled in; reg reads it back through getUser.
        UserBean value = (UserBean) mRegInfoViewModel.getData().getValue();
        mBinding.setUser(value);
        // Any value emitted here is taken as a successful registration; the string itself is not
        // shown.
        mModel.getLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // type 2: success dialog
                new SweetAlertDialog(_mActivity, 2)
                        .setTitleText(getString(R.string.reg_ok))
                        .setConfirmText(getString(R.string.to_login))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // Finishing the activity ends the whole registration flow, not
                                // just this step.
                                _mActivity.finish();
                            }
                        }).show();
            }
        });
    }

    public void chooseCountry(View view) {
        // Relies on initDialog having run in onCreate.
        mBottomSheetDialog.show();
    }

    public void reg(View view) {
        UserBean user = mBinding.getUser();
        user.setIdcard("201908141414");
        // Checks run in order, and the first failing one shows its toast and stops. For example, a
        // valid email with phone "12345" stops at the phone check, because the number needs at
        // least six characters.
        if (user == null) {
            ToastUtils.showShort(R.string.please_enter_data);
        } else if (!RegexUtils.isEmail(user.getEmail())) {
            ToastUtils.showShort(R.string.please_enter_email);
        } else if (StringUtils.isSpace(user.getPhone()) || user.getPhone().length() < 6) {
            ToastUtils.showShort(R.string.please_enter_phone);
        } else if (StringUtils.isSpace(user.getPassword())) {
            ToastUtils.showShort(R.string.please_set_your_password);
        } else if (StringUtils.isSpace(user.getIdcard()) || user.getIdcard().length() < 8) {
            ToastUtils.showShort(R.string.please_enter_id_number);
        } else if (user.getId() == 0) {
            ToastUtils.showShort(R.string.please_your_country);
            LeielAnimatorUtil.shakeKeyframe(mBinding.addressAuto, 10, 500).start();
        } else if (StringUtils.isSpace(user.getName())) {
            ToastUtils.showShort(R.string.please_your_nickname);
        } else {
            // Only reached when every check passes; the outcome arrives through getLiveData.
            mModel.reg(user);
        }
    }
}
