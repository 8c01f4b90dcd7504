/*
 * Without a login, onCreate only routes elsewhere and finishes, so mBinding stays null and nothing
 * is registered; onResume and onDestroy check for that. After login it builds a four-page pager
 * whose titles drive the toolbar, and starts three activity-scoped ViewModels (contacts, newest
 * video, newest moment). It registers with EventBus so that friend changes reload the contacts.
 * showNews folds the video and moment results into mNews and the discover tab's dot, then posts a
 * MessageEvent. The dismiss menu item stacks a hidden-conversation list over the pager in
 * R.id.hidden, which onBackPressedSupport pops again.
 */
package com.dalvonia.im.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityMainBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.contacts.ContactsViewModel;
import com.dalvonia.im.view.conversation.DismissConversationListFragment;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.discover.DiscoverFragment;
import com.dalvonia.im.view.friend.AddFriendActivity;
import com.dalvonia.im.view.group.GroupListActivity;
import com.dalvonia.im.view.imgmoment.MomentFindViewModel;
import com.dalvonia.im.view.mine.MineFragment;
import com.dalvonia.im.view.other.SelectLanguageActivity;
import com.dalvonia.im.view.search.ContactsActivity;
import com.dalvonia.im.view.search.SearchLoactionActivity;
import com.dalvonia.im.view.user.LoginActivity;
import com.dalvonia.im.view.video.VideoFindViewModel;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The launcher and the main screen. On the first start it sends the user to the language screen,
 * without a login to the login screen; otherwise it shows the chats, contacts, discover and me
 * tabs, and a dot on discover while new videos or moments wait.
 */
