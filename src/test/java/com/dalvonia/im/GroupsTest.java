/*
 * Robolectric tests of group chats. Each test creates accounts and groups, drives the screens by
 * tapping views, and checks both what the views show and what the server's JSON answers from call
 * report. Most tests build their group through the API with group and reach it through myGroups
 * and groupChat, so the screens start from a known membership. Screens started for a result are
 * found through startedForResult, and their result is handed back to the caller with
 * receiveResult; pickFor and scan both work this way. Lists are laid out through laidOut or row
 * before any search, so that their rows exist as child views.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.group.ChatInfoActivity;
import com.dalvonia.im.view.group.CreateActivity;
import com.dalvonia.im.view.group.EditGroupMyNameActivity;
import com.dalvonia.im.view.group.EditMoreActivity;
import com.dalvonia.im.view.group.EditSingleActivity;
import com.dalvonia.im.view.group.GroupMembersListActivity;
import com.dalvonia.im.view.discover.DiscoverFragment;
import com.dalvonia.im.view.other.ComplaintActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.im.view.search.SearchMsgActivity;
import com.dalvonia.im.view.select.SelectPersonActivity;
import com.dalvonia.im.view.user.QRCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.dalvonia.im.view.group.GroupListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.IMStore;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.imlib.model.Conversation;

/** Groups and the group parts of chats, app messages and chat settings: groups from the contacts tab, chat info and the scanner. */
public class GroupsTest extends AppTestBase {
    @Test
    public void createsAGroupFromTheEmptyListAndEveryMemberHasIt() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        GroupListActivity groups = myGroups(enter(ann));
        RecyclerView list = groups.findViewById(R.id.list);
        // With no group yet, the list shows a single entry carrying the no_group_and_make_it text,
        // and tapping it starts the create screen.
        tap(clickable(withText(laidOut(list), string(R.string.no_group_and_make_it))));

        CreateActivity create = launch(nextStarted());
        RecyclerView friends = create.findViewById(R.id.list);
        // The picker lists Ann's friends, which here are Bob and Cid, so a count of 2 means both
        // rows are loaded before choose looks for them.
        waitFor(() -> friends.getAdapter().getItemCount() == 2);
        choose(friends, "Bob");
        choose(friends, "Cid");
        type(create, R.id.name, "Hikers");
        ok(create);
        // Confirming opens a dialog that offers to go to the chat; tapping it must finish the
        // create screen.
        tap(button(string(R.string.go_to_chat)));
        assertTrue(create.isFinishing());

        // Entering again reloads the group list from the server, so "Hikers\n" shows that the new
        // group was stored and not just kept in memory.
        GroupListActivity again = myGroups(enter(ann));
        RecyclerView mine = again.findViewById(R.id.list);
        waitFor(() -> "Hikers\n".equals(names(mine)));
        tap(row(mine, 0));
        assertTrue(nextStarted().getDataString().contains("conversation/group?targetId="));

