/*
 * Drives the main screen through Robolectric as a signed-in user. Each test makes accounts,
 * sometimes seeds chat messages or friendships, and enters the main activity. It then taps views,
 * waits on conditions and checks the next intent that was started. The tests cover the tabs, the
 * chat list with its unread counts and its pin, remove and hide actions, the contacts tab's order,
 * filter and letter slider, the discover and me entries, and three ways a session ends. The
 * private helpers at the end find fragments, read chat-list rows, and find and tap views by the
 * text they show.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvonia.im.base.FlutterPageActivity;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.ad.AdListActivity;
import com.dalvonia.im.view.collection.CollectionListActivity;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.conversation.DismissConversationListFragment;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.discover.DiscoverFragment;
import com.dalvonia.im.view.friend.AddFriendActivity;
import com.dalvonia.im.view.friend.NewFriendActivity;
import com.dalvonia.im.view.gift.AllGiftGirlActivity;
import com.dalvonia.im.view.group.ChatInfoActivity;
import com.dalvonia.im.view.group.GroupListActivity;
import com.dalvonia.im.view.imgmoment.ImgMomentActivity;
import com.dalvonia.im.view.imgmoment.MyPhotoActivity;
import com.dalvonia.im.view.mine.UserInfoActivity;
import com.dalvonia.im.view.other.MyWebActivity;
import com.dalvonia.im.view.other.SettingActivity;
import com.dalvonia.im.view.user.LoginActivity;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.im.view.video.VideoListActivity;
import com.dalvonia.im.view.wallet.WalletActivity;
import com.google.gson.Gson;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The main screen and its tabs, logging out. */
public class MainScreenTest extends AppTestBase {

    /**
     * Tab index 1 is contacts and index 3 is the me page. The wait on the pager's current item
     * comes first so that the toolbar title is read only after the page switch has happened.
     */
    @Test
    public void afterLoginTheMainScreenShowsFourTabsAndSwitches() throws Exception {
        MainActivity main = enter(account("Tabby"));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(string(R.string.tab_contacts), tabs.getTabAt(1).getText());

        tabs.getTabAt(3).select();
        waitFor(() -> ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem() == 3);
        assertEquals(string(R.string.me), text(main, R.id.view_toolbar_title));
    }

    @Test
    public void chatListShowsConversationsNewestFirstWithUnreadCountsAndOpensPinsRemoves() throws Exception {
        UserInfoBean me = account("Carol");
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        // One sender sends one message and the other sends two, last. So the list must put the
        // two-message chat first, with unread count 2 and its latest text as the row content. The
        // older chat follows with unread count 1.
        send(ann, me, "hello from ann");
        send(bob, me, "hi");
        send(bob, me, "are you there");
        MainActivity main = enter(me);
        ListView list = (ListView) fragment(main, MyConversationListFragment.class).getView();
        waitFor(() -> list.getCount() == 2 && "Bob".equals(row(list, 0, "rc_conversation_title"))
                && "Ann".equals(row(list, 1, "rc_conversation_title")));
        assertEquals("are you there", row(list, 0, "rc_conversation_content"));
        assertEquals("2", row(list, 0, "rc_unread_message"));
        assertEquals("1", row(list, 1, "rc_unread_message"));

        // Long-pressing row 1, the older chat, and choosing the first menu entry must lift it to
        // row 0 ahead of the newer chat. The next long press on row 1 then targets the other chat,
        // and the removal entry leaves one row.
        longPress(list, 1);
        tapText(main, "置顶该消息");
        waitFor(() -> "Ann".equals(row(list, 0, "rc_conversation_title")));
        longPress(list, 1);
        tapText(main, "从会话列表移除");
        waitFor(() -> list.getCount() == 1);

        // The remaining row is the pinned chat. Its click must start a view intent whose targetId
        // query parameter is that account's id. The intent is resolved through the package manager
        // to check that it reaches ConversationActivity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(ann.getId(), chat.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(), main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    @Test
    public void aHiddenChatLeavesTheListAndShowsInTheHiddenList() throws Exception {
        UserInfoBean me = account("Hana");
        UserInfoBean dan = account("Dan");
        send(dan, me, "secret");
        MainActivity main = enter(me);
        ListView list = (ListView) fragment(main, MyConversationListFragment.class).getView();
        waitFor(() -> list.getCount() == 1);

        // The chat settings screen gets a hand-built private conversation as its "item" extra,
        // matched to the seeded chat only by target id.
        Conversation chat = new Conversation();
        chat.setConversationType(Conversation.ConversationType.PRIVATE);
        chat.setTargetId(dan.getId());
        ChatInfoActivity settings = launch(new Intent(main, ChatInfoActivity.class).putExtra("item", chat));
        CompoundButton hide = settings.findViewById(R.id.dismiss_chat);
        // The switch is put in the pressed state that a real touch would give before it is tapped.
        // The dialog that appears is then confirmed, and the chat must leave the main list.
        hide.setPressed(true);
        tap(hide);
        tapText(ShadowDialog.getLatestDialog(), string(R.string.I_know));
        waitFor(() -> list.getCount() == 0);

        ((Toolbar) main.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.dismiss, 0);
        // The hidden-list fragment appears only after the toolbar action, so the wait covers both
        // the fragment and its view before the list is cast and read.
        waitFor(() -> fragment(main, DismissConversationListFragment.class) != null
                && fragment(main, DismissConversationListFragment.class).getView() != null);
        ListView hidden = (ListView) fragment(main, DismissConversationListFragment.class).getView();
        waitFor(() -> hidden.getCount() == 1 && "Dan".equals(row(hidden, 0, "rc_conversation_title")));
        // The hidden list must sit directly inside the R.id.hidden container, and that container
        // must be visible. Clicking the list's single row must open the hidden chat by its target
        // id.
        assertSame(main.findViewById(R.id.hidden), hidden.getParent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.hidden).getVisibility());
        hidden.performItemClick(hidden.getAdapter().getView(0, null, hidden), 0, 0);
        assertEquals(dan.getId(), nextStarted().getData().getQueryParameter("targetId"));
    }

