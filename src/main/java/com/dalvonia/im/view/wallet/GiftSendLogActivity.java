/*
 * Screen listing gift records, either sent or received, chosen by the TYPE intent extra. The same
 * type string goes to the view model, which sends it to the server, and to the adapter, which
 * picks the price color from it. The toolbar title comes from the TITLE extra.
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
import com.dalvonia.im.databinding.ActivityGiftSendLogBinding;
import com.dalvonia.im.model.GiftSendLogBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;

import java.util.List;

public class GiftSendLogActivity extends SwipeActivity {
    private ActivityGiftSendLogBinding mBinding;
    private GiftSendLogAdapter mGiftSendLogAdapter;
    /**
     * Intent extra keys; TYPE is expected to hold GiftSendLogViewModel.GIVETYPE or RECEIVETYPE.
     */
    public static final String TYPE = "TCHATTYPE";
    public static final String TITLE = "TCHATTITLE";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift_send_log);
        // Read once and shared by the view model and the adapter, so the request and the row
        // coloring agree.
        String type = getIntent().getStringExtra(TYPE);
        setToolbar(null,getIntent().getStringExtra(TITLE),true);
        GiftSendLogViewModel buyLogViewModel = ViewModelProviders.of(this).get(GiftSendLogViewModel.class);
        // Each published page replaces the adapter's contents.
        buyLogViewModel.getData().observe(this, new Observer<List<GiftSendLogBean>>() {
            @Override
            public void onChanged(@Nullable List<GiftSendLogBean> buyLogBeans) {
                mGiftSendLogAdapter.setNewData(buyLogBeans);
            }
        });
        // Must be set before load, because load sends the current type as a request parameter.
        buyLogViewModel.setType(type);
        buyLogViewModel.load();
        // Assigned after load is triggered; LiveData delivers to the observer only once the
        // activity is started, after onCreate has finished.
        mGiftSendLogAdapter =new GiftSendLogAdapter(null);
        // The adapter compares this against GIVETYPE to choose the price color.
        mGiftSendLogAdapter.setType(type);
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.setAdapter(mGiftSendLogAdapter);
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(ContextCompat.getColor(this,R.color.bg_gray));
        divider.setDividerHeight(this,1);
        mBinding.list.addItemDecoration(divider);
    }
}
