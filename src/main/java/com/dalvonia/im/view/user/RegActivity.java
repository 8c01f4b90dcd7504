/*
 * Collects registration details into a UserBean that is bound to the layout, and lets the user
 * pick a country from a bottom sheet. RegViewModel supplies both the country list and the sign-up
 * request. Choosing a country triggers a load, and its result fills the adapter and opens the
 * sheet. Registering runs local checks first, then calls the model. A success notification shows a
 * dialog that closes the screen.
 */
package com.dalvonia.im.view.user;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityRegBinding;
import com.dalvonia.im.model.CountryBean;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.List;

/**
 * 弃用
 */
@Deprecated
public class RegActivity extends SwipeActivity {

    private ActivityRegBinding mBinding;
    private UserBean mUserBean;
    private RegViewModel mModel;
    /**
     * Both the sheet and its adapter are created only by initDialog and are used by the country
     * observer and the item click handler.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private CountryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_reg);
        setToolbar((Toolbar) mBinding.toolbar.findViewById(R.id.view_toolbar), getString(R.string.reg), true);
        mBinding.setTitle(getString(R.string.choose_country));

        mUserBean = new UserBean();
        mBinding.setUser(mUserBean);

        mModel = ViewModelProviders.of(this).get(RegViewModel.class);
        // The observer uses mAdapter and mBottomSheetDialog, which initDialog creates at the end
        // of onCreate. LiveData delivers values only once the activity is started, so both exist
        // by then.
        mModel.getData().observe(this, new Observer<List<CountryBean>>() {
            @Override
            public void onChanged(@Nullable List<CountryBean> countryBeans) {
                mAdapter.setNewData(countryBeans);
                mBottomSheetDialog.show();
            }
        });
        // The posted string is ignored. Any value means the sign-up succeeded.
        mModel.getLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                new SweetAlertDialog(RegActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.reg_ok))
                        .setConfirmText(getString(R.string.to_login))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Confirming just finishes this screen and returns to whatever
                                // started it.
                                finish();
                            }
                        }).show();
            }
        });
        initDialog();
    }

    private void initDialog() {
        // The null guard builds the sheet, list and adapter once, so repeated calls reuse the same
        // dialog.
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.view_choose_country, null);
            RecyclerView recyclerView = view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new CountryAdapter(null);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The chosen country's id and name are copied into the same UserBean that reg
                    // later validates and sends.
                    CountryBean item = (CountryBean) mAdapter.getData().get(position);
                    mUserBean.setId(item.getId());
                    mUserBean.setCountrie_name(item.getCountrie_name());
                    // Setting the user again makes the binding redraw the country name.
                    mBinding.setUser(mUserBean);
                    mBottomSheetDialog.dismiss();
                }
            });
            recyclerView.setAdapter(mAdapter);
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.cancel();
                }
            });
            mBottomSheetDialog.setContentView(view);
        }
    }

    public void chooseCountry(View view) {
        // Every tap requests the list again, and each result reopens the sheet with fresh data.
        mModel.load();
    }


    public void reg(View view) {
        //校验数据
        if (mUserBean == null) {
            ToastUtils.showShort(R.string.please_enter_data);
            return;
        }
        // The checks run in a fixed order and stop at the first failure, showing one toast for
        // that field.
        if (!RegexUtils.isEmail(mUserBean.getEmail())) {
            //邮箱校验
            ToastUtils.showShort(R.string.please_enter_email);
            return;
        }
        if (!RegexUtils.isMobileExact(mUserBean.getPhone())) {
            ToastUtils.showShort(R.string.please_enter_phone);
            return;
        }
        String text = mUserBean.getIdcard();
        // An ID number must have at least 8 characters, so 7 characters is rejected and 8 passes.
        if (text.length() < 8) {
            ToastUtils.showShort(R.string.please_enter_id_number);
            return;
        }
        // isSpace rejects values that are empty or only whitespace, which here means no country
        // has been picked yet.
        if (StringUtils.isSpace(mUserBean.getCountrie_name())) {
            ToastUtils.showShort(R.string.please_your_country);
            return;
        }
        if (StringUtils.isSpace(mUserBean.getName())) {
            ToastUtils.showShort(R.string.please_your_nickname);
            return;
        }

        // The request goes out only after all of these checks pass. The password and code fields
        // are not checked here.
        mModel.reg(mUserBean);
    }
}
