/*
 * Searches the local chat history for text messages matching the typed words across private and
 * group conversations, listing one row per matching conversation. All setup lives in init, which
 * is posted to the list view so it runs after onCreate returns. As in the contact search, typed
 * text and Enter feed one Rx stream that waits for an 800 ms pause and drops blank input before
 * querying the IM client. A conversation with several matches opens the per-conversation message
 * search, and one with a single match opens the chat.
 */
package com.dalvonia.im.view.search;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivitySearchLoactionBinding;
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
import io.rong.imlib.model.SearchConversationResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchLoactionActivity extends SwipeActivity {
    private ActivitySearchLoactionBinding mBinding;
    private SearchResultsAdapter mResultsAdapter;
    private PersonViewModel mPersonViewModel;
    /**
     * Filled by the text watcher on the first change; until then, Enter is ignored.
     */
    private FlowableEmitter<String> mEmitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_loaction);
        // init is queued on the list view rather than called directly, so all setup, including the
        // search stream, starts after onCreate has returned.
        mBinding.list.post(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });

    }

    private void init() {
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.addItemDecoration(new SimpleDividerDecoration(this));
        mResultsAdapter = new SearchResultsAdapter(null);
        mBinding.list.setAdapter(mResultsAdapter);
        mResultsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchConversationResult result = mResultsAdapter.getData().get(position);
                // More than one match opens the message search for that conversation, passing the
                // conversation and the current query under "item" and "text". The next screen
                // reads both and needs the text extra to be present. For example, a conversation
                // with 3 matches goes to the message list, while one with 1 match goes straight to
                // the chat.
                if (result.getMatchCount() > 1) {
                    Intent intent = new Intent(SearchLoactionActivity.this, SearchMsgActivity.class);
                    intent.putExtra("item", result.getConversation());
                    intent.putExtra("text",mBinding.search.getText().toString());
                    ActivityUtils.startActivity(intent);
                } else {
                    SearchConversationResult bean = mResultsAdapter.getData().get(position);
                    Conversation conversation = bean.getConversation();
                    // The chat title is read from the tapped row's name view as shown on screen,
                    // and the conversation's sent time is passed as the last argument to
                    // startConversation.
                    TextView tv = (TextView) mResultsAdapter.getViewByPosition(mBinding.list, position, R.id.name);
                    RongIM.getInstance().startConversation(SearchLoactionActivity.this, conversation.getConversationType(), conversation.getTargetId(), tv.getText().toString(), bean.getConversation().getSentTime());
                }
            }
        });
        // Single-line mode keeps Enter from inserting a newline, so it reaches the key listener
        // below, and lets the keyboard show its search action.
        mBinding.search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mBinding.search.setMaxLines(1);
        mBinding.search.setSingleLine();
        mBinding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is reported for both press and release, so the text is emitted twice; the
                // debounce merges the pair, and the search still waits out the 800 ms pause.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mEmitter == null) return false;
                    mEmitter.onNext(mBinding.search.getText().toString());
                }
                return false;
            }
        });
        // The watcher is installed when the chain is subscribed, and each edit emits the whole
        // field text. Only the last value after 800 ms without edits passes on, so quickly typing
        // h, he, hel gives one search for hel.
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
            }
        }, BackpressureStrategy.BUFFER)
                .debounce(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Blank or whitespace-only text never reaches the search; other text is
                        // passed on untrimmed.
                        return s.trim().length() > 0;
                    }
                })
                .compose(RxWork.rxSchedulerHelper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only PRIVATE and GROUP conversations are searched, and only messages of
                        // the text message type RC:TxtMsg are matched.
                        RongIMClient.getInstance().searchConversations(s, new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP}, new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                            @Override
                            public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                                LogUtils.d(searchConversationResults);
                                // Each successful search replaces the whole list. On error nothing
                                // changes, and the previous results stay visible.
                                mResultsAdapter.setNewData(searchConversationResults);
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
        // Light mode darkens the status bar icons so they stay readable on the gray background set
        // next; 0 is passed as the alpha argument.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.bg_gray), 0);
    }
}
