/*
 * Shows the friend list from a ContactsViewModel shared with the host activity. onCreate
 * subscribes to its LiveData. Each non-null list is sorted with SortChineseName and passed to the
 * adapter, together with the member list and flag last given to updata. onActivityCreated starts
 * the first load and wires the list, search filter, count footer, the optional header and empty
 * view, and the letter slider, which smooth-scrolls to the first contact whose spelling starts
 * with the touched letter. The list reloads when the fragment becomes visible with no rows and
 * when an EventBus friend-change event arrives, so the registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.dalvonia.im.view.contacts;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.FragmentContactsBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupMemberBean;
import com.dalvonia.im.other.CharacterParser;
import com.dalvonia.im.other.ContactsSlider;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.other.SortChineseName;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.im.view.friend.AddFriendActivity;
import com.dalvonia.im.view.friend.NewFriendActivity;
import com.dalvonia.im.view.group.GroupListActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示好友
 *
 */
@Deprecated
public class ContactsFragment extends BaseFragment {


    /**
     * Created once in onCreate and kept across view recreation, which is why the header and footer
     * are added only behind null checks.
     */
    private ContactsAdapter mAdapter;
    private ContactsViewModel mContactsViewModel;
    private FragmentContactsBinding mBinding;
    private TextView mTextView;
    private View mInflate;
    /**
     * Read from the "isChoose" argument. When true, rows do not open a profile, and no header or
     * empty view is installed.
     */
    private boolean mIsChoose;
    private View mInflate1;
    /**
     * Set only by updata and passed with every later data delivery; it stays null until updata is
     * first called.
     */
    private List<GroupMemberBean> memberBeanList;
    private boolean mIsM;

    public ContactsAdapter getAdapter() {
        return mAdapter;
    }