public class MainActivity extends SwipeActivity {
    /**
     * Position of the discover page in mFragments and in the tab strip; showNews uses it to find
     * the tab view that carries the dot.
     */
    private static final int DISCOVER = 2;
    private ActivityMainBinding mBinding;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Created lazily by the first showNews that finds something new; it stays null until then.
     */
    private Badge mBadge;
    /**
     * Sized 3 so that the badge numbers 1 (videos) and 2 (moments) index it directly.
     */
    private final boolean[] mNews = new boolean[3];
    private ContactsFragmentV2 mContacts;
    private ContactsViewModel mContactsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView and EventBus registration is what leaves mBinding null
        // and the bus unregistered on this path.
        if (!MyApp.getInstance().isLogin()) {
            // the first-start flag lives in the prefs of the user id, so it is read before login
            ActivityUtils.startActivity(AppManager.isIsFirstInit() ? LoginActivity.class : SelectLanguageActivity.class);
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // A null toolbar makes setToolbar look up R.id.view_toolbar, so this must follow
        // setContentView; the returned toolbar is kept for the page listener below.
        final Toolbar toolbar = setToolbar(null, getString(R.string.tab_chats), false);
        toolbar.inflateMenu(R.menu.main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onMenu(item.getItemId());
            }
        });

        // The chats list gets its conversation URI before the pager adds it.
        MyConversationListFragment chats = new MyConversationListFragment();
        chats.setUri(chatListUri());
        mContacts = ContactsFragmentV2.newInstance();
        // The order fixes the tab positions: 0 chats, 1 contacts, 2 discover (DISCOVER), 3 me,
        // which unLogin casts from index 3.
        mFragments = Arrays.asList(chats, mContacts, DiscoverFragment.newInstance(), MineFragment.newInstance());
        mTitles = Arrays.asList(getString(R.string.tab_chats), getString(R.string.tab_contacts),
                getString(R.string.tab_discover), getString(R.string.me));
        // getItem hands out the same instances every time, so mContacts is always the contacts
        // page that the observer below feeds.
        mBinding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // The current page plus 3 off-screen pages covers all four, so no page is torn down while
        // swiping.
        mBinding.pager.setOffscreenPageLimit(3);
        // The tabs are built from the adapter's getPageTitle, so mTitles and mFragments must stay
        // the same length and order.
        mBinding.tabLayout.setupWithViewPager(mBinding.pager);
        mBinding.pager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reuses the saved toolbar instead of another lookup; showBack false keeps the
                // main screen without a back arrow.
                setToolbar(toolbar, mTitles.get(position), false);
            }
        });
        // Observers are attached here, before the first onResume calls load on the same
        // ViewModels.
        watchNews();
        mContactsViewModel = ViewModelProviders.of(this).get(ContactsViewModel.class);
        mContactsViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(@Nullable List<ContactBean> list) {
                // The fragment gets its own copy of the list rather than the LiveData's; a null
                // list is passed on as null.
                mContacts.setNewData(list == null ? null : new ArrayList<>(list));
            }
        });
        // First load; later reloads come only from onMessageEvent.
        mContactsViewModel.load();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because the logged-out path finishes without ever registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other MessageEvents reaching this subscriber are ignored here.
        if (event.isFriendChange()) {
            mContactsViewModel.load();
        }
    }

    /** The log-out row of the me tab. */
    public void unLogin(View view) {
        ((MineFragment) mFragments.get(3)).unLogin();
    }

    private Uri chatListUri() {
        return Uri.parse("rong://" + getPackageName()).buildUpon().appendPath("conversationlist")
                .appendQueryParameter("private", "false")
                .appendQueryParameter("group", "false")
                .appendQueryParameter("system", "true").build();
    }

    /**
     * Returning true marks the item as handled; unknown ids return false.
     */
    private boolean onMenu(int id) {
        switch (id) {
            case R.id.search:
                ActivityUtils.startActivity(SearchLoactionActivity.class);
                return true;
            case R.id.search_contacts:
                ActivityUtils.startActivity(ContactsActivity.class);
                return true;
            case R.id.add_friend:
                ActivityUtils.startActivity(AddFriendActivity.class);
                return true;
            case R.id.my_group:
                ActivityUtils.startActivity(GroupListActivity.class);
                return true;
            case R.id.dismiss:
                DismissConversationListFragment hidden = new DismissConversationListFragment();
                hidden.setUri(chatListUri());
                // The container is shown first, then the hidden list is added as its root with a
                // back-stack entry that onBackPressedSupport pops.
                mBinding.hidden.setVisibility(View.VISIBLE);
                loadRootFragment(R.id.hidden, hidden);
                return true;
            default:
                return false;
        }
    }

    /** The newest video and moment ids: one that this device has not shown yet puts a dot on discover. */
    private void watchNews() {
        // Each model emits the newest id; the second argument of showNews is the SPUtils key under
        // which the last seen id is stored.
        VideoFindViewModel videos = ViewModelProviders.of(this).get(VideoFindViewModel.class);
        videos.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String id) {
                showNews(id, "video_find", 1);
            }
        });
        MomentFindViewModel moments = ViewModelProviders.of(this).get(MomentFindViewModel.class);
        moments.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String id) {
                showNews(id, "moment_find", 2);
            }
        });
    }

    /** Asks again on every return: the video and moment lists keep the newest id they showed. */
    @Override
    protected void onResume() {
        super.onResume();
        // mBinding is null only on the logged-out path, where no observers exist.
        if (mBinding != null) {
            ViewModelProviders.of(this).get(VideoFindViewModel.class).load();
            ViewModelProviders.of(this).get(MomentFindViewModel.class).load();
        }
    }

    /** badge 1 videos, 2 moments: its tile's dot shows while the id is new, and the tab's while one is. */
    private void showNews(String id, String seenKey, int badge) {
        // For example, id "42" with "41" stored gives true, while "42" stored, or an empty or null
        // id, gives false.
        mNews[badge] = !TextUtils.isEmpty(id) && !id.equals(SPUtils.getInstance().getString(seenKey));
        if (mBadge == null && mNews[badge]) {
            // The tab layout's first child is its strip of tab views; the dot is bound to the
            // discover tab within it.
            View tab = ((ViewGroup) mBinding.tabLayout.getChildAt(0)).getChildAt(DISCOVER);
            mBadge = new QBadgeView(this).bindTarget(tab);
        }
        if (mBadge != null) {
            // In QBadgeView, -1 draws a plain dot and 0 hides it, so the dot stays while either
            // videos or moments are new.
            mBadge.setBadgeNumber(mNews[1] || mNews[2] ? -1 : 0);
        }
        MessageEvent event = new MessageEvent();
        // The sign carries the state: +badge when new, -badge when seen; for example, seen moments
        // post -2.
        event.setSwitchBadge(mNews[badge] ? badge : -badge);
        EventBus.getDefault().post(event);
    }

    /**
     * Hides the tab dot and posts -1, the seen value for videos; mNews and the stored ids stay as
     * they are, so a later showNews can bring the dot back.
     */
    public void hideBadge() {
        if (mBadge != null) {
            mBadge.hide(true);
        }
        MessageEvent event = new MessageEvent();
        event.setSwitchBadge(-1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onBackPressedSupport() {
        // Here any back-stack entry is the hidden list, so one pop plus hiding its container
        // returns to the pager. Unlike the base class, an empty stack closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
            mBinding.hidden.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
