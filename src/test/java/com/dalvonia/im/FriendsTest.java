/*
 * Robolectric tests that drive the app's friend features end to end against a test server. Each
 * test registers fresh users with newUser, logs one in, launches screens and taps views, then
 * waits for the UI or a server response to reach the expected state. The helpers find views by
 * their shown text, lay out RecyclerViews so their rows exist, and read the latest private-chat
 * message through RongIM. PHONES and sNext are static, so they are shared by every test in a run
 * and keep each registered mail and phone distinct.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.rongcloud.AcceptFriendMsg;
import com.dalvonia.im.rongcloud.RecommendFriendMsg;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.friend.AddFriendActivity;
import com.dalvonia.im.view.friend.NewFriendActivity;
import com.dalvonia.im.view.mine.BeBlackActivity;
import com.dalvonia.im.view.mine.EnableBeBlackViewModel;
import com.dalvonia.im.view.other.BlackListActivity;
import com.dalvonia.im.view.other.ComplaintActivity;
import com.dalvonia.im.view.other.PrivateActivity;
import com.dalvonia.im.view.person.EditNoteActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.im.view.person.PersonViewModel;
import com.dalvonia.im.view.search.ContactsActivity;
import com.dalvonia.im.view.search.SearchLoactionActivity;
import com.dalvonia.im.view.search.SearchMsgActivity;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/** Finding a user, friend requests, the profile, contact search, my blacklist, who blocked me, chat search. */
public class FriendsTest extends AppTestBase {
    /**
     * Maps each user id to the phone number newUser registered for it; the keyword search test
     * looks Bob up by this phone. It is static because JUnit builds a new instance for each test.
     */
    private static final Map<String, String> PHONES = new HashMap<>();
    /**
     * Pre-incremented in newUser, so the first user gets 1; it is never reset, so numbers keep
     * rising across tests.
     */
    private static int sNext;

    @Test
    public void findsAUserByKeywordAndOpensTheProfile() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        logIn(ann);
        AddFriendActivity add = launch(fromMenu(R.id.add_friend));
        SearchView search = (SearchView) ((Toolbar) add.findViewById(R.id.view_toolbar)).getMenu().getItem(0).getActionView();

        // The query is set only after the search view has its listener, so the text change
        // actually reaches the search logic.
        waitForListener(search);
        search.setQuery("nobody-here", false);
        // Advances the clock so the typed query's search runs before the toast is checked.
        idle(800);
        waitForToast(R.string.no_has_this_user);

