/*
 * Shows a two-column grid of people found by nickname search. Pressing the keyboard's action key
 * sends the typed text to SearchGirlViewModel.refresh. The page that comes back through its
 * LiveData either replaces or extends the adapter's list, depending on the view model's page
 * index.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivitySearchGirlBinding;
import com.dalvonia.im.model.AllGirlBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.List;

public class SearchGirlActivity extends SwipeActivity {
    private ActivitySearchGirlBinding binding;
    private AllGirlAdapter mAllGirlAdapter;
    private SearchGirlViewModel mSearchGirlViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps run in this order: init creates the adapter, initView attaches it and the key
        // listener, and initData binds the view model whose observer writes into that adapter.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_girl);
        init();
        initView();
        initData();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    private void initData() {
        mSearchGirlViewModel = ViewModelProviders.of(this).get(SearchGirlViewModel.class);
        mSearchGirlViewModel.getData().observe(this, new Observer<List<AllGirlBean>>() {
            @Override
            public void onChanged(List<AllGirlBean> allGirlBeans) {
                // The view model sets its index before posting. A refresh leaves it at 2, so the
                // first page replaces the list. Each later load raises it to 3 or more, so that
                // page is appended.
                if (mSearchGirlViewModel.getIndex() > 2) {
                    mAllGirlAdapter.addData(allGirlBeans);
                } else {
                    mAllGirlAdapter.setNewData(allGirlBeans);
                }
            }

        });

    }

    private void init() {
        mAllGirlAdapter = new AllGirlAdapter(null);
    }

    private void initView() {
        binding.list.setLayoutManager(new GridLayoutManager(this, 2));
        binding.list.setAdapter(mAllGirlAdapter);
        mAllGirlAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, binding.list, "输入想要搜索的人名吧", null));
        binding.text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mSearchGirlViewModel.refresh(v.getText().toString());
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
        });

    }


}
