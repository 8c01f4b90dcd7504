/*
 * Hosts four tabbed pages of messages for the user given in the "userid" extra, one for each of
 * the life_like, life_comment, inter_like and inter_comment titles. Each page fragment is built up
 * front with the same id. The pager serves the pages from a fixed list, and the tab layout takes
 * their labels from a parallel title array.
 */
package com.dalvonia.im.view.dynamic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityMsgListBinding;
import com.dalvonia.leiel_android_core.base.BaseFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends SwipeActivity {
    private ActivityMsgListBinding mBinding;
    private MsgListAdapter mMsgVideoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_msg_list);
        setToolbar(null,getString(R.string.my_dynamic_msg),true);
        String id = getIntent().getStringExtra("userid");
        LikeFragment likeFragment = LikeFragment.newInstance(id);
        CommentsFragment commentsFragment = CommentsFragment.newInstance(id);
        VideoLikeFragment videoLikeFragment = VideoLikeFragment.newInstance(id);
        VideoCommentFragment videoCommentFragment = VideoCommentFragment.newInstance(id);
        // The order of this list must match the title array below: index i in both describes the
        // same tab.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(likeFragment);
        fragments.add(commentsFragment);
        fragments.add(videoLikeFragment);
        fragments.add(videoCommentFragment);
        String[] title = new String[]{
                getString(R.string.life_like),getString(R.string.life_comment),
                getString(R.string.inter_like),getString(R.string.inter_comment)
        };
        // getItem hands back the prebuilt instances instead of creating fragments, and getCount
        // and getPageTitle cover the same four positions.
        mBinding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        });
        // Creates one tab per pager page, labelled with getPageTitle, and keeps the selected tab
        // and the current page in sync.
        mBinding.tabLayout.setupWithViewPager(mBinding.pager);
    }
}