        // Searching by Bob's registered phone should match exactly one user.
        search.setQuery(PHONES.get(bob.getId()), false);
        idle(800);
        RecyclerView list = add.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0));
        PersonActivity person = launch(nextStarted());
        // A profile opened for a non-friend offers the add-friend action, so its label being shown
        // confirms Bob is not yet a friend.
        waitFor(() -> "Bob".equals(text(person, R.id.name)) && shown(person, string(R.string.add_friend)));
    }

    @Test
    public void theOtherUserAcceptsTheRequestAndBothAreFriends() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        logIn(ann);
        // Ann sends the request from Bob's profile, and the success toast confirms the server
        // accepted it.
        tap(view(profile(bob), string(R.string.add_friend)));
        waitForToast(R.string.add_msg_send_ok);

        // Bob has no friends, so no contacts header: the request reaches him as a message in his chat list
        logIn(bob);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView chats = (ListView) fragment(main, MyConversationListFragment.class).getView();
        waitFor(() -> chats.getAdapter().getCount() == 1
                && chats.getAdapter().getView(0, null, chats).findViewById(R.id.rc_conversation_title) != null);
        // Clicking the request's conversation row is what opens NewFriendActivity.
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        NewFriendActivity requests = launch(nextStarted());
        RecyclerView list = requests.findViewById(R.id.list);
        // An empty list also counts one item (its empty view), so the wait is for the request's row.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.name) != null);
        assertEquals("Ann", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        tap(row(list, 0).findViewById(R.id.ok));
        // After accepting, the row's ok button text changes to the accepted label.
        waitFor(() -> string(R.string.accepted).equals(((TextView) row(list, 0).findViewById(R.id.ok)).getText().toString()));

        // A fresh MainActivity reloads Bob's contacts; names ends each name with a newline, so
        // "Ann\n" matches a whole name.
        RecyclerView bobs = contacts(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> names(bobs).contains("Ann\n"));
        logIn(ann);
        RecyclerView anns = contacts(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> names(anns).contains("Bob\n"));
        // While Ann is logged in, her private chat with Bob should end with the acceptance
        // message.
        assertTrue(latest(bob.getId()) instanceof AcceptFriendMsg);
    }

    @Test
    public void profileDeletesTheFriendAndSwitchesTheBlacklist() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        befriend(ann, bob);
        logIn(ann);
        PersonActivity person = profile(bob);
        waitFor(() -> shown(person, "Delete friend"));
        assertTrue(shown(person, "Bob's videos"));

        Switch black = person.findViewById(R.id.switch_blacklist);
        // The view model holds the profile data; the waits below expect blackstatus 1 after
        // switching on and 0 after switching off.
        PersonViewModel shown = ViewModelProviders.of(person).get(PersonViewModel.class);
        // Each wait requires both the switch and the model to agree, so the check only passes once
        // the server round trip has updated the model.
        press(black);
        waitFor(() -> black.isChecked() && shown.getData().getValue().getBlackstatus() == 1);
        press(black);
        waitFor(() -> !black.isChecked() && shown.getData().getValue().getBlackstatus() == 0);

        tap(view(person, "Delete friend"));
        // Deleting asks for confirmation, so the confirm button is looked up inside the latest
        // dialog's window.
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.confirm)));
        waitFor(() -> shown(person, string(R.string.add_friend)));
        // Checks the server, not just the UI; quoting the id keeps it from matching as part of a
        // longer id.
        assertFalse(call("severfriend/friend_list", ann).contains("\"" + bob.getId() + "\""));
    }

    @Test
    public void editsTheRemarkWhichShowsInContacts() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        befriend(ann, bob);
        logIn(ann);
        PersonActivity person = profile(bob);
        waitFor(() -> shown(person, "Edit note"));
        tap(view(person, "Edit note"));
        EditNoteActivity note = launch(nextStarted());
        // The note editor opens prefilled with the friend's current display name.
        assertEquals("Bob", text(note, R.id.text));
        type(note, R.id.text, "Bobby");
        ((Toolbar) note.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
        waitFor(note::isFinishing);
        // The new remark replaces the name on the profile once the editor finishes.
        waitFor(() -> "Bobby".equals(text(person, R.id.name)));

        RecyclerView contacts = contacts(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> names(contacts).contains("Bobby\n"));
    }

    @Test
    public void profileOpensTheChatRecommendsReportsAndShowsTheAvatar() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        UserInfoBean cat = newUser("Cat");
        befriend(ann, bob);
        befriend(ann, cat);
        logIn(ann);
        PersonActivity person = profile(bob);
        waitFor(() -> shown(person, "Send message"));

        tap(view(person, "Send message"));
        Intent chat = nextStarted();
        // Send message starts a private conversation URI naming Bob as the target; the data string
        // is the failure message.
        assertTrue(chat.getDataString(), chat.getDataString().contains("conversation/private?targetId=" + bob.getId()));

        tap(view(person, string(R.string.recommend)));
        SelectFriendActivity select = launch(nextStarted());
        RecyclerView friends = select.findViewById(R.id.list);
        // The picker lists Ann's friends, here Bob and Cat.
        waitFor(() -> friends.getAdapter().getItemCount() == 2);
        // Rows are matched by name rather than position, so the test does not depend on list
        // order.
        for (int i = 0; i < friends.getAdapter().getItemCount(); i++) {
            View row = row(friends, i);
            if ("Cat".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                press(row.findViewById(R.id.ok));
            }
        }
        ((Toolbar) select.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
        waitFor(select::isFinishing);
        MessageContent sent = latest(cat.getId());
        assertTrue(sent instanceof RecommendFriendMsg);
        // The recommendation sent to Cat carries Bob's id in its encoded payload.
        assertTrue(new String(sent.encode()).contains(bob.getId()));

        tap(view(person, string(R.string.report)));
        Intent report = nextStarted();
        // Report starts ComplaintActivity with Bob's id and the type "friend" as extras.
        assertEquals(ComplaintActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(bob.getId(), report.getStringExtra("id"));
        assertEquals("friend", report.getStringExtra("type"));
        // Launching it checks that the screen starts with these extras.
        launch(report);

        tap(person.findViewById(R.id.imageView));
        // Tapping the avatar opens a popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void searchesContactsAndGroupsAndOpensThem() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bobo");
        befriend(ann, bob);
        // The group is created through the API with a name containing "Bobo", so one query matches
        // both a contact and a group.
        call("usergroup/create_group", ann, "groupname", "Bobo fans");
        logIn(ann);
        ContactsActivity search = launch(fromMenu(R.id.search_contacts));
        RecyclerView list = search.findViewById(R.id.list);

        waitForListener(search.findViewById(R.id.search));
        type(search, R.id.search, "zzz");
        idle(500);
        // With no match, the title shows the no-contact message instead of rows.
        waitFor(() -> string(R.string.no_about_this_contact).equals(text(search, R.id.title)));

        type(search, R.id.search, "bobo");
        idle(500);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Expected order is the contact first, then the group.
        assertEquals("Bobo\nBobo fans\n", names(list));
        tap(row(list, 1));
        Intent group = nextStarted();
        // The group row opens a group conversation rather than a profile.
        assertTrue(group.getDataString(), group.getDataString().contains("conversation/group?targetId="));
        tap(row(list, 0));
        PersonActivity person = launch(nextStarted());
        waitFor(() -> "Bobo".equals(text(person, R.id.name)));
    }

    @Test
    public void myBlacklistListsWhomIBlockedAndUnblockingRemovesThem() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        logIn(ann);
        // Bob is blocked through the API before the privacy screen opens, so the blacklist loads
        // him.
        call("severuser/black_add", ann, "to_userid", bob.getId());
        PrivateActivity privacy = launch(new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class));
        tap(privacy.findViewById(R.id.goToBlackList));
        BlackListActivity blacklist = launch(nextStarted());
        RecyclerView list = blacklist.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        tap(row(list, 0));

        PersonActivity person = launch(nextStarted());
        Switch black = person.findViewById(R.id.switch_blacklist);
        waitFor(black::isChecked);
        press(black);
        // Unblocking from the profile removes Bob from the blacklist screen that is still open
        // beneath it.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void whoBlockedMeShowsOnlyWhenTheBackendEnablesIt() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        logIn(ann);
        PrivateActivity privacy = launch(new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class));
        EnableBeBlackViewModel enabled = ViewModelProviders.of(privacy).get(EnableBeBlackViewModel.class);
        // Waits until the enable flag has loaded, so the GONE check is not made before the data
        // arrives.
        waitFor(() -> enabled.getData().getValue() != null);
        assertEquals(View.GONE, privacy.findViewById(R.id.be_black).getVisibility());

        // Bob blocks Ann; a new privacy screen then loads the flag again and should show the
        // entry.
        call("severuser/black_add", bob, "to_userid", ann.getId());
        PrivateActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class));
        waitFor(() -> again.findViewById(R.id.be_black).getVisibility() == View.VISIBLE);
        tap(again.findViewById(R.id.be_black));
        BeBlackActivity beBlack = launch(nextStarted());
        // BeBlackActivity hosts a ContactsFragmentV2 whose list holds the users who blocked Ann.
        RecyclerView list = fragment(beBlack, ContactsFragmentV2.class).getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void searchesAllChatHistory() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        UserInfoBean cat = newUser("Cat");
        befriend(ann, bob);
        befriend(ann, cat);
        logIn(ann);
        // Ann sends to both friends, so Bob's chat has one message containing "noon" and Cat's
        // chat has two.
        send(bob, "see you at noon");
        send(cat, "noon is fine");
        send(cat, "after noon then");
        SearchLoactionActivity search = launch(fromMenu(R.id.search));
        // Runs pending tasks so the screen finishes setting up before its views are used.
        idle(0);
        RecyclerView list = search.findViewById(R.id.list);
        waitForListener(search.findViewById(R.id.search));
        type(search, R.id.search, "noon");
        idle(800);
        // names adds nothing for rows without a name view, so this waits for exactly two named
        // rows, one per chat.
        waitFor(() -> names(list).matches("(.+\n){2}"));

        for (int i = 0; i < 2; i++) {
            // Each row counts its matches, here "1 related messages" for Bob or "2 related
            // messages" for Cat.
            assertTrue(((TextView) row(list, i).findViewById(R.id.text)).getText().toString().matches("[12] related messages"));
            tap(row(list, i));
            Intent next = nextStarted();
            // Bob's single match opens his chat positioned at the message's time, while Cat's two
            // matches open SearchMsgActivity with the query.
            if (names(list).split("\n")[i].equals("Bob")) {
                assertTrue(next.getDataString(), next.getDataString().contains("conversation/private?targetId=" + bob.getId()));
                assertTrue(next.getLongExtra("indexMessageTime", 0) > 0);
            } else {
                assertEquals(SearchMsgActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("noon", next.getStringExtra("text"));
            }
        }
    }

    @Test
    public void aRequestToSomeoneWhoBlockedMeIsRefused() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        call("severuser/black_add", bob, "to_userid", ann.getId());
        logIn(ann);
        tap(view(profile(bob), string(R.string.add_friend)));
        // A request to someone who blocked Ann is refused with this toast.
        waitFor(() -> "This user does not accept your request".equals(toast()));
        // Bob's request log must not contain Ann's id, so the refusal also happened on the server.
        assertFalse(call("severfriend/friend_log_list", bob).contains("\"" + ann.getId() + "\""));
    }

    // ---- helpers

    /** Registers a user with a unique mail and phone and logs in through the API (the login screen's call). */
    private static UserInfoBean newUser(String nickname) throws Exception {
        int n = ++sNext;
        String mail = "f" + n + "@friends.test";
        String phone = "6077" + (100000 + n);
        TestServer.register(mail, phone, "pass" + n, nickname);
        // The password is sent as its MD5 hash, and the response's "data" object is parsed into
        // the user.
        String answer = TestServer.post("login/clogin", "user", mail, "password", TestServer.md5("pass" + n), "deviceid", "t");
        UserInfoBean user = new Gson().fromJson(new JsonParser().parse(answer).getAsJsonObject().get("data"), UserInfoBean.class);
        PHONES.put(user.getId(), phone);
        return user;
    }

    /** Sends a text from the logged-in user to user. */
    private static void send(UserInfoBean to, String text) {
        // Sends with null callbacks and then idles briefly, so the message goes out before later
        // steps.
        RongIM.getInstance().sendMessage(Message.obtain(to.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null);
        idle(10);
    }

    /** The latest message in the logged-in user's private chat with userId. */
    private static MessageContent latest(String userId) {
        // A one-element array lets the anonymous callback store the result, since captured locals
        // must be effectively final.
        Conversation[] conversation = new Conversation[1];
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation c) {
                conversation[0] = c;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // An error from the lookup fails the test instead of leaving the wait below to run
                // out.
                throw new AssertionError(errorCode);
            }
        });
        // The callback may arrive later, so this blocks until it has stored the conversation.
        waitFor(() -> conversation[0] != null);
        return conversation[0].getLatestMessage();
    }

    /** Opens the main screen and picks its toolbar menu item; the screen that item started. */
    private static Intent fromMenu(int item) {
        // Builds a new main screen on each call, so the menu item starts from a fresh state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Toolbar) main.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(item, 0);
        return nextStarted();
    }

    /** The contacts tab's list. */
    private static RecyclerView contacts(MainActivity main) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle(0);
        return fragment(main, ContactsFragmentV2.class).getView().findViewById(R.id.list);
    }

    /** A user's profile, started as the contact rows start it. */
    private static PersonActivity profile(UserInfoBean user) {
        // The profile reads a ContactBean from the "item" extra; only uid and nickname are filled
        // in.
        ContactBean item = new ContactBean();
        item.setUid(user.getId());
        item.setNickname(user.getNickname());
        // The Parcelable cast selects the putExtra overload for Parcelable values.
        return launch(new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("item", (android.os.Parcelable) item));
    }

    /** The view of list row position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no view holders; the fixed 1000
        // by 4000 size gives the rows room to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins each row's name followed by a newline, for example "Bobo\nBobo fans\n"; rows without a
     * name view, such as an empty view, add nothing.
     */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.name);
            out.append(name == null ? "" : name.getText() + "\n");
        }
        return out.toString();
    }

    private static View view(Activity activity, String label) {
        // Searches the whole window, including the toolbar and every other view, for the label.
        return view(activity.getWindow().getDecorView(), label);
    }

    /** The view under root that shows label. */
    private static View view(View root, String label) {
        // Depth-first search in child order returning the first TextView whose text equals the
        // label exactly, or null if none does.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view with label and all its parents are visible. */
    private static boolean shown(Activity activity, String label) {
        View view = view(activity, label);
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        return view != null && view.isShown();
    }
}
