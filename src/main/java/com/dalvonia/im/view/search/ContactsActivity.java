/*
 * Searches friends and groups by keyword and shows them in one list. Typed text goes through an Rx
 * stream that waits for a 500 ms pause and drops blank input before calling the view model's load.
 * The published result is merged into contact rows, with groups placed before users. The Enter key
 * pushes the current text into the same stream through the emitter kept in mEmitter. Tapping a row
 * opens a person page or a group chat.
 */
package com.dalvonia.im.view.search;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityContactsBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.model.SearchContactBean;
import com.dalvonia.im.view.contacts.ContactsAdapter;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;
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
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContactsActivity extends SwipeActivity {
    private ActivityContactsBinding mBinding;
    private ContactsAdapter mContactsAdapter;
    /**
     * Emitter of the search stream, stored by the text watcher on the first text change; it stays
     * null until then, so Enter pressed before any typing does nothing.
     */
    private FlowableEmitter<String> mEmitter;
    private SearchContactViewModel mSearchContactViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_contacts);
        setToolbar(null, getString(R.string.search), true);

        mSearchContactViewModel = ViewModelProviders.of(this).get(SearchContactViewModel.class);
        // Each published result replaces the whole list. The empty view is swapped from the
        // initial prompt to a no-match message, so an empty result shows that message.
        mSearchContactViewModel.getData().observe(this, new Observer<SearchContactBean>() {
            @Override
            public void onChanged(SearchContactBean searchContactBean) {
                List<ContactBean> list = new ArrayList<ContactBean>();
                if (searchContactBean.getGroup() != null) {
                    // Groups are reshaped into contact rows. The group id, as a string, fills
                    // userid, uid and id, the group name goes into note, and the group flag lets
                    // the click handler tell the row apart. For example, group id 12 named Team
                    // becomes a row with uid "12" and note Team.
                    for (GroupInfoBean groupInfo : searchContactBean.getGroup()) {
                        ContactBean contactBean = new ContactBean();
                        contactBean.setUserid(groupInfo.getId() + "");
                        contactBean.setUid(groupInfo.getId() + "");
                        contactBean.setId(groupInfo.getId() + "");
                        contactBean.setNote(groupInfo.getGroup_name());
                        contactBean.setGroup(true);
                        list.add(contactBean);
                    }
                }
                if (searchContactBean.getUser() != null) {
                    // Users are appended after every group, so groups always come first.
                    list.addAll(searchContactBean.getUser());
                }
                mContactsAdapter.setNewData(list);
                mContactsAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_about_this_contact), null));
            }
        });
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive only through setNewData when a search result is
        // published.
        mContactsAdapter = new ContactsAdapter(null);
        mBinding.list.setAdapter(mContactsAdapter);
        // Before any search, the empty view shows the search prompt text.
        mContactsAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.search_title_01), null));
        mContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactBean bean = mContactsAdapter.getItem(position);
                // Person rows open the profile screen with the bean cast to Parcelable under
                // "item". Group rows start a group chat, using the group id held in uid as the
                // target and the group name held in note as the title.
                if (!bean.isGroup()) {
                    Intent intent = new Intent(ContactsActivity.this, PersonActivity.class);
                    intent.putExtra("item", (Parcelable) bean);
                    ActivityUtils.startActivity(intent);
                } else {
                    RongIM.getInstance().startConversation(ContactsActivity.this, Conversation.ConversationType.GROUP, bean.getUid(), bean.getNote());
                }
            }
        });
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(this));
        mBinding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey runs for both the press and the release of Enter because the action is not
                // checked, so the text is emitted twice and the debounce merges the pair into one
                // search that still waits 500 ms. Returning false lets the field handle the key
                // too.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mEmitter == null) return false;
                    mEmitter.onNext(mBinding.search.getText().toString());
                }
                return false;
            }
        });
        // The subscribe body, which installs the text watcher, runs once, when subscribe is called
        // at the end of this chain. Every edit emits the full field text. Debounce on the main
        // thread keeps only the last value after 500 ms without edits, so quickly typing a, ab,
        // abc yields one search for abc. AutoDispose ends the stream on ON_DESTROY.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                mBinding.search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change rewrites mEmitter with the same emitter, and that is how the
                        // Enter handler gets access to it.
                        mEmitter = emitter;
                        mEmitter.onNext(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Drops text that is empty or only spaces, such as "   ". Other text is
                        // passed on untrimmed, so " bob" is searched with its leading space.
                        return s.trim().length() > 0;
                    }
                })
                .compose(RxWork.rxSchedulerHelper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only starts the request; the result comes back through the observer
                        // registered at the top of onCreate.
                        mSearchContactViewModel.load(s);
                    }
                });
    }

}
