/*
 * Lets the user type a keyword into a toolbar SearchView and shows the matching user as a single
 * row that opens the person screen. Text changes and Enter presses feed one Flowable through a
 * shared emitter. After an 800 ms pause, blank text is dropped and the rest goes to the view
 * model's load. Its LiveData result is turned into a ContactBean and shown alone in the list. The
 * subscription is disposed at ON_DESTROY.
 */
package com.dalvonia.im.view.friend;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityAddFriendBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.view.contacts.ContactsAdapter;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.rxwork.RxWork;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class AddFriendActivity extends SwipeActivity {

    private ActivityAddFriendBinding mBinding;
    private SearchView mSearchView;
    private AddFirendViewModel mAddFirendViewModel;
    private ContactsAdapter mAdapter;
    /**
     * Captured in the query text listener on the first text change and null until then, so an
     * Enter press before any typing emits nothing.
     */
    private FlowableEmitter<String> mEmitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_friend);

        // init must run before the observer below is registered, because the observer uses
        // mAdapter, which init creates.
        init();

        mAddFirendViewModel = ViewModelProviders.of(this).get(AddFirendViewModel.class);
        mAddFirendViewModel.getData().observe(this, new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean userInfoBean) {
                // Clearing first keeps the list at one row: the user from the latest successful
                // search.
                mAdapter.setNewData(null);
                ContactBean contact = new ContactBean();

                contact.setPic(userInfoBean.getPic());
                contact.setNickname(userInfoBean.getNickname());
                // The found user's id becomes the contact's uid, carried to PersonActivity in the
                // item extra on click.
                contact.setUid(userInfoBean.getId());

                mAdapter.addData(contact);
            }
        });

    }

    private void init() {
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactsAdapter(null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The row's ContactBean is cast to Parcelable and sent under the key "item".
                intent.putExtra("item", (Parcelable) mAdapter.getData().get(position));
                intent.setClass(AddFriendActivity.this, PersonActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });
        mBinding.list.setAdapter(mAdapter);

        mBinding.viewToolbar.inflateMenu(R.menu.search);
        // The SearchView is the action view of the first item in the inflated search menu.
        mSearchView = (SearchView) mBinding.viewToolbar.getMenu().getItem(0).getActionView();

        // Not iconified, so the field opens expanded and ready for typing.
        mSearchView.setIconified(false);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Enter on the inner text field hides the keyboard and pushes the current query into the
        // same stream as text changes, so it still passes through debounce and the blank filter.
        mSearchView.findViewById(android.support.v7.appcompat.R.id.search_src_text).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(keyCode==KeyEvent.KEYCODE_ENTER){

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    if(mEmitter!=null){
                        mEmitter.onNext(mSearchView.getQuery().toString());
                    }
                }

                // Returning false leaves the key event unconsumed, so normal handling continues.
                return false;
            }

        });

        // The listener and emitter are only wired when the chain is subscribed at its end. BUFFER
        // keeps emitted strings until downstream takes them. Debounce example: typing "ab" quickly
        // then pausing 800 ms emits only "ab"; typing "a", waiting 900 ms, then "b" emits "a" and
        // later "ab".
        Flowable.create(new FlowableOnSubscribe<String>() {

            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Storing the emitter here is what makes the Enter path above work.
                        mEmitter = emitter;
                        mEmitter.onNext(newText);
                        return false;
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
        .debounce(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                // Empty or whitespace-only text such as "  " has length 0 after trim and never
                // starts a search.
                return s.trim().length() > 0;
            }
        })
        .compose(RxWork.<String>rxSchedulerHelper())
        .as(AutoDispose.<String>autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
        .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Each debounced, non-blank query starts one search through the view model.
                mAddFirendViewModel.load(s);
            }
        });

        // The navigation icon closes the screen through the normal back handling.
        mBinding.viewToolbar.setNavigationIcon(R.drawable.ic_right);
        mBinding.viewToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
