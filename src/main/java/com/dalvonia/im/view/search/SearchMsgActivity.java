/*
 * Searches the messages of one conversation, passed in under "item", for typed text and lists the
 * matches. The query handed over under "text" is written into the search field once the watcher is
 * installed. It therefore passes through the same 800 ms debounce and blank filter as typed input
 * and starts the first search by itself. Alongside this, the person view model loads contact
 * details for the conversation's target id, which mContactBean keeps to title the chat opened when
 * a message is tapped.
 */
package com.dalvonia.im.view.search;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivitySearchMsgBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.view.person.PersonViewModel;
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
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchMsgActivity extends SwipeActivity {
    private ActivitySearchMsgBinding mBinding;
    private Conversation mConversation;
    private SearchMsgAdapter mSearchMsgAdapter;
    private FlowableEmitter<String> mEmitter;
    /**
     * Null until the person lookup publishes; read only by the item click handler.
     */
    private ContactBean mContactBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_msg);
        // Callers must supply this extra as a non-null string, since isEmpty is called on it when
        // the stream is set up; an empty string means no initial search.
        final String text = getIntent().getStringExtra("text");
        // Required: its type and target id drive both the person lookup and every message search.
        mConversation = getIntent().getParcelableExtra("item");
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(this));
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        PersonViewModel personViewModel = ViewModelProviders.of(this).get(PersonViewModel.class);
        personViewModel.getData().observe(this, new Observer<ContactBean>() {
            @Override
            public void onChanged(ContactBean contactBean) {
                mContactBean = contactBean;
            }
        });
        // Looks up contact details keyed by the conversation's target id; the observer above
        // stores whatever arrives.
        personViewModel.load(mConversation.getTargetId());
        mSearchMsgAdapter = new SearchMsgAdapter(null);
        mSearchMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message bean = mSearchMsgAdapter.getData().get(position);
                // The title uses the note and falls back to the nickname when the note is null.
                // mContactBean is set only after the person lookup has delivered; until then the
                // title is left empty.
                RongIM.getInstance().startConversation(SearchMsgActivity.this, bean.getConversationType(), bean.getTargetId(), mContactBean == null ? "" : (mContactBean.getNote() == null ? mContactBean.getNickname() : mContactBean.getNote()), bean.getSentTime());
            }
        });
        mBinding.search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mBinding.search.setMaxLines(1);
        mBinding.search.setSingleLine();
        mBinding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled like typed input: both the press and the release emit the text,
                // and the debounce turns the pair into one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mEmitter == null) return false;
                    mEmitter.onNext(mBinding.search.getText().toString());
                }
                return false;
            }
        });
        mBinding.list.setAdapter(mSearchMsgAdapter);
        // The subscribe body runs once, when the chain below is subscribed, and AutoDispose ends
        // the stream on ON_DESTROY.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                mBinding.search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mEmitter = emitter;
                        mEmitter.onNext(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // setText comes after the watcher is attached, so it fires onTextChanged and feeds
                // the passed query into the stream, giving the first search 800 ms later. Placed
                // before addTextChangedListener, it would start no search. The cursor then moves
                // to the end, e.g. to index 5 for "hello".
                if (!text.isEmpty()){
                    mBinding.search.setText(text);
                    mBinding.search.setSelection(text.length());
                }
            }
        }, BackpressureStrategy.BUFFER)
                .debounce(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Whitespace-only queries are dropped; other text goes on untrimmed.
                        return s.trim().length() > 0;
                    }
                })
                .compose(RxWork.rxSchedulerHelper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Shows the query as a short toast each time a search actually runs.
                        ToastUtils.showShort(s);
                        // The search is limited to the conversation passed in; 50000 and 0 are
                        // given as the count and begin-time arguments.
                        RongIMClient.getInstance().searchMessages(mConversation.getConversationType(), mConversation.getTargetId(), s, 50000, 0, new RongIMClient.ResultCallback<List<Message>>() {
                            @Override
                            public void onSuccess(List<Message> messages) {
                                LogUtils.d(messages);
                                // Results replace the list wholesale; the empty onError leaves the
                                // previous list in place.
                                mSearchMsgAdapter.setNewData(messages);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        // Dark status bar icons over the gray background; 0 is passed as the alpha argument.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.bg_gray), 0);
    }
}
