/*
 * Screen listing the user's wallet transactions in a divided vertical list. BuyLogViewModel
 * fetches the first page, and its LiveData updates replace the adapter's contents. The list is
 * bound before initData subscribes and triggers the load.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityBuyLogBinding;
import com.dalvonia.im.model.BuyLogBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;

import java.util.List;

public class BuyLogActivity extends SwipeActivity {
    private BuyLogAdapter mBuyLogAdapter;
    private ActivityBuyLogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and provides the list field used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_log);
        // Sets the toolbar title; the final true is passed on to the toolbar setup of
        // SwipeActivity.
        setToolbar(null,"消费记录",true);
        // Starts empty; rows appear when the view model publishes its first page.
        mBuyLogAdapter = new BuyLogAdapter(null);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(mBuyLogAdapter);
        // Draws a one-unit gray divider between rows.
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(ContextCompat.getColor(this,R.color.bg_gray));
        divider.setDividerHeight(this,1);
        binding.list.addItemDecoration(divider);
        // Runs after the adapter is attached, so the first result has somewhere to go.
        initData();
    }

    private void initData() {
        BuyLogViewModel buyLogViewModel = ViewModelProviders.of(this).get(BuyLogViewModel.class);
        buyLogViewModel.getData().observe(this, new Observer<List<BuyLogBean>>() {
            @Override
            public void onChanged(@Nullable List<BuyLogBean> buyLogBeans) {
               // Each published page replaces the adapter's contents; pages are not appended.
               mBuyLogAdapter.setNewData(buyLogBeans);
            }
        });
        // refresh resets the page index to 1 before loading.
        buyLogViewModel.refresh();
    }
}