        MainActivity bobs = enter(bob);
        ListView chats = chatList(bobs);
        // Bob is never told directly; the group notice in his chat list and his own group list
        // prove that the server invited both members.
        waitFor(() -> texts(laidOut(chats)).contains("Ann invited Bob, Cid to the group"));
        assertTrue(texts(chats).contains("Hikers"));
        RecyclerView bobGroups = myGroups(bobs).findViewById(R.id.list);
        waitFor(() -> "Hikers\n".equals(names(bobGroups)));
    }

    @Test
    public void chatInfoTilesAddAFriendAndRemoveAMember() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        String id = group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        RecyclerView grid = info.findViewById(R.id.root).findViewById(R.id.list);
        // With n members, the grid shows n member tiles, then an add tile at index n and a remove
        // tile at n+1. For Ann and Bob, n is 2, so there are 4 tiles and the add tile sits at 2.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);

        tap(row(grid, 2));
        CreateActivity add = launch(nextStarted());
        RecyclerView friends = add.findViewById(R.id.list);
        // Only friends who are not yet members are offered, so Bob is missing and the picker holds
        // just Cid.
        waitFor(() -> "Cid\n".equals(names(friends)));
        choose(friends, "Cid");
        ok(add);
        tap(button(string(R.string.go_to_chat)));
        waitFor(() -> texts(laidOut(grid)).contains("Cid"));

        // After Cid joins there are 3 members, so the remove tile moves from index 3 to index 4.
        tap(row(grid, 4));
        CreateActivity remove = launch(nextStarted());
        RecyclerView members = remove.findViewById(R.id.list);
        // The removal picker lists the members other than the owner, here Bob and Cid.
        waitFor(() -> "Bob\nCid\n".equals(names(members)));
        choose(members, "Bob");
        ok(remove);
        tap(button(string(R.string.go_to_chat)));
        waitFor(() -> !texts(laidOut(grid)).contains("Bob"));
        assertFalse(call("usergroup/my_group", bob).contains("Hikers"));
        // Cid's id in the member list confirms that the add went through on the server and not
        // only in the grid.
        assertTrue(call("usergroup/group_user_list", ann, "groupid", id).contains(cid.getId()));
    }

    @Test
    public void memberListShowsRanksKeepsMeOnceWhenTurnedAndOpensAProfile() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, cid);
        String id = group(ann, "Hikers", bob, cid);
        // Naming Bob through setup/sets gives him the rank that shows as administrator in the
        // member list. The id ends with a comma, in the same form that group builds.
        call("setup/sets", ann, "qun_id", id, "user_id", bob.getId() + ",");
        ChatInfoActivity info = settings(groupChat(enter(cid)));
        tap(withText(info.getWindow().getDecorView(), string(R.string.members_list)));
        // The activity is built with a controller rather than launch so that it can be recreated
        // below, as when the screen turns.
        ActivityController<GroupMembersListActivity> members = Robolectric.buildActivity(GroupMembersListActivity.class, nextStarted()).setup();
        RecyclerView first = members.get().findViewById(R.id.list);
        waitFor(() -> "Ann\nBob\nCid\n".equals(names(first)));
        // Recreating restores the old fragment and adds a new one, so the last fragment in the
        // manager holds the list that is checked.
        GroupMembersListActivity all = members.recreate().get();
        // the list that the turned screen loads anew, on top of the restored one
        List<Fragment> lists = all.getSupportFragmentManager().getFragments();
        RecyclerView list = lists.get(lists.size() - 1).getView().findViewById(R.id.list);
        waitFor(() -> "Ann\nBob\nCid\n".equals(names(list)));
        // The ranks follow the rows in order: the creator Ann is group_manager, Bob set through
        // setup/sets is administrator, and Cid has no label.
        assertEquals(string(R.string.group_manager), ((TextView) row(list, 0).findViewById(R.id.rank)).getText().toString());
        assertEquals(string(R.string.administrator), ((TextView) row(list, 1).findViewById(R.id.rank)).getText().toString());
        assertEquals("", ((TextView) row(list, 2).findViewById(R.id.rank)).getText().toString());
        // Tapping a member row opens that member's profile, shown by the name field reading Bob.
        tap(row(list, 1));
        PersonActivity person = launch(nextStarted());
        waitFor(() -> "Bob".equals(text(person, R.id.name)));
    }

    @Test
    public void editsTheNameTheNoticeAndMyNameAndOtherMembersSeeThem() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("Hikers"));

        tap(clickable(withText(info.getWindow().getDecorView(), "Group name")));
        EditSingleActivity name = launch(nextStarted());
        assertEquals("Hikers", text(name, R.id.text));
        // An empty name is refused with a toast and the screen stays open, so the same screen can
        // take the second try.
        type(name, R.id.text, "");
        ok(name);
        waitForToast(R.string.please_enter_content);
        type(name, R.id.text, "Climbers");
        ok(name);
        waitFor(name::isFinishing);
        // The chat info screen is already showing the new name when the edit screen finishes,
        // without being reopened.
        assertTrue(texts(info.getWindow().getDecorView()).contains("Climbers"));

        tap(clickable(withText(info.getWindow().getDecorView(), "Group notice")));
        EditMoreActivity notice = launch(nextStarted());
        type(notice, R.id.text, "Meet at 8");
        ok(notice);
        waitFor(notice::isFinishing);
        assertTrue(texts(info.getWindow().getDecorView()).contains("Meet at 8"));

        tap(clickable(withText(info.getWindow().getDecorView(), "My name in this group")));
        EditGroupMyNameActivity mine = launch(nextStarted());
        // The nickname is checked later from Bob's side, both in the tile grid and in the member
        // list.
        type(mine, R.id.text, "Captain");
        ok(mine);
        waitFor(mine::isFinishing);

        MainActivity bobs = enter(bob);
        ListView chats = chatList(bobs);
        // Setting the notice also posts it into the group chat, where it shows in Bob's chat list
        // with the announcement prefix.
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

    @Test
    public void ownerSetsAndRemovesManagersThenHandsTheGroupOver() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        String id = group(ann, "Hikers", bob, cid);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        // The admin tools appear only once the screen knows that the viewer is the owner, so the
        // test waits for them to become visible.
        waitFor(() -> info.findViewById(R.id.set_master).getVisibility() == View.VISIBLE);
        // Three members plus the add and remove tiles give 5 tiles, which means all members are
        // loaded before any picker is opened.
        waitFor(() -> ((RecyclerView) info.findViewById(R.id.root).findViewById(R.id.list)).getAdapter().getItemCount() == 5);

        tap(info.findViewById(R.id.set_master));
        pickFor(info, "Bob");
        waitForToast(R.string.set_ok);
        // The member list reports a manager as state "2", and after removal Bob reads "1" again.
        assertEquals("2", state(ann, id, bob));

        tap(info.findViewById(R.id.cancel_master));
        pickFor(info, "Bob");
        waitForToast(R.string.remove_ok);
        assertEquals("1", state(ann, id, bob));

        tap(info.findViewById(R.id.change_master));
        pickFor(info, "Cid");
        // Handing the group over makes Cid state "3", and the former owner Ann drops to "1".
        waitFor(() -> "3".equals(state(ann, id, cid)));
        assertEquals("1", state(ann, id, ann));
        ListView chats = chatList(enter(bob));
        waitFor(() -> texts(laidOut(chats)).contains("Ann made Cid the group owner"));
    }

    @Test
    public void muteAllCoversTheInputOfPlainMembersAndApprovalStopsTheirInvitations() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        UserInfoBean dan = account("Dan");
        befriend(ann, bob);
        befriend(ann, cid);
        befriend(cid, dan);
        String id = group(ann, "Hikers", bob, cid);
        // Bob is made an administrator first so that the test can show that muting everyone spares
        // him but not Cid.
        call("setup/sets", ann, "qun_id", id, "user_id", bob.getId() + ",");
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        waitFor(() -> info.findViewById(R.id.set_send_status).getVisibility() == View.VISIBLE);
        press(info.findViewById(R.id.set_send_status));
        press(info.findViewById(R.id.a_gi_ban_member));
        // Both switches are checked on the server: after the two presses, group_detail reports
        // state 2 and addstatus "1".
        waitFor(() -> detail(ann, id).get("state").getAsInt() == 2 && "1".equals(detail(ann, id).get("addstatus").getAsString()));

        ConversationActivity cids = groupChat(enter(cid));
        // For a muted plain member, the chat covers its input with a popup banner; the test waits
        // until that popup exists and is showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(string(R.string.no_send_title), ((TextView) banner).getText().toString());
        tap(banner);
        waitForToast(R.string.no_send_title);
        // The say field tells the two members apart: the administrator Bob keeps 1 and the plain
        // member Cid gets 0.
        assertEquals(1, detail(bob, id).get("say").getAsInt());
        assertEquals(0, detail(cid, id).get("say").getAsInt());

        ChatInfoActivity cidInfo = settings(cids);
        assertEquals(View.GONE, cidInfo.findViewById(R.id.set_send_status).getVisibility());
        RecyclerView grid = cidInfo.findViewById(R.id.root).findViewById(R.id.list);
        // A plain member sees no remove tile, so the 3 members plus the add tile make 4, and the
        // add tile is at index 3.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        tap(row(grid, 3));
        CreateActivity add = launch(nextStarted());
        RecyclerView friends = add.findViewById(R.id.list);
        waitFor(() -> "Dan\n".equals(names(friends)));
        choose(friends, "Dan");
        ok(add);
        // With approval on, Cid's invitation of Dan is refused with add_group_err02, and the
        // server's member list still lacks Dan.
        waitForToast(R.string.add_group_err02);
        assertFalse(call("usergroup/group_user_list", ann, "groupid", id).contains(dan.getId()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherUserJoinsByScanningTheGroupQrCode() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean dan = account("Dan");
        befriend(ann, bob);
        String id = group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        tap(clickable(withText(info.getWindow().getDecorView(), "QR code")));
        QRCodeActivity qr = launch(nextStarted());
        String code = decode(qr.findViewById(R.id.img));
        // The code is JSON whose status is 1, whose title is the group id and whose meuserid is
        // the owner's id; the scanning test further down builds the same form by hand.
        JsonObject bean = new JsonParser().parse(code).getAsJsonObject();
        assertEquals(1, bean.get("status").getAsInt());
        assertEquals(id, bean.get("title").getAsString());
        assertEquals(ann.getId(), bean.get("meuserid").getAsString());

        // Dan is not Ann's friend, so he can join only through the scanned code followed by the
        // yes dialog.
        MainActivity main = scan(enter(dan), code);
        tap(button(string(R.string.yes)));
        waitFor(() -> call("usergroup/group_user_list", ann, "groupid", id).contains(dan.getId()));
        ListView chats = chatList(main);
        waitFor(() -> texts(laidOut(chats)).contains("Dan joined the group by the QR code of Ann"));
    }

    @Test
    public void textsInAGroupReachEveryMemberAndNoticesRefreshChatInfo() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        String id = group(ann, "Hikers", bob, cid);
        ConversationActivity chat = groupChat(enter(ann));
        type(chat, R.id.rc_edit_text, "hello hikers");
        tap(chat.findViewById(R.id.rc_send_toggle));
        waitFor(() -> texts(laidOut(chat.findViewById(R.id.rc_list))).contains("hello hikers"));
        // Every other member must get the text, and each one is checked through a freshly entered
        // chat of their own.
        for (UserInfoBean member : new UserInfoBean[]{bob, cid}) {
            ConversationActivity theirs = groupChat(enter(member));
            waitFor(() -> texts(laidOut(theirs.findViewById(R.id.rc_list))).contains("hello hikers"));
        }

        ChatInfoActivity info = settings(groupChat(enter(ann)));
        RecyclerView grid = info.findViewById(R.id.root).findViewById(R.id.list);
        waitFor(() -> texts(laidOut(grid)).contains("Cid"));
        // Cid quits through the API while Ann's chat info is open, so the grid drops Cid only if
        // it refreshes from the notice.
        call("usergroup/quit_group", cid, "groupid", id);
        waitFor(() -> !texts(laidOut(grid)).contains("Cid"));
        call("usergroup/group_name_edite", ann, "groupid", id, "groupname", "Climbers");
        ListView chats = chatList(enter(bob));
        waitFor(() -> texts(laidOut(chats)).contains("Ann renamed the group to Climbers"));
        // Matching "Climbers\n" requires some line of the chat list to end with the new name, and
        // not just to contain it.
        waitFor(() -> texts(laidOut(chats)).contains("Climbers\n"));
    }

    @Test
    public void groupChatInfoPinsSilencesClearsComplainsAndQuits() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String id = group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(bob)));
        // Either signal shows that the member data has loaded, so the visibility checks that
        // follow read settled views.
        waitFor(() -> "Exit group".equals(text(info, R.id.btn_exit)) || texts(info.findViewById(R.id.root)).contains("Ann"));
        // The dismiss-chat entry is hidden in group chat info.
        assertEquals(View.GONE, info.findViewById(R.id.dismiss_chat).getVisibility());
        press(info.findViewById(R.id.msg_top));
        // Pinning and silencing are checked in the local IM store rather than on screen. Pinning
        // takes effect only after a wait, while the silence check is made right away.
        waitFor(() -> IMStore.get().conversation(Conversation.ConversationType.GROUP, id).isTop());
        press(info.findViewById(R.id.msg_no_audio));
        assertTrue(IMStore.get().isQuiet(Conversation.ConversationType.GROUP, id));
        tap(clickable(withText(info.getWindow().getDecorView(), "Clear chat history")));
        tap(button(string(R.string.sure)));
        waitFor(() -> IMStore.get().history(Conversation.ConversationType.GROUP, id).isEmpty());
        tap(clickable(withText(info.getWindow().getDecorView(), string(R.string.complaint))));
        Intent complaint = nextStarted();
        assertEquals(ComplaintActivity.class.getName(), complaint.getComponent().getClassName());
        // The complaint screen receives the kind "group" and the group id as extras.
        assertEquals("group", complaint.getStringExtra("type"));
        assertEquals(id, complaint.getStringExtra("id"));

        tap(info.findViewById(R.id.btn_exit));
        tap(button(string(R.string.yes)));
        waitFor(info::isFinishing);
        assertFalse(call("usergroup/my_group", bob).contains("Hikers"));
        // Leaving the group must not log Bob out; Ann learns that he left from a notice in her
        // chat list.
        assertTrue(MyApp.getInstance().isLogin());
        ListView chats = chatList(enter(ann));
        waitFor(() -> texts(laidOut(chats)).contains("Bob left the group"));
    }

    @Test
    public void theOwnerDissolvesTheGroup() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String id = group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        // For the owner, the exit button reads delete_this_group instead of the exit label, which
        // shows that the screen knows her rank.
        waitFor(() -> string(R.string.delete_this_group).equals(text(info, R.id.btn_exit)));
        tap(info.findViewById(R.id.btn_exit));
        tap(button(string(R.string.yes)));
        waitFor(info::isFinishing);
        // Dissolving removes the local conversation entirely, so the store returns null for it.
        assertNull(IMStore.get().conversation(Conversation.ConversationType.GROUP, id));
        assertFalse(call("usergroup/my_group", bob).contains("Hikers"));
    }

    // ---- rules and error paths

    @Test
    public void creatingWithNobodyPickedOrNoNameGetsTheAppsMessages() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        enter(ann);
        CreateActivity create = launch(new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class));
        // The picker holds Ann's only friend, Bob, who is left unticked.
        waitFor(() -> ((RecyclerView) create.findViewById(R.id.list)).getAdapter().getItemCount() == 1);
        ok(create);
        // The name is checked first: with no name the toast is must_enter_group_name, and only
        // once a name is given does the empty pick report add_group_err.
        waitForToast(R.string.must_enter_group_name);
        type(create, R.id.name, "Alone");
        ok(create);
        waitForToast(R.string.add_group_err);
        assertFalse(create.isFinishing());
    }

    @Test
    public void onlyTheOwnerEditsTheGroupAndSeesTheAdminTools() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        group(ann, "Hikers", bob);
        ChatInfoActivity info = settings(groupChat(enter(bob)));
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("Hikers"));
        // All five admin tools are hidden for a plain member.
        for (int tool : new int[]{R.id.set_send_status, R.id.a_gi_ban_member, R.id.change_master, R.id.set_master, R.id.cancel_master}) {
            assertEquals(View.GONE, info.findViewById(tool).getVisibility());
        }
        assertEquals("Exit group", text(info, R.id.btn_exit));
        tap(clickable(withText(info.getWindow().getDecorView(), "Group name")));
        waitForToast(R.string.only_group_master_can_use);
        // The application's queue is read directly because a refused tap must start nothing at
        // all, so a null result is the pass.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void scanningWithApprovalOnOrAnOldOrUnknownCodeGetsTheAppsMessages() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean dan = account("Dan");
        String open = group(ann, "Open", bob);
        String closed = group(ann, "Closed", bob);
        // Status 1 turns approval on for Closed, and Open is dissolved, which gives the two
        // refusals below.
        call("usergroup/group_add_status", ann, "groupid", closed, "status", "1");
        call("usergroup/dissolution_group", ann, "groupid", open);
        MainActivity main = enter(dan);

        scan(main, "{\"status\":1,\"title\":\"" + closed + "\",\"meuserid\":\"" + ann.getId() + "\"}");
        tap(button(string(R.string.yes)));
        waitForToast(R.string.add_group_err02);
        assertFalse(call("usergroup/group_user_list", ann, "groupid", closed).contains(dan.getId()));

        scan(main, "{\"status\":1,\"title\":\"" + open + "\",\"meuserid\":\"" + ann.getId() + "\"}");
        tap(button(string(R.string.yes)));
        waitForToast(R.string.add_group_err01);

        // A string that is not the app's JSON is refused at once with a toast, with no yes dialog.
        scan(main, "not a code of this app");
        waitForToast(R.string.no_support_this_qr);
    }

    @Test
    public void aRemovedMemberStaysLoggedInAndLosesTheGroup() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String id = group(ann, "Hikers", bob);
        ListView chats = chatList(enter(bob));
        waitFor(() -> texts(laidOut(chats)).contains("Hikers"));
        // The removal reaches Bob's already open chat list as a notice. Entering again shows that
        // the notice stays after a reload.
        call("usergroup/del_group", ann, "groupid", id, "userid", bob.getId() + ",");
        waitFor(() -> texts(laidOut(chats)).contains("Ann removed Bob from the group"));
        ListView again = chatList(enter(bob));
        waitFor(() -> texts(laidOut(again)).contains("Ann removed Bob from the group"));
        // The wait lets any late reaction to the removal run before the login check.
        idle(500);
        assertTrue(MyApp.getInstance().isLogin());
        // Asked as Bob, the member list answers ERROR_NOT_IN_GROUP, so the server no longer counts
        // him.
        assertTrue(call("usergroup/group_user_list", bob, "groupid", id).contains("ERROR_NOT_IN_GROUP"));
    }

    @Test
    public void aGroupsHistoryIsSearchedAndAHitOpensTheGroupChat() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String id = group(ann, "Bakers", bob);
        enter(bob);
        // Bob is logged in last, so the message is sent as Bob into the group, and Ann's history
        // then holds it.
        RongIM.getInstance().sendMessage(Message.obtain(id, Conversation.ConversationType.GROUP, new TextMessage("the cake is gone")), null, null, null);
        ChatInfoActivity info = settings(groupChat(enter(ann)));
        tap(withText(info.getWindow().getDecorView(), "Search chat history"));
        SearchMsgActivity search = launch(nextStarted());
        // The test types only once the search field has a listener, so the typed text reaches it.
        waitForListener(search.findViewById(R.id.search));
        type(search, R.id.search, "cake");
        // Advances the main looper's clock by one second before the hits are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView hits = search.findViewById(R.id.list);
        waitFor(() -> hits.getAdapter().getItemCount() == 1);
        idle(500);
        tap(laidOut(hits).getChildAt(0));
        // A hit opens the group chat, and the started intent carries the group id as its targetId
        // query parameter.
        assertEquals(id, nextStarted().getData().getQueryParameter("targetId"));
    }

    // ---- helpers

    /** The member picker that screen started for a result: picks name, confirms, hands the result back. */
    private static void pickFor(Activity screen, String name) {
        // The picker's intent is kept before confirming, because receiveResult matches it to the
        // request that started the picker.
        SelectPersonActivity picker = launch(startedForResult(screen, SelectPersonActivity.class));
        Intent intent = picker.getIntent();
        RecyclerView list = picker.findViewById(R.id.list);
        waitFor(() -> names(list).contains(name + "\n"));
        choose(list, name);
        ok(picker);
        assertTrue(picker.isFinishing());
        // The result code and data that the picker set are passed back to the screen, which then
        // acts on the pick.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Discover tab, scan: types text into the scanner and hands its result back to the main screen. */
    private static MainActivity scan(MainActivity main, String text) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 of the pager is the discover tab.
        idle(0);
        tap(withText(fragment(main, DiscoverFragment.class).getView(), "Scan QR code"));
        Intent intent = startedForResult(main, CaptureActivity.class);
        CaptureActivity capture = launch(intent);
        View root = capture.getWindow().getDecorView();
        // The capture screen here reads typed text, so the first EditText in its window takes the
        // code.
        first(root, EditText.class).setText(text);
        tap(withText(root, capture.getString(android.R.string.ok)));
        assertTrue(capture.isFinishing());
        // The scanner's result goes back to the main screen, which starts the join dialog or shows
        // a toast, depending on the text.
        shadowOf(main).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle(0);
        return main;
    }

    /** The latest screen of type that screen started for a result. */
    private static Intent startedForResult(Activity screen, Class<? extends Activity> type) {
        // The intent is kept in a one-element array because a lambda cannot assign a local
        // variable.
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Each pass drains every start-for-result made so far and keeps the last one whose
            // component is type. The waiting ends once such a start has been seen.
            while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (type.getName().equals(next.intent.getComponent().getClassName())) {
                    intent[0] = next.intent;
                }
            }
            return intent[0] != null;
        });
        // Draining the application's queue leaves it empty, so the next start read from it is one
        // made after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the same starts, as the application saw them
        }
        return intent[0];
    }

    /** The text of the QR code that an image view shows. */
    private static String decode(ImageView image) throws Exception {
        waitFor(() -> image.getDrawable() != null);
        // The drawable must be a BitmapDrawable, or the cast throws.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels are copied row by row, with a stride equal to the width, into an ARGB array that
        // is width times height long.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The pixels are turned into luminance, thresholded into black and white, and decoded.
        // ZXing throws if no QR code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** A member's rank in the group, as the member list answers it to viewer. */
    private static String state(UserInfoBean viewer, String group, UserInfoBean member) {
        // The member list is the data array of the group_user_list answer, and each entry carries
        // a userid and a state.
        for (com.google.gson.JsonElement m : new JsonParser().parse(call("usergroup/group_user_list", viewer, "groupid", group))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (member.getId().equals(m.getAsJsonObject().get("userid").getAsString())) {
                return m.getAsJsonObject().get("state").getAsString();
            }
        }
        // A member who is not in the list gives null, and the string comparisons in the callers
        // then fail.
        return null;
    }

    /** The group as group_detail answers it to user. */
    private static JsonObject detail(UserInfoBean user, String group) {
        // Returns only the data object. Callers read fields such as state, addstatus and say from
        // it.
        return new JsonParser().parse(call("usergroup/group_detail", user, "groupid", group)).getAsJsonObject().getAsJsonObject("data");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A group that owner created with members, through the API; its id. */
    private static String group(UserInfoBean owner, String name, UserInfoBean... members) throws Exception {
        // The new group's id is read from data.group_id in the create_group answer.
        String id = new JsonParser().parse(call("usergroup/create_group", owner, "groupname", name)).getAsJsonObject()
                .getAsJsonObject("data").get("group_id").getAsString();
        StringBuilder ids = new StringBuilder();
        for (UserInfoBean m : members) {
            // Member ids are joined with a comma after each one, so ids 7 and 9 give "7,9,".
            ids.append(m.getId()).append(',');
        }
        call("usergroup/invitation_group", owner, "groupid", id, "userid", ids.toString());
        return id;
    }

    /** My groups, then the first group's row: its chat. */
    private static ConversationActivity groupChat(MainActivity main) {
        RecyclerView list = myGroups(main).findViewById(R.id.list);
        // The wait requires the first row to be bound with a name field, since the tap below
        // always opens the first group.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && row(list, 0).findViewById(R.id.name) != null);
        tap(row(list, 0));
        Intent intent = nextStarted();
        // Resolving the intent first confirms that it targets the conversation screen; the screen
        // is then built with setup, which takes it through create, start and resume.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /** Contacts tab, then its "my groups" header entry. */
    private static GroupListActivity myGroups(MainActivity main) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle(0);
        RecyclerView contacts = fragment(main, ContactsFragmentV2.class).getView().findViewById(R.id.list);
        tap(row(contacts, 0).findViewById(R.id.my_group));
        return launch(nextStarted());
    }

    /** The button showing text in the latest dialog, once the dialog shows it. */
    private static View button(String text) {
        // The dialog may show, or gain its buttons, after the tap that opens it, so the test waits
        // for all three conditions.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return clickable(withText(dialog.getWindow().getDecorView(), text));
    }

    /** Ticks the picker row that shows name, as a finger does. */
    private static void choose(RecyclerView list, String name) {
        View row = withText(laidOut(list), name);
        // Climbs from the matching text view to the list's direct child, which is the whole row,
        // so that its tick box can be found.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        View box = row.findViewById(R.id.ok);
        // Holding the pressed state around the click mimics a finger on the tick box.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /**
     * Measures the view at exactly 1000 by 4000 pixels and lays it out there, so a RecyclerView
     * binds and attaches the rows that fit that area. Rows outside it have no holder.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    private static View row(RecyclerView list, int position) {
        // Throws if the row at that position is not laid out.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names that the list's rows show, one a line. */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.name);
            // A row with no name field adds nothing, so "Hikers\n" matches a list whose only named
            // row is Hikers.
            out.append(name == null ? "" : name.getText() + "\n");
        }
        return out.toString();
    }

    /** The first view under root that shows text. */
    private static View withText(View root, String text) {
        // contentEquals compares the text's characters, so styled text still matches a plain
        // string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first search in child order; returns the first match, or null if there is
            // none.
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
        // Every TextView under view, EditTexts included, adds its text and a newline in
        // depth-first order. The contains checks are therefore substring tests over these lines.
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
