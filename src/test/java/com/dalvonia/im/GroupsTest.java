package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.group.ChatInfoActivity;
import com.dalvonia.im.view.group.CreateActivity;
import com.dalvonia.im.view.group.EditGroupMyNameActivity;
import com.dalvonia.im.view.group.EditMoreActivity;
import com.dalvonia.im.view.group.EditSingleActivity;
import com.dalvonia.im.view.group.GroupMembersListActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.im.view.group.GroupListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** E1-E6 and the group parts of C1, C7, C9: groups from the contacts tab, chat info and the scanner. */
public class GroupsTest extends AppTestBase {
    private static int sNext;

    @Test
    public void e1e2CreatesAGroupFromTheEmptyListAndEveryMemberHasIt() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        GroupListActivity groups = myGroups(enter(ann));
        RecyclerView list = groups.findViewById(R.id.list);
        tap(clickable(withText(laidOut(list), string(R.string.no_group_and_make_it))));

        CreateActivity create = launch(nextStarted());
        RecyclerView friends = create.findViewById(R.id.list);
        waitFor(() -> friends.getAdapter().getItemCount() == 2);
        choose(friends, "Bob");
        choose(friends, "Cid");
        type(create, R.id.name, "Hikers");
        ok(create);
        tap(button(string(R.string.go_to_chat)));
        assertTrue(create.isFinishing());

        GroupListActivity again = myGroups(enter(ann));
        RecyclerView mine = again.findViewById(R.id.list);
        waitFor(() -> "Hikers\n".equals(names(mine)));
        tap(row(mine, 0));
        assertTrue(nextStarted().getDataString().contains("conversation/group?targetId="));

