/*
 * Shows a friend list that the host fills through setNewData; this class never loads data itself.
 * The "isChoose" and "s" arguments decide which parts are wired: profile clicks and the count
 * footer, the header and empty view, and whether the adapter is put into choose mode.
 * onActivityCreated wires the list, search filter and letter slider, then calls the
 * OnCreateListener as its final step. setNewData sorts incoming lists with SortChineseName and
 * updates the footer count when a footer exists.
 */
package com.dalvonia.im.view.contacts;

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
import com.dalvonia.im.other.CharacterParser;
import com.dalvonia.im.other.ContactsSlider;
import com.dalvonia.im.other.SortChineseName;
import com.dalvonia.im.view.friend.AddFriendActivity;
import com.dalvonia.im.view.friend.NewFriendActivity;
import com.dalvonia.im.view.group.GroupListActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.util.RecyclerViewDivider;

import java.util.Collections;
import java.util.List;

public class ContactsFragmentV2 extends BaseFragment {

    private ContactsAdapter mAdapter;
    private FragmentContactsBinding mBinding;
    private TextView mTextView;
    private View mInflate;
    private boolean mIsChoose;
    /**
     * Only tested for null. When set, the adapter is not switched to choose mode, and profile
     * clicks plus the count footer are enabled even if isChoose is true.
     */
    private String mS;
    /**
     * Called once at the end of each onActivityCreated, so it must be set before the fragment's
     * view is created.
     */
    private OnCreateListener mOnCreateListener;

    public void setOnCreateListener(OnCreateListener onCreateListener) {
        mOnCreateListener = onCreateListener;
    }

    public ContactsAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Passes an empty bundle so getArguments() is non-null; isChoose then defaults to false and
     * "s" to null.
     */
    public static ContactsFragmentV2 newInstance() {
        Bundle args = new Bundle();
        ContactsFragmentV2 fragment = new ContactsFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    public static ContactsFragmentV2 newInstance(boolean isChoose, String s) {
        Bundle args = new Bundle();
        args.putString("s", s);
        args.putBoolean("isChoose", isChoose);
        ContactsFragmentV2 fragment = new ContactsFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    public static ContactsFragmentV2 newInstance(boolean isChoose) {
        Bundle args = new Bundle();
        args.putBoolean("isChoose", isChoose);
        ContactsFragmentV2 fragment = new ContactsFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsChoose = getArguments().getBoolean("isChoose", false);
        mS = getArguments().getString("s");
        mAdapter = new ContactsAdapter(null);
        // With "s" present the adapter keeps its default choose state, whatever isChoose says.
        if (mS == null) {
            mAdapter.setChoose(mIsChoose);
        }
    }

    /**
     * Sorts in place and updates the count only for a non-empty list. A null or empty list still
     * reaches the adapter, while the footer keeps its previous text. mTextView is null unless the
     * footer branch in onActivityCreated ran.
     */
    public void setNewData(List<ContactBean> list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list, new SortChineseName(_mActivity));
            if (mTextView != null)
                mTextView.setText(list.size() + getString(R.string.contacts_size));
        }
        // Guards calls made before onCreate has created the adapter.
        if (mAdapter != null)
            mAdapter.setNewData(list);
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
        mBinding.list.setLayoutManager(new LinearLayoutManager(_mActivity));
        mBinding.list.setAdapter(mAdapter);
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(ContextCompat.getColor(_mActivity, R.color.bg_gray));
        mBinding.list.addItemDecoration(divider);

        // Truth table: isChoose false gives true; isChoose true with "s" null gives false;
        // isChoose true with "s" set gives true.
        if (!mIsChoose || mS != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ContactBean contactBean = new ContactBean();
                    // The id is uid if non-null, else userid. The same value is computed for uid,
                    // id and userid.
                    contactBean.setUid(mAdapter.getItem(position).getUid() == null ? mAdapter.getItem(position).getUserid() : mAdapter.getItem(position).getUid());
                    contactBean.setId(mAdapter.getItem(position).getUid() == null ? mAdapter.getItem(position).getUserid() : mAdapter.getItem(position).getUid());
                    contactBean.setUserid(mAdapter.getItem(position).getUid() == null ? mAdapter.getItem(position).getUserid() : mAdapter.getItem(position).getUid());
                    contactBean.setPic(mAdapter.getItem(position).getPic());
                    Intent intent = new Intent(_mActivity, PersonActivity.class);
                    intent.putExtra("item", (Parcelable) contactBean);
                    ActivityUtils.startActivity(intent);
                }
            });
            // The footer exists only inside this branch, so in choose mode without "s" there is no
            // count display.
            if (mTextView == null) {
                mTextView = new TextView(_mActivity);
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setTextColor(Color.BLACK);
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        mTextView.getLayoutParams().height = ConvertUtils.dp2px(35);
                        mTextView.requestLayout();
                    }
                });
                mAdapter.addFooterView(mTextView);
            }
        }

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
                mAdapter.getMyFilter().filter(string);
            }
        });
        // Independent of "s": a choose-mode fragment with "s" gets clicks and the footer but no
        // header or empty view.
        if (!mIsChoose) {
            //选择好友的时候不是此种功能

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

            // The empty view is set again on each onActivityCreated. Its click opens
            // AddFriendActivity.
            mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mBinding.list, getString(R.string.no_friend_and_do_it), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(AddFriendActivity.class);
                }
            }));

        }

        // SNAP_TO_START aligns the found row with the top of the list.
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

            // Finds the first row whose spelling starts with the letter, taking the note before
            // the nickname, and scrolls to its index plus the header count. For example, a match
            // at index 3 with one header scrolls to 4. Unlike the older fragment, this scan has no
            // null check on getData().
            @Override
            public void showToast(String letter) {
                mBinding.textView.setText(letter);
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    ContactBean bean = mAdapter.getData().get(i);
                    String nickname = bean.getNote() == null ? bean.getNickname() : bean.getNote();
                    String spelling = CharacterParser.getInstance().getSpelling(nickname);
                    // Rows with an empty spelling are skipped, since substring(0, 1) throws on an
                    // empty string.
                    if (spelling.isEmpty()) {
                        continue;
                    }
                    String substring = spelling.substring(0, 1).toUpperCase();
                    if (substring.equals(letter)) {
                        smoothScroller.setTargetPosition(i + mAdapter.getHeaderLayoutCount());
                        mBinding.list.getLayoutManager().startSmoothScroll(smoothScroller);
                        break;
                    }
                }
            }


        });
        // Runs after every view and listener above is wired.
        if (mOnCreateListener != null)
            mOnCreateListener.onCreate();


    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    /**
     * Callback fired at the end of each onActivityCreated.
     */
    public interface OnCreateListener {
        void onCreate();
    }
}