    public static ContactsFragment newInstance(boolean isChoose) {
        Bundle args = new Bundle();
        args.putBoolean("isChoose", isChoose);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the list under "list" but sets no "isChoose" key, so onCreate falls back to false for
     * a fragment built here.
     */
    public static ContactsFragment newInstance(ArrayList<ContactBean> list) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("list", list);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a fragment made through newInstance, since getArguments() is dereferenced
        // directly.
        mIsChoose = getArguments().getBoolean("isChoose", false);
        mAdapter = new ContactsAdapter(null);
        mAdapter.setChoose(mIsChoose);
        // BaseQuickAdapter's setHeaderAndEmpty(true) keeps the header and footer visible while the
        // empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
        // Scoped to the host activity rather than this fragment, so fragments in the same activity
        // share this instance and its data.
        mContactsViewModel = ViewModelProviders.of(_mActivity).get(ContactsViewModel.class);
        mContactsViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> list) {

                // A null delivery leaves the adapter untouched. Sorting happens in place on the
                // delivered list before it reaches the adapter.
                if (list != null) {
                    Collections.sort(list, new SortChineseName(_mActivity));
                    mAdapter.setNewData(list, memberBeanList, mIsM);
                    // mTextView is still null if data arrives before onActivityCreated builds the
                    // footer; the count then appears only with the next delivery.
                    if (mTextView != null)
                        mTextView.setText(list.size() + getString(R.string.contacts_size));
                }
            }
        });
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, not just while a view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-applies the adapter's current rows with the new member list and flag. The values are also
     * kept so that later LiveData deliveries pass them on.
     */
    public void updata(List<GroupMemberBean> memberBeanList, boolean isM) {
        this.memberBeanList = memberBeanList;
        mIsM = isM;
        mAdapter.setNewData(mAdapter.getData(), memberBeanList, mIsM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only starts the request; results come back through the observer registered in onCreate.
        mContactsViewModel.load();
        mBinding.list.setLayoutManager(new LinearLayoutManager(_mActivity));
        mBinding.list.setAdapter(mAdapter);
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(ContextCompat.getColor(_mActivity, R.color.bg_gray));
        mBinding.list.addItemDecoration(divider);

        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Each edit hands the full current text to the adapter's filter.
                mAdapter.getMyFilter().filter(string);
            }
        });
        // onActivityCreated can run again for a recreated view while the adapter survives, so the
        // footer is built and added only once per fragment.
        if (mTextView == null) {
            mTextView = new TextView(_mActivity);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextColor(Color.BLACK);
            // Deferred with post because the footer's layout params only exist after the adapter
            // has attached it; the height is then set to 35dp.
            mTextView.post(new Runnable() {
                @Override
                public void run() {
                    mTextView.getLayoutParams().height = ConvertUtils.dp2px(35);
                    mTextView.requestLayout();
                }
            });
            mAdapter.addFooterView(mTextView);
        }

        if (!mIsChoose) {
            //选择好友的时候不是此种功能
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Builds a fresh bean holding only identity and picture. uid, id and userid
                    // all get the same IDUtil.getID value of the clicked row.
                    ContactBean contactBean = new ContactBean();
                    contactBean.setUid(IDUtil.getID(mAdapter.getItem(position)));
                    contactBean.setId(IDUtil.getID(mAdapter.getItem(position)));
                    contactBean.setUserid(IDUtil.getID(mAdapter.getItem(position)));
                    contactBean.setPic(mAdapter.getItem(position).getPic());
                    Intent intent = new Intent(_mActivity, PersonActivity.class);
                    // The cast selects the Parcelable overload of putExtra.
                    intent.putExtra("item", (Parcelable) contactBean);
                    ActivityUtils.startActivity(intent);

                }
            });
            if (mInflate == null) {
                mInflate = getLayoutInflater().inflate(R.layout.item_contacts_header, null);
                mInflate.findViewById(R.id.new_friend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(NewFriendActivity.class);
                    }
                });
                mInflate.findViewById(R.id.my_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(GroupListActivity.class);
                    }
                });
                mAdapter.addHeaderView(mInflate);
            }

            // Replaced on every onActivityCreated, unlike the header. Tapping it opens
            // AddFriendActivity.
            mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_friend_and_do_it), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(AddFriendActivity.class);
                }
            }));

        }

        // SNAP_TO_START puts the target row at the top of the list instead of scrolling the
        // minimum distance.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(_mActivity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;

            }

        };
        mBinding.slider.setSlideLetter(new ContactsSlider.SlideLetter() {
            @Override
            public void showLetter() {

                mBinding.textView.setVisibility(View.VISIBLE);
            }


            @Override
            public void hideLetter() {
                mBinding.textView.setVisibility(View.GONE);
            }

            // Scans rows in adapter order and uses the note if present, else the nickname. For
            // example, letter "B" with rows [Anna, Bob] and one header gives target 1 + 1 = 2.
            // Only the first match scrolls; with no match nothing moves.
            @Override
            public void showToast(String letter) {
                mBinding.textView.setText(letter);
                List<ContactBean> data = mAdapter.getData();
                if (data == null) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    ContactBean bean = data.get(i);
                    String nickname = bean.getNote() == null ? bean.getNickname() : bean.getNote();
                    String spelling = CharacterParser.getInstance().getSpelling(nickname);
                    // Rows with an empty spelling are skipped, since substring(0, 1) throws on an
                    // empty string.
                    if (spelling.isEmpty()) {
                        continue;
                    }
                    String substring = spelling.substring(0, 1).toUpperCase();
                    if (substring.equals(letter)) {
                        // The header count is added because data indexes exclude header views
                        // while layout positions include them.
                        smoothScroller.setTargetPosition(i + mAdapter.getHeaderLayoutCount());
                        mBinding.list.getLayoutManager().startSmoothScroll(smoothScroller);
                        break;
                    }
                }
            }


        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads only when the adapter holds a non-null, empty list. Visibility after a
        // successful, non-empty load does not refetch.
        if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
            mContactsViewModel.load();
        }
    }

    /**
     * Delivered on the main thread. Only events flagged as friend changes trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.isFriendChange()) {
            mContactsViewModel.load();
        }
    }

}