        MainActivity bobs = enter(bob);
        ListView chats = chatList(bobs);
        waitFor(() -> texts(laidOut(chats)).contains("Ann invited Bob, Cid to the group"));
        assertTrue(texts(chats).contains("Hikers"));
        RecyclerView bobGroups = myGroups(bobs).findViewById(R.id.list);
        waitFor(() -> "Hikers\n".equals(names(bobGroups)));
    }

    @Test
    public void e2ChatInfoTilesAddAFriendAndRemoveAMember() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        String id = group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        RecyclerView grid = info.findViewById(R.id.root).findViewById(R.id.list);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);

        tap(row(grid, 2));
        CreateActivity add = launch(nextStarted());
        RecyclerView friends = add.findViewById(R.id.list);
        waitFor(() -> "Cid\n".equals(names(friends)));
        choose(friends, "Cid");
        ok(add);
        tap(button(string(R.string.go_to_chat)));
        waitFor(() -> texts(laidOut(grid)).contains("Cid"));

        tap(row(grid, 4));
        CreateActivity remove = launch(nextStarted());
        RecyclerView members = remove.findViewById(R.id.list);
        waitFor(() -> "Bob\nCid\n".equals(names(members)));
        choose(members, "Bob");
        ok(remove);
        tap(button(string(R.string.go_to_chat)));
        waitFor(() -> !texts(laidOut(grid)).contains("Bob"));
        assertFalse(call("usergroup/my_group", bob).contains("Hikers"));
        assertTrue(call("usergroup/group_user_list", ann, "groupid", id).contains(cid.getId()));
    }

    @Test
    public void e3MemberListShowsRanksAndOpensAProfile() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, cid);
        String id = group(ann, "Hikers", bob, cid);
        call("setup/sets", ann, "qun_id", id, "user_id", bob.getId() + ",");
        ChatInfoActivity info = settings(groupChat(enter(cid)));
        tap(withText(info.getWindow().getDecorView(), string(R.string.members_list)));
        GroupMembersListActivity all = launch(nextStarted());
        RecyclerView list = all.findViewById(R.id.list);
        waitFor(() -> "Ann\nBob\nCid\n".equals(names(list)));
        assertEquals(string(R.string.group_manager), ((TextView) row(list, 0).findViewById(R.id.rank)).getText().toString());
        assertEquals(string(R.string.administrator), ((TextView) row(list, 1).findViewById(R.id.rank)).getText().toString());
        assertEquals("", ((TextView) row(list, 2).findViewById(R.id.rank)).getText().toString());
        tap(row(list, 1));
        PersonActivity person = launch(nextStarted());
        waitFor(() -> "Bob".equals(text(person, R.id.name)));
    }

    @Test
    public void e4EditsTheNameTheNoticeAndMyNameAndOtherMembersSeeThem() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("Hikers"));

        tap(clickable(withText(info.getWindow().getDecorView(), "Group name")));
        EditSingleActivity name = launch(nextStarted());
        assertEquals("Hikers", text(name, R.id.text));
        type(name, R.id.text, "");
        ok(name);
        waitForToast(R.string.please_enter_content);
        type(name, R.id.text, "Climbers");
        ok(name);
        waitFor(name::isFinishing);
        assertTrue(texts(info.getWindow().getDecorView()).contains("Climbers"));

        tap(clickable(withText(info.getWindow().getDecorView(), "Group notice")));
        EditMoreActivity notice = launch(nextStarted());
        type(notice, R.id.text, "Meet at 8");
        ok(notice);
        waitFor(notice::isFinishing);
        assertTrue(texts(info.getWindow().getDecorView()).contains("Meet at 8"));

        tap(clickable(withText(info.getWindow().getDecorView(), "My name in this group")));
        EditGroupMyNameActivity mine = launch(nextStarted());
        type(mine, R.id.text, "Captain");
        ok(mine);
        waitFor(mine::isFinishing);

        MainActivity bobs = enter(bob);
        ListView chats = chatList(bobs);
        waitFor(() -> texts(laidOut(chats)).contains("[ Group announcement ] Meet at 8"));
        ChatInfoActivity bobInfo = settings(groupChat(bobs));
        waitFor(() -> texts(bobInfo.getWindow().getDecorView()).contains("Climbers"));
        assertTrue(texts(bobInfo.getWindow().getDecorView()).contains("Meet at 8"));
        RecyclerView grid = bobInfo.findViewById(R.id.root).findViewById(R.id.list);
        waitFor(() -> texts(laidOut(grid)).contains("Captain"));
        tap(withText(bobInfo.getWindow().getDecorView(), string(R.string.members_list)));
        RecyclerView list = ((GroupMembersListActivity) launch(nextStarted())).findViewById(R.id.list);
        waitFor(() -> names(list).contains("Captain\n"));
    }

    // ---- helpers

    /** A new account, logged in through the API; the app is not told. */
    private static UserInfoBean account(String name) throws Exception {
        int n = ++sNext;
        String email = name.toLowerCase() + n + "@groups.test";
        TestServer.register(email, "6090" + (1000 + n), "pass123", name);
        JsonObject answer = new JsonParser().parse(TestServer.post("login/clogin", "user", email,
                "password", TestServer.md5("pass123"), "deviceid", "t")).getAsJsonObject();
        return new Gson().fromJson(answer.get("data"), UserInfoBean.class);
    }

    /** A group that owner created with members, through the API; its id. */
    private static String group(UserInfoBean owner, String name, UserInfoBean... members) throws Exception {
        String id = new JsonParser().parse(call("usergroup/create_group", owner, "groupname", name)).getAsJsonObject()
                .getAsJsonObject("data").get("group_id").getAsString();
        StringBuilder ids = new StringBuilder();
        for (UserInfoBean m : members) {
            ids.append(m.getId()).append(',');
        }
        call("usergroup/invitation_group", owner, "groupid", id, "userid", ids.toString());
        return id;
    }

    /** My groups, then the first group's row: its chat. */
    private static ConversationActivity groupChat(MainActivity main) {
        RecyclerView list = myGroups(main).findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && row(list, 0).findViewById(R.id.name) != null);
        tap(row(list, 0));
        Intent intent = nextStarted();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /** The chat's toolbar menu: its settings screen. */
    private static ChatInfoActivity settings(ConversationActivity chat) {
        ((Toolbar) chat.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.more, 0);
        Intent intent = nextStarted();
        assertEquals(ChatInfoActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Calls path as user; the answer's body. */
    private static String call(String path, UserInfoBean user, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "token";
        all[1] = user.getToken();
        System.arraycopy(fields, 0, all, 2, fields.length);
        return TestServer.post(path, all);
    }

    /** a asks, b accepts. */
    private static void befriend(UserInfoBean a, UserInfoBean b) throws Exception {
        call("severfriend/friend_add", a, "to_userid", b.getId());
        JsonArray requests = new JsonParser().parse(call("severfriend/friend_log_list", b)).getAsJsonObject().getAsJsonArray("data");
        call("severfriend/friend_successful", b, "id", requests.get(0).getAsJsonObject().get("id").getAsString());
    }

    /** Logs user in on this device as the login screen does; the main screen. */
    private static MainActivity enter(UserInfoBean user) {
        AppManager.setIsFirstInit();
        MyApp.getInstance().saveUserInfo(user);
        MyApp.getInstance().loginOK(user.getToken());
        return launch(nextStarted());
    }

    /** Contacts tab, then its "my groups" header entry. */
    private static GroupListActivity myGroups(MainActivity main) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle(0);
        RecyclerView contacts = fragment(main, ContactsFragmentV2.class).getView().findViewById(R.id.list);
        tap(row(contacts, 0).findViewById(R.id.my_group));
        return launch(nextStarted());
    }

    private static ListView chatList(MainActivity main) {
        return (ListView) fragment(main, MyConversationListFragment.class).getView();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The toolbar's ok item. */
    private static void ok(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
        idle(0);
    }

    /** The button showing text in the latest dialog, once the dialog shows it. */
    private static View button(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return clickable(withText(dialog.getWindow().getDecorView(), text));
    }

    /** Ticks the picker row that shows name, as a finger does. */
    private static void choose(RecyclerView list, String name) {
        View row = withText(laidOut(list), name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        View box = row.findViewById(R.id.ok);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    private static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names that the list's rows show, one a line. */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.name);
            out.append(name == null ? "" : name.getText() + "\n");
        }
        return out.toString();
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view under root that shows text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
