/*
 * Lists withdrawal records in pages of ten. The view model is loaded once on creation, and each
 * delivered page goes to initLoad. initLoad reads the view model's page index to decide whether to
 * replace or append the adapter data, and ends load-more once a page comes back short.
 */
package com.dalvonia.im.view.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityWithDrawLogBinding;
import com.dalvonia.im.model.WithDrawLogBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.List;

/**
 * 提现记录
 */
public class WithDrawLogActivity extends SwipeActivity {

    private ActivityWithDrawLogBinding mBinding;
    private WithDrawLogAdapter mAdapter;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_with_draw_log);
        setToolbar(null, "提现记录", true);
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is bound to the RecyclerView so its load-more footer
        // can be driven from initLoad.
        mAdapter = new WithDrawLogAdapter(null);
        mAdapter.bindToRecyclerView(mBinding.list);
        final WithDrawLogViewModel withDrawLogViewModel = ViewModelProviders.of(this).get(WithDrawLogViewModel.class);
        withDrawLogViewModel.getData().observe(this, new Observer<List<WithDrawLogBean>>() {
            @Override
            public void onChanged( List<WithDrawLogBean> withDrawLogBeans) {
                initLoad(withDrawLogBeans, withDrawLogViewModel);
            }
        });
        withDrawLogViewModel.load();


    }

    private void initLoad(  List<WithDrawLogBean> withDrawLogBeans,  WithDrawLogViewModel withDrawLogViewModel) {
        // Ten matches the size WithDrawLogViewModel requests, so a shorter page such as seven rows
        // means there is no further page; a null list skips this check.
        if (withDrawLogBeans != null && withDrawLogBeans.size() != 10) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
        // The view model increments its index before delivering, so the first page arrives with
        // index 2 and replaces the data; later pages arrive with 3 or more and are appended.
        if (withDrawLogViewModel.getIndex() > 2) {
            mAdapter.addData(withDrawLogBeans);
            mAdapter.loadMoreComplete();
        } else {

            mAdapter.setNewData(withDrawLogBeans);
        }
        // Load-more is switched off when the rows do not fill the screen, so a short first page
        // shows no load-more footer.
        mAdapter.disableLoadMoreIfNotFullPage();
    }
}
