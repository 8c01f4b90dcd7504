/*
 * Runs a registration step where the user picks a country from a bottom sheet. onCreate gets a
 * fragment-scoped RegViewModel, feeds its country list into the adapter, starts loading, and
 * builds the sheet once. Clicking the address text view opens the sheet. Choosing a row copies the
 * country's id and name into the shared UserBean, shows the name, republishes the bean and closes
 * the sheet. The button moves the host RegActivityV2 on with next(6).
 */
package com.dalvonia.im.view.user.reg;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.model.CountryBean;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.im.view.user.CountryAdapter;
import com.dalvonia.im.view.user.RegViewModel;

import java.util.List;

@Deprecated
public class RegFragment06 extends RegFragment{

    /**
     * Created once by initDialog; the null check there stops repeated calls from rebuilding the
     * sheet or replacing mAdapter.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private CountryAdapter                  mAdapter;
    private RegViewModel mModel;
    private TextView mTextView;
    private UserBean mUserBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = ViewModelProviders.of(this).get(RegViewModel.class);
        // The observer is registered before initDialog creates mAdapter. This works because
        // LiveData delivers to a lifecycle-bound observer only once the fragment is started, which
        // is after onCreate has returned.
        mModel.getData().observe(this, new Observer<List<CountryBean>>() {
            @Override
            public void onChanged(@Nullable List<CountryBean> countryBeans) {
                mAdapter.setNewData(countryBeans);
            }
        });
        mModel.load();
        initDialog();
    }

    private void initDialog() {
        if(mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(_mActivity);
            View view = getLayoutInflater().inflate(R.layout.view_choose_country, null);
            RecyclerView recyclerView =  view.findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            mAdapter = new CountryAdapter(null);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bean from mRegInfoViewModel is edited in place and then pushed back
                    // through load, so observers of that LiveData see the chosen country.
                    CountryBean countryBean = mAdapter.getItem(position);
                    UserBean userBean = mRegInfoViewModel.getData().getValue();
                    userBean.setId(countryBean.getId());

                    userBean.setCountrie_name(countryBean.getCountrie_name());
                    // mTextView is assigned in onCreateView, and the sheet is opened from that
                    // view's click, so the view exists by the time a row is picked.
                    mTextView.setText(countryBean.getCountrie_name());
                    mRegInfoViewModel.load(userBean);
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_fragment06, container, false);
         mTextView = (TextView) view.findViewById(R.id.address_auto);
        // This view is the one routed to the fragment's onClick, which opens the sheet; the button
        // below has its own listener.
        mTextView.setOnClickListener(this);
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegActivityV2)_mActivity).next(6);
            }
        });

        return view;
    }

    @Override
    public void onClick(@NonNull View v) {
        mBottomSheetDialog.show();
    }
}