    @Test
    public void contactsTabListsFriendsAToZFiltersAndJumpsByLetter() throws Exception {
        UserInfoBean me = account("Mia");
        // The names mix upper and lower case, so the expected order amy, Bo, Zed checks that the
        // list is sorted without regard to case.
        for (String name : new String[]{"Zed", "amy", "Bo"}) {
            befriend(account(name), me);
        }
        MainActivity main = enter(me);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ContactsFragmentV2 contacts = fragment(main, ContactsFragmentV2.class);
        waitFor(() -> names(contacts).equals(Arrays.asList("amy", "Bo", "Zed")));

        ((EditText) contacts.getView().findViewById(R.id.search)).setText("z");
        // Searching for "z" leaves one friend. Clearing the search brings all three back.
        waitFor(() -> names(contacts).equals(Arrays.asList("Zed")));
        ((EditText) contacts.getView().findViewById(R.id.search)).setText("");
        waitFor(() -> names(contacts).size() == 3);

        View slider = contacts.getView().findViewById(R.id.slider);
        // The touch lands at x 1, one pixel above the slider's bottom edge, where the last letter
        // must be picked. The letter overlay shows while the touch is down and is gone after
        // ACTION_UP.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, slider.getHeight() - 1, 0));
        assertEquals("Z", text(main, R.id.textView));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView).getVisibility());
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, slider.getHeight() - 1, 0));
        assertEquals(View.GONE, main.findViewById(R.id.textView).getVisibility());

        View list = contacts.getView().findViewById(R.id.list);
        // The list is measured and laid out by hand at 1000 by 2000 pixels so that its child views
        // exist before the count text and the two header entries are looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertNotNull(find(list, "3 contacts"));
        View newFriends = list.findViewById(R.id.new_friend);
        View myGroups = list.findViewById(R.id.my_group);
        tap(newFriends);
        assertEquals(NewFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(myGroups);
        assertEquals(GroupListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutFriendsGetsTheEmptyStateThatOpensAddFriend() throws Exception {
        // With no friends, the contacts tab shows the empty-state text. The wait uses find, so the
        // text must also be shown on screen, and tapping it must open AddFriendActivity.
        MainActivity main = enter(account("Solo"));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> find(main.getWindow().getDecorView(), string(R.string.no_friend_and_do_it)) != null);
        tapText(main, string(R.string.no_friend_and_do_it));
        assertEquals(AddFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void discoverTilesOpenTheirScreens() throws Exception {
        MainActivity main = enter(account("Dora"));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Each row pairs a tile label with the activity it must start. The label is also the
        // assertion message, so a failure names the tile.
        Object[][] tiles = {{string(R.string.share_my_life), ImgMomentActivity.class}, {"Short videos", VideoListActivity.class},
                {"Gifts", AllGiftGirlActivity.class}, {string(R.string.recommend), AdListActivity.class},
                {"Scan QR code", CaptureActivity.class}, {"Hot", FlutterPageActivity.class}};
        for (Object[] tile : tiles) {
            tapText(main, (String) tile[0]);
            assertEquals((String) tile[0], ((Class<?>) tile[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // The translation entry sits behind "More tools" and must open MyWebActivity with a fixed
        // url extra.
        tapText(main, "More tools");
        tapText(main, string(R.string.translation));
        Intent web = nextStarted();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://translate.google.cn/", web.getStringExtra("url"));
        // Runs the main looper through 50 ms of simulated time so that posted work finishes before
        // the discover view's geometry is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ViewGroup discover = (ViewGroup) fragment(main, DiscoverFragment.class).getView();
        View food = find(discover, "Food");
        // Asking for the tile's rectangle with immediate set lets its parents scroll it into view
        // at once. The rectangle is then mapped into the discover view's coordinates and must lie
        // within its height. Only then is the tile tapped, and it must show the R.string.buliding
        // toast.
        food.requestRectangleOnScreen(new Rect(0, 0, food.getWidth(), food.getHeight()), true);
        Rect at = new Rect(0, 0, food.getWidth(), food.getHeight());
        discover.offsetDescendantRectToMyCoords(food, at);
        assertTrue(food.getHeight() > 0 && at.top >= 0 && at.bottom <= discover.getHeight());
        tapText(main, "Food");
        assertEquals(string(R.string.buliding), toast());
    }

    @Test
    public void meTabShowsNicknameAndCodeFromTheServerAndOpensItsEntries() throws Exception {
        UserInfoBean me = account("Meg");
        // The expected code is fetched from the test server with the user's token and read from
        // the tCode field of the response data. The me tab must show it in R.id.phone and the
        // nickname in R.id.name.
        String code = data(TestServer.post("user/tCode/info", "token", me.getToken())).getAsJsonObject().get("tCode").getAsString();
        MainActivity main = enter(me);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        waitFor(() -> "Meg".equals(text(main, R.id.name)) && code.equals(text(main, R.id.phone)));

        // Each row pairs a view id on the me page with the activity class its tap must start. The
        // ids are boxed as Integer inside Object arrays and unboxed when the view is looked up.
        Object[][] entries = {{R.id.linearLayout, UserInfoActivity.class}, {R.id.toSetting, SettingActivity.class},
                {R.id.collection, CollectionListActivity.class}, {R.id.my_wallet, WalletActivity.class},
                {R.id.myVideoList, UserVideoListActivity.class}, {R.id.myPhotoList, MyPhotoActivity.class},
                {R.id.f_mine_emoji, DTStorePackageListActivity.class}, {R.id.my_red_ball, FlutterPageActivity.class}};
        for (Object[] entry : entries) {
            tap(main.findViewById((Integer) entry[0]));
            Intent next = nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void logsOutFromTheMeTabAndTheNextStartAsksForLogin() throws Exception {
        MainActivity main = enter(account("Leo"));
        // Tapping "Log out" must start LoginActivity and leave the app no longer logged in.
        tapText(main, "Log out");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(MyApp.getInstance().isLogin());

        // A fresh MainActivity built after logout must finish itself during setup and start
        // LoginActivity again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logsOutFromTheSettingsScreen() throws Exception {
        enter(account("Seth"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout waits until the cache line reads "Cache: " followed by digits and dots with an
        // optional unit suffix.
        waitFor(() -> text(settings, R.id.activity_setting_size).matches("Cache: [\\d.]+\\w*"));
        tapText(settings, "Log out");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(MyApp.getInstance().isLogin());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsReturnsToLogin() throws Exception {
        UserInfoBean stan = account("Stan");
        // The user is built from JSON with a real id but the token "gone". The app must drop the
        // login on its own and start LoginActivity.
        enter(new Gson().fromJson("{\"id\": \"" + stan.getId() + "\", \"token\": \"gone\"}", UserInfoBean.class));
        waitFor(() -> !MyApp.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers

    private static List<String> names(ContactsFragmentV2 contacts) {
        // Collects nicknames in adapter order, so callers compare both the contents and the order
        // of the list.
        List<String> names = new ArrayList<>();
        for (ContactBean bean : contacts.getAdapter().getData()) {
            names.add(bean.getNickname());
        }
        return names;
    }

    /** from sends text to to, from the chat of another device. */
    private static void send(UserInfoBean from, UserInfoBean to, String text) {
        // The store is connected as the sender first. The text message is then stored as a private
        // chat addressed by the recipient's id.
        IMStore.get().connect(from.getId(), null);
        IMStore.get().store(Message.obtain(to.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), false, null);
    }

    /**
     * Returns the first fragment of the given class among those the support manager holds now. It
     * returns null while none is attached, which the wait conditions allow for.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The text of the named part of a chat-list row. */
    private static String row(ListView list, int position, String part) {
        // Returns null for a position past the end so that wait conditions can call it before rows
        // exist.
        if (position >= list.getCount()) {
            return null;
        }
        // Builds a fresh row from the adapter with no convertView, so the text reflects the
        // current data. The part is looked up by its id resource name in the app package and then,
        // if that misses, by tag.
        View row = list.getAdapter().getView(position, null, list);
        TextView view = row.findViewById(list.getResources().getIdentifier(part, "id", list.getContext().getPackageName()));
        if (view == null) {
            view = row.findViewWithTag(part);
        }
        return view.getText().toString();
    }

    private static void longPress(ListView list, int position) {
        // Calls the long-click listener directly with a freshly built row, passing the position as
        // both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the view showing text (or its nearest clickable parent) on the activity's screen. */
    private static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    private static void tapText(Dialog dialog, String text) {
        tapText(dialog.getWindow().getDecorView(), text);
    }

    private static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs parents until it reaches a clickable view. If none is clickable, the topmost View
        // reached is tapped.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first match in child order. It matches only a
        // TextView, or a subclass such as a button, whose text equals the given text exactly and
        // which is currently shown.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
