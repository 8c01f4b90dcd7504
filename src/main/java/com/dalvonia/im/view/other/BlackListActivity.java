/*
 * Lists the user's blocked contacts with ContactsAdapter, filled from BlackListViewModel's
 * LiveData. Tapping a row opens PersonActivity with the contact as a Parcelable "item" extra. The
 * screen registers with EventBus in onCreate and unregisters in onDestroy, and reloads the list
 * whenever a MessageEvent reports a friend change.
 */
package com.dalvonia.im.view.other;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.view.contacts.ContactsAdapter;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListActivity extends SwipeActivity {
    private RecyclerView mRecyclerView;
    private ContactsAdapter mAdapter;
    private BlackListViewModel mBlackListViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        setToolbar(null,getString(R.string.black_menu),true);
        mRecyclerView = findViewById(com.dalvonia.leiel_android_core.R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mBlackListViewModel = ViewModelProviders.of(this).get(BlackListViewModel.class);
        // Bound to this activity's lifecycle; each delivered list replaces the adapter's data.
        mBlackListViewModel.getData().observe(this, contactBeans -> {
            mAdapter.setNewData(contactBeans);
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BlackListActivity.this, PersonActivity.class);
                // The cast throws unless the adapter's item is Parcelable.
                intent.putExtra("item",(Parcelable) mAdapter.getItem(position));
                ActivityUtils.startActivity(intent);
            }
        });
        // First fetch; the observer above is already in place to receive it.
        mBlackListViewModel.load();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ASYNC runs this off the main thread; load only starts a request, and the view model posts
     * its result back to the main thread.
     */
    @Subscribe( threadMode = ThreadMode.ASYNC )
    public void onMessageEvent(MessageEvent event) {
        if (event.isFriendChange()) {
            mBlackListViewModel.load();
        }
    }
}
