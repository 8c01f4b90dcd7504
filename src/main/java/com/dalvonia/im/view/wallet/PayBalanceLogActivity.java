/*
 * Top-up history screen. It creates an empty PayBalanceLogAdapter and attaches it to the
 * RecyclerView with a divider and an empty-state view. It then observes PayBalanceLogViewModel and
 * triggers the first load, and each list the ViewModel publishes replaces the adapter's contents.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityPayBalanceLogBinding;
import com.dalvonia.im.model.PayLogBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;

import java.util.List;

/**
 * 充值记录
 *
 */
public class PayBalanceLogActivity extends SwipeActivity {
    private ActivityPayBalanceLogBinding binding;
    private PayBalanceLogAdapter payBalanceLogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_balance_log);

        // Order matters: init creates the adapter that initView binds, and initData must run after
        // binding so arriving data has a RecyclerView to fill.
        init();
        initView();
        initData();
    }

    private void init(){
        payBalanceLogAdapter = new PayBalanceLogAdapter(null);
    }

    private void initView(){
        setToolbar(null,"充值记录",true);

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.addItemDecoration(new SimpleDividerDecoration(this));
        payBalanceLogAdapter.bindToRecyclerView(binding.list);
        // The empty view appears whenever the adapter holds no items, both before the first
        // response and when a returned list is empty.
        payBalanceLogAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data,binding.list,"没有充值记录",null));
    }

    private void initData(){
        PayBalanceLogViewModel mPayBalanceLogViewModel = ViewModelProviders.of(this).get(PayBalanceLogViewModel.class);
        mPayBalanceLogViewModel.getData().observe(this, new Observer<List<PayLogBean>>() {
            @Override
            public void onChanged(List<PayLogBean> payLogBeans) {
                // setNewData replaces rather than appends, so only the page just loaded is shown.
                payBalanceLogAdapter.setNewData(payLogBeans);
            }
        });

        // Requests page 1; after success the ViewModel's index moves on to 2.
        mPayBalanceLogViewModel.load();
    }
}
