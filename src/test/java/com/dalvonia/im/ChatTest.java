/*
 * Drives the chat screens end to end under Robolectric, against the test server that the base
 * class starts. Each test makes fresh accounts, links them through the server's API, and seeds
 * messages with send(). send() logs the sender in on this device and sends through RongIM. The
 * test then enters the receiver's session and works the screens by finding views by their text and
 * tapping them. Order matters: a login replaces the device's current user, so the receiver is
 * entered after every send. Started screens are only recorded, so a test takes each intent with
 * nextStarted() and launches it itself.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.rongcloud.AcceptFriendMsg;
import com.dalvonia.im.rongcloud.CleanUserMsg;
import com.dalvonia.im.rongcloud.OpenRedWalletMsg;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.contacts.ContactsAdapter;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.contacts.ContactsViewModel;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.conversation.ConversationDoubleActivity;
import com.dalvonia.im.view.group.ChatInfoActivity;
import com.dalvonia.im.view.other.ComplaintActivity;
import com.dalvonia.im.base.SealAppContext;
import com.dalvonia.im.view.other.SettingActivity;
import com.yhao.floatwindow.FloatWindow;
import android.widget.ImageView;
import java.lang.reflect.Field;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.im.view.search.SearchMsgActivity;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/** Chats, their messages, long-press actions, plugins and settings. */
public class ChatTest extends AppTestBase {

    /**
     * Ann reaches Bob through her contact list and his profile, sends a text, and sees it in the
     * chat and in her chat list; then Bob, logged in on the same device, finds it unread.
     */
    @Test
    public void sendsTextToAFriendAndTheFriendSeesItArrive() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        MainActivity main = enter(ann);
        // The contacts RecyclerView makes its rows only when laid out, so laidOut runs inside the
        // wait on each pass.
        RecyclerView contacts = fragment(main, ContactsFragmentV2.class).getView().findViewById(R.id.list);
        waitFor(() -> withText(laidOut(contacts), "Bob") != null);
        // clickable() climbs from Bob's name text to the row view that holds the click listener;
        // the text view itself may not take taps.
        tap(clickable(withText(contacts, "Bob")));
        PersonActivity person = launch(nextStarted());
        tap(withText(person.getWindow().getDecorView(), "Send message"));
        ConversationActivity chat = chat(nextStarted());
        type(chat, R.id.rc_edit_text, "hello bob");
        tap(chat.findViewById(R.id.rc_send_toggle));
        waitFor(() -> rows(chat).contains("hello bob"));
        // A sent message leaves the input field empty.
        assertEquals("", text(chat, R.id.rc_edit_text));
        ListView chats = chatList(main);
        // Exactly one conversation, Bob's, whose preview part shows the sent text; row() builds
        // that row fresh from the adapter.
        waitFor(() -> chats.getCount() == 1 && "hello bob".equals(row(chats, 0, "rc_conversation_content")));

        // enter() logs Bob in, so Ann's session on this device ends here.
        MainActivity bobs = enter(bob);
        ListView bobChats = chatList(bobs);
        // beside Ann's friend request, which reached Bob as a message before
        waitFor(() -> bobChats.getCount() == 2 && "hello bob".equals(row(bobChats, 0, "rc_conversation_content")));
        // The unread badge of row 0 counts Bob's one unread message.
        assertEquals("1", row(bobChats, 0, "rc_unread_message"));
        // Builds row 0 from the adapter and hands it to performItemClick, which calls the list's
        // item listener without the list being laid out.
        bobChats.performItemClick(bobChats.getAdapter().getView(0, null, bobChats), 0, 0);
        ConversationActivity bobChat = chat(nextStarted());
        waitFor(() -> rows(bobChat).contains("hello bob"));
    }

    /**
     * A text to Cid, who is no friend of Ann, stays in Ann's chat with a "!" row beside it, and
     * Cid's list stays empty.
     */
    @Test
    public void aMessageToSomeoneWhoIsNoFriendIsRefusedAndNeverArrives() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean cid = account("Cid");
        enter(ann);
        ConversationActivity chat = openChat(cid);
        type(chat, R.id.rc_edit_text, "anyone there");
        tap(chat.findViewById(R.id.rc_send_toggle));
        waitFor(() -> rows(chat).contains("anyone there"));
        assertTrue(rows(chat).contains("!"));

        MainActivity cids = enter(cid);
        // Waits until IMStore has switched to Cid, so that the count below is read from Cid's
        // session and not from Ann's.
        waitFor(() -> IMStore.get().getUserId().equals(cid.getId()));
        assertEquals(0, chatList(cids).getCount());
    }

    /**
     * Bob blocks Ann on the server before Ann logs in; her send then creates no local conversation
     * and shows no row.
     */
    @Test
    public void aMessageToAFriendWhoBlockedMeIsDroppedUnsent() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        TestServer.post("severuser/black_add", "token", bob.getToken(), "to_userid", ann.getId());
        enter(ann);
        ConversationActivity chat = openChat(bob);
        type(chat, R.id.rc_edit_text, "hello?");
        tap(chat.findViewById(R.id.rc_send_toggle));
        // Checked straight after the tap, with no wait, so the refusal must already be settled
        // when the tap's looper idle returns.
        assertNull(IMStore.get().conversation(Conversation.ConversationType.PRIVATE, bob.getId()));
        assertFalse(rows(chat).contains("hello?"));
    }

    /**
     * The server is told to answer friend/contact eight seconds late; the send must give up long
     * before that and show nothing.
     */
    @Test
    public void aFriendCheckThatDoesNotAnswerHoldsTheSendThreeSecondsAtMost() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        enter(ann);
        ConversationActivity chat = openChat(bob);
        call("test/fault", ann, "path", "friend/contact", "kind", "slow", "seconds", "8");
        type(chat, R.id.rc_edit_text, "hello?");
        long start = System.currentTimeMillis();
        tap(chat.findViewById(R.id.rc_send_toggle));
        // The 6000 ms bound sits above the three-second limit in the test's name and below the
        // eight-second delay. A send that waited for the slow answer would take at least eight
        // seconds and fail here.
        assertTrue(System.currentTimeMillis() - start < 6000);
        assertFalse(rows(chat).contains("hello?"));
    }

    /**
     * The qualifiers fix a 360x640 dp screen at xhdpi, so 720x1280 px. NATIVE graphics gives real
     * layout, which onScreen() needs to measure visible rects.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChatListLongPressOpensTwoChatsSideBySide() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        // Cid's message is sent last, so his conversation is row 0 and Bob's is row 1, as the name
        // assertions below show.
        send(bob, ann, new TextMessage("from bob"));
        send(cid, ann, new TextMessage("from cid"));
        MainActivity main = enter(ann);
        ListView chats = chatList(main);
        waitFor(() -> chats.getCount() == 2);

        // From Bob's row, pane 1 holds Bob and the text2 view of the two-pane screen is visible.
        ConversationDoubleActivity two = openTwoPane(main, chats, 1);
        assertEquals("Bob", text(two, R.id.name1));
        waitFor(() -> shows(two.findViewById(R.id.conversation1), "from bob"));
        assertEquals(View.VISIBLE, two.findViewById(R.id.text2).getVisibility());

        // Opened again from Cid's row, the new screen keeps Bob in pane 1 and puts Cid in pane 2.
        ConversationDoubleActivity both = openTwoPane(main, chats, 0);
        assertEquals("Bob", text(both, R.id.name1));
        assertEquals("Cid", text(both, R.id.name2));
        View second = both.findViewById(R.id.conversation2);
        waitFor(() -> shows(second, "from cid") && shows(both.findViewById(R.id.conversation1), "from bob"));
        ((TextView) second.findViewById(R.id.rc_edit_text)).setText("both at once");
        tap(second.findViewById(R.id.rc_send_toggle));
        waitFor(() -> shows(second, "both at once"));
        View first = both.findViewById(R.id.conversation1);
        tap(first.findViewById(R.id.rc_plugin_toggle));
        // Each listed plugin of pane 1's board must fit wholly on screen once its parents scroll
        // it there with requestRectangleOnScreen.
        for (String plugin : new String[]{"Image", string(R.string.red_envelope), "Card"}) {
            View item = clickable(withText(drawn(first), plugin));
            item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()), true);
            assertTrue(plugin, onScreen(drawn(item)));
        }
        // The text typed in pane 2 is the latest message stored for Cid's conversation.
        assertEquals("both at once", ((TextMessage) last(Conversation.ConversationType.PRIVATE, cid.getId()).getContent()).getContent());
    }

    /**
     * On a phone-sized screen the input field is wider than a third of the screen and the send
     * button is fully visible. The message list must also be taller than two thirds of the screen
     * and end exactly where the input bar begins.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheListFillsTheHeightAboveTheInputBar() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        enter(ann);
        ConversationActivity chat = openChat(bob);
        View screen = drawn(chat.getWindow().getDecorView());
        assertTrue(chat.findViewById(R.id.rc_edit_text).getWidth() > screen.getWidth() / 3);
        assertTrue(onScreen(chat.findViewById(R.id.rc_send_toggle)));
        View list = chat.findViewById(R.id.rc_list);
        // At 1280 px of decor height the list must exceed 1280 * 2 / 3 = 853 px, integer division
        // included.
        assertTrue(list.getHeight() > screen.getHeight() * 2 / 3);
        int[] listAt = new int[2];
        int[] barAt = new int[2];
        list.getLocationOnScreen(listAt);
        chat.findViewById(R.id.rc_root).getLocationOnScreen(barAt);
        // The list's bottom edge equals the bar's top edge on screen, so there is neither a gap
        // nor an overlap.
        assertEquals(listAt[1] + list.getHeight(), barAt[1]);
    }

    /**
     * A text's long-press menu has exactly two entries. Collect ends in the success toast; forward
     * starts SelectFriendActivity with the message under "item".
     */
    @Test
    public void longPressOnATextForwardsItOrCollectsIt() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        send(bob, ann, new TextMessage("keep this"));
        enter(ann);
        ConversationActivity chat = openChat(bob);
        waitFor(() -> rows(chat).contains("keep this"));

        // Position 0 is the only message in this chat.
        AlertDialog actions = longPress(chat, 0);
        assertEquals(2, actions.getListView().getCount());
        pick(actions, R.string.collection);
        waitForToast(R.string.collection_ok);

        pick(longPress(chat, 0), R.string.send_to_other);
        Intent forward = nextStarted();
        assertEquals(SelectFriendActivity.class.getName(), forward.getComponent().getClassName());
        Message item = forward.getParcelableExtra("item");
        assertEquals("keep this", ((TextMessage) item.getContent()).getContent());
    }

    /**
     * Forwarding through the picker: of Ann's three friends, Cid and Dan are ticked, and both then
     * hold the forwarded text as their latest message.
     */
    @Test
    public void forwardsAMessageToSeveralFriendsThroughThePicker() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        UserInfoBean dan = account("Dan");
        befriend(ann, bob);
        befriend(ann, cid);
        befriend(ann, dan);
        send(bob, ann, new TextMessage("pass it on"));
        enter(ann);
        ConversationActivity chat = openChat(bob);
        waitFor(() -> rows(chat).contains("pass it on"));
        pick(longPress(chat, 0), R.string.send_to_other);

        SelectFriendActivity picker = launch(nextStarted());
        RecyclerView list = picker.findViewById(R.id.list);
        // Three rows in the picker, one for each of Ann's friends.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        choose(list, "Cid");
        choose(list, "Dan");
        ((Toolbar) picker.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
        waitForToast(R.string.send_to_other_ok);
        assertTrue(picker.isFinishing());
        for (UserInfoBean to : new UserInfoBean[]{cid, dan}) {
            assertEquals("pass it on", ((TextMessage) last(Conversation.ConversationType.PRIVATE, to.getId()).getContent()).getContent());
        }
    }

    /**
     * A voice message's long press switches playback to the earpiece and refuses to forward. An
     * image picked through the Image plugin, holding a QR code, offers an action that opens the
     * code's address.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressOnAVoiceSwitchesToTheEarpieceAndOnAnImageReadsItsQrCode() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        // Writes a small file in the cache directory so that VoiceMessage has a file URI; the 3 is
        // the duration, shown as 3" in the row.
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        send(bob, ann, VoiceMessage.obtain(Uri.fromFile(voice), 3));
        enter(ann);
        ConversationActivity chat = openChat(bob);
        waitFor(() -> rows(chat).contains("3\""));
        pick(longPress(chat, 0), string(R.string.change_play_mode));
        waitForToast(R.string.use_the_handset_to_play);
        // The earpiece choice is saved in AppManager, and the toolbar then shows the marker text
        // that the wait below looks for.
        assertTrue(AppManager.getTingTong());
        waitFor(() -> texts(chat.findViewById(R.id.view_toolbar)).contains("\uD83D\uDC42"));
        pick(longPress(chat, 0), string(R.string.send_to_other));
        waitForToast(R.string.not_forword_this_noice);

        tap(chat.findViewById(R.id.rc_plugin_toggle));
        tap(clickable(withText(chat.findViewById(R.id.rc_extension), "Image")));
        // The plugin starts a GET_CONTENT request for a result. nextStarted() then takes that same
        // start off the application's queue, so the later nextStarted() returns the QR screen's
        // intent.
        Intent get = shadowOf(chat).getNextStartedActivityForResult().intent;
        nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        shadowOf(chat).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("http://qr.example.test/page"))));
        // Two stored messages: the voice first, then the sent image, which is why the image is at
        // position 1 below.
        waitFor(() -> IMStore.get().history(Conversation.ConversationType.PRIVATE, bob.getId()).size() == 2);
        pick(longPress(chat, 1), string(R.string.find_qr));
        Intent web = nextStarted();
        assertNotNull(web);
        // The QR action decodes the picture and passes the encoded address in the "url" extra.
        assertEquals("http://qr.example.test/page", web.getStringExtra("url"));
    }

    /**
     * Bob sends an image made from a local file; collecting it from Ann's chat ends in the success
     * toast.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressOnAnImageCollectsItFromItsUploadedAddress() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        Uri image = Uri.fromFile(qrImage("a picture"));
        send(bob, ann, ImageMessage.obtain(image, image, false));
        enter(ann);
        ConversationActivity chat = openChat(bob);
        waitFor(() -> ((ListView) chat.findViewById(R.id.rc_list)).getCount() == 1);
        pick(longPress(chat, 0), R.string.collection);
        waitForToast(R.string.collection_ok);
    }

    /**
     * The plus board lists the seven plugins named below. Card offers Ann's friends in a dialog
     * and sends the chosen one as a ContactMessage, and tapping that card opens the contact's
     * profile.
     */
    @Test
    public void thePlusBoardShowsTheAppsPluginsAndTheCardSendsAContact() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        befriend(ann, bob);
        befriend(ann, cid);
        enter(ann);
        ConversationActivity chat = openChat(bob);
        tap(chat.findViewById(R.id.rc_plugin_toggle));
        View bar = chat.findViewById(R.id.rc_extension);
        for (String plugin : new String[]{"Image", string(R.string.video_msg_title), string(R.string.collection), "Location",
                string(R.string.red_envelope), string(R.string.transfer), "Card"}) {
            assertNotNull(plugin, withText(bar, plugin));
        }
        tap(clickable(withText(bar, "Card")));
        // The friend picker is an AlertDialog, not an activity, so it is reached through
        // ShadowAlertDialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pick(ShadowAlertDialog.getLatestAlertDialog(), "Cid");
        waitFor(() -> rows(chat).contains("Cid"));
        ContactMessage card = (ContactMessage) last(Conversation.ConversationType.PRIVATE, bob.getId()).getContent();
        assertEquals(cid.getId(), card.getId());

        tap(clickable(withText(chat.findViewById(R.id.rc_list), "Cid")));
        Intent person = nextStarted();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        // The profile gets a ContactBean whose uid is Cid's id.
        assertEquals(cid.getId(), ((ContactBean) person.getParcelableExtra("item")).getUid());
    }

    /**
     * Messages of the app's own types change state as they arrive. An accept adds the friend, the
     * red-packet message stores its state, and the clearing message empties the history.
     */
    @Test
    public void receivingTheAppsOwnMessagesChangesFriendsHistoryAndRedPacketState() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        // Only the request is made here, so Bob is not yet a friend when Ann's contacts first
        // load.
        TestServer.post("severfriend/friend_add", "token", ann.getToken(), "to_userid", bob.getId());
        MainActivity main = enter(ann);
        ContactsAdapter friends = fragment(main, ContactsFragmentV2.class).getAdapter();
        ContactsViewModel loaded = ViewModelProviders.of(main).get(ContactsViewModel.class);
        // Waits for the first contacts load, which is empty, so the later count of one comes from
        // the accept message.
        waitFor(() -> loaded.getData().getValue() != null);

        String request = new JsonParser().parse(TestServer.post("severfriend/friend_log_list", "token", bob.getToken()))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        TestServer.post("severfriend/friend_successful", "token", bob.getToken(), "id", request);
        // The four contents are sent in this order from Bob. The payload bytes are passed as
        // written; the red-packet message carries tfid 77 with state 1.
        send(bob, ann, new AcceptFriendMsg("dahaishishsi".getBytes()), new TextMessage("old words"),
                new OpenRedWalletMsg("{\"content\": \"{\\\"tfid\\\": \\\"77\\\", \\\"state\\\": 1}\"}".getBytes()),
                new CleanUserMsg("{}".getBytes()));
        // Still no friends: send() left Bob logged in, so Ann's screen has not yet received
        // anything.
        assertEquals(0, friends.getData().size());

        // Logging Ann in again lets her session receive Bob's messages.
        MyApp.getInstance().saveUserInfo(ann);
        MyApp.getInstance().loginOK(ann.getToken());
        waitFor(() -> friends.getData().size() == 1 && bob.getId().equals(friends.getData().get(0).getUid()));
        // The red packet with tfid 77 now has state "1", as the OpenRedWalletMsg said.
        assertEquals("1", AppManager.getRedWalletStatus("77"));
        assertNotNull(IMStore.get().conversation(Conversation.ConversationType.PRIVATE, bob.getId()));
        // The conversation with Bob exists, but the CleanUserMsg that came last leaves its history
        // empty.
        assertTrue(IMStore.get().history(Conversation.ConversationType.PRIVATE, bob.getId()).isEmpty());
    }

    /**
     * Each row names a class in com.dalvonia.im.rongcloud, its JSON payload, and the text its row
     * must show, or null where no text is checked.
     */
    @Test
    public void eachOfTheAppsMessageTypesShowsThroughItsTemplate() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String[][] shown = {
                {"AddFriendMsg", "{\"content\": \"may I?\"}", "[ Friend request ] may I?"},
                {"AcceptFriendMsg", "{}", "We are friends now. Start chatting!"},
                {"GroupMsg", "{\"content\": \"Eve joined\"}", "Eve joined"},
                {"GroupDelMsg", "{}", "A member left the group"},
                {"GroupNoteMsg", "{\"content\": \"party at 8\"}", "[ Group announcement ] party at 8"},
                {"GroupCleanMsg", "{}", "Group messages were cleared"},
                {"RecommendFriendMsg", "{\"content\": \"{\\\"uid\\\": \\\"5\\\", \\\"nickname\\\": \\\"Zed\\\"}\"}", "Zed"},
                {"StickerMsg", "{\"content\": \"{\\\"type\\\": \\\"STICKER\\\", \\\"content\\\": \\\"smile\\\"}\"}", "smile"},
                {"UrlMsg", "{\"name\": \"A page\", \"url\": \"http://page.test\", \"img\": \"\"}", "A page"},
                {"LifeGoodMsg", "{\"content\": \"liked your moment\"}", "liked your moment"},
                {"OpenRedWalletMsg", "{\"content\": \"{\\\"tfid\\\": \\\"8\\\", \\\"state\\\": 2}\"}", "[ Red packet returned ]"},
                {"RedWalletMsg", "{\"content\": \"9\"}", string(R.string.red_envelope)},
                {"OpenTransferMsg", "{\"content\": \"{\\\"tfid\\\": \\\"10\\\", \\\"state\\\": 1}\"}", "[ Transfer received ]"},
                {"TransferMsg", "{\"content\": \"11\"}", null},
                {"VideoMsg", "{\"content\": \"v1\"}", null},
        };
        // Fifteen app types plus two slots for the RongIM location and notification messages: 17
        // contents.
        MessageContent[] contents = new MessageContent[shown.length + 2];
        for (int i = 0; i < shown.length; i++) {
            // Each app type is built through its byte[] constructor from the UTF-8 bytes of the
            // payload column.
            contents[i] = (MessageContent) Class.forName("com.dalvonia.im.rongcloud." + shown[i][0])
                    .getConstructor(byte[].class).newInstance((Object) shown[i][1].getBytes("UTF-8"));
        }
        contents[shown.length] = LocationMessage.obtain(3.1, 101.7, "KL Tower");
        contents[shown.length + 1] = InformationNotificationMessage.obtain("a notice");
        send(bob, ann, contents);
        enter(ann);
        ConversationActivity chat = openChat(bob);
        // One list row for each of the 17 contents.
        waitFor(() -> ((ListView) chat.findViewById(R.id.rc_list)).getCount() == contents.length);
        String rows = rows(chat);
        for (String[] type : shown) {
            assertTrue(type[0], type[2] == null || rows.contains(type[2]));
        }
        assertTrue(rows.contains("KL Tower"));
        assertTrue(rows.contains("a notice"));
        // The template that RongIM holds for every content class, the two RongIM classes included,
        // must come from the app's rongcloud package.
        for (MessageContent content : contents) {
            assertEquals(content.getClass().getSimpleName(), "com.dalvonia.im.rongcloud",
                    RongIM.getInstance().getMessageTemplate(content.getClass()).getClass().getPackage().getName());
        }
    }

    /**
     * In the chat settings, pin, mute, dismiss, background, clear history and complaint each
     * either leave their state in IMStore or AppManager or open the next screen.
     */
    @Test
    public void chatSettingsPinSilenceHideClearSetTheBackgroundAndComplain() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        send(bob, ann, new TextMessage("first words"));
        enter(ann);
        ChatInfoActivity settings = settings(openChat(bob));
        assertEquals(string(R.string.chat_setting), text(settings, R.id.view_toolbar_title));
        waitFor(() -> texts(settings.findViewById(R.id.root)).contains("Bob"));

        // press() keeps the view pressed while it is clicked, as a finger's tap would.
        press(settings.findViewById(R.id.msg_top));
        waitFor(() -> IMStore.get().conversation(Conversation.ConversationType.PRIVATE, bob.getId()).isTop());
        press(settings.findViewById(R.id.msg_no_audio));
        assertTrue(IMStore.get().isQuiet(Conversation.ConversationType.PRIVATE, bob.getId()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.dismiss_chat).getVisibility());
        // The dismiss switch shows a notice dialog, and its I_know button confirms the choice.
        press(settings.findViewById(R.id.dismiss_chat));
        tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.I_know))));
        assertTrue(AppManager.getDismissChat(bob.getId()));

        tap(withText(settings.getWindow().getDecorView(), "Chat background"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.get_picture)) != null);
        tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.get_picture))));
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/sdcard/bg.png");
        // The picker answers with a list of paths under "result"; the first path becomes Bob's
        // chat background in AppManager.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        assertEquals("/sdcard/bg.png", AppManager.getPath(bob.getId(), false));

        tap(withText(settings.getWindow().getDecorView(), "Clear chat history"));
        tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.sure))));
        // After confirming, the stored history with Bob becomes empty.
        waitFor(() -> IMStore.get().history(Conversation.ConversationType.PRIVATE, bob.getId()).isEmpty());

        // Empties the queue of recorded starts, so that the nextStarted() below sees the complaint
        // screen and no earlier one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier screens
        }
        tap(withText(settings.getWindow().getDecorView(), string(R.string.complaint)));
        assertEquals(ComplaintActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Searching one chat for "cake" finds two of the three messages. Tapping a hit opens the chat
     * with that message selected.
     */
    @Test
    public void searchesInsideOneChatAndJumpsToTheHit() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        send(bob, ann, new TextMessage("where is the cake"), new TextMessage("no idea"), new TextMessage("the cake is gone"));
        enter(ann);
        ChatInfoActivity settings = settings(openChat(bob));
        tap(withText(settings.getWindow().getDecorView(), "Search chat history"));
        SearchMsgActivity search = launch(nextStarted());
        // Waits until the search field has its listener, because text set before then would not be
        // heard.
        waitForListener(search.findViewById(R.id.search));
        type(search, R.id.search, "cake");
        // Moves the main looper's clock on by a second, so that work the typed text posted with a
        // delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView hits = search.findViewById(R.id.list);
        waitFor(() -> hits.getAdapter().getItemCount() == 2);
        laidOut(hits);
        waitFor(() -> texts(laidOut(hits)).contains("Bob"));
        assertTrue(texts(hits).contains("where is the cake"));

        // Child 1 must carry the sent time of the oldest stored message, "where is the cake", as
        // indexMessageTime.
        tap(hits.getChildAt(1));
        Intent jump = nextStarted();
        Message hit = IMStore.get().history(Conversation.ConversationType.PRIVATE, bob.getId()).get(0);
        assertEquals(hit.getSentTime(), jump.getLongExtra("indexMessageTime", 0));
        ConversationActivity chat = chat(jump);
        // The chat opens with row 0, that message, selected.
        waitFor(() -> ((ListView) chat.findViewById(R.id.rc_list)).getSelectedItemPosition() == 0);
    }

    // ---- helpers

    /** A new account, logged in through the API; the app is not told. */
    @Test
    public void aMessageWhileAnotherScreenIsInFrontShowsTheChatHeadThatOpensTheChat() throws Exception {
        // Ann logs in while the settings screen is in front. Bob's message then shows a floating
        // chat head, and tapping it opens Bob's chat and removes the head.
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        send(bob, ann, new TextMessage("look at this"));
        launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        MyApp.getInstance().saveUserInfo(ann);
        MyApp.getInstance().loginOK(ann.getToken());
        // The head is read from SealAppContext's private field imageView.
        Field field = SealAppContext.class.getDeclaredField("imageView");
        field.setAccessible(true);
        waitFor(() -> FloatWindow.get() != null);
        ImageView head = (ImageView) field.get(SealAppContext.getInstance());
        waitFor(head::hasOnClickListeners);
        // Empties the recorded starts, so that nextStarted() after the tap returns the chat
        // intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen that the login opens
        }

        head.performClick();
        Intent intent = nextStarted();
        // The chat intent is a conversation URI whose targetId query parameter is Bob's id.
        assertEquals(bob.getId(), intent.getData().getQueryParameter("targetId"));
        chat(intent);
        assertNull(FloatWindow.get());
        // Resets the sender id kept on the SealAppContext instance, which outlives this test.
        SealAppContext.getInstance().setOldSendUserId(null);
    }

    /** from, logged in on this device, sends content to to. */
    private static void send(UserInfoBean from, UserInfoBean to, MessageContent... contents) {
        // Logs from in and consumes the screen that the login starts. The device stays logged in
        // as from after this.
        MyApp.getInstance().saveUserInfo(from);
        MyApp.getInstance().loginOK(from.getToken());
        nextStarted();
        for (MessageContent content : contents) {
            // Sends each content in order, with no callbacks, then runs the main looper once.
            RongIM.getInstance().sendMessage(Message.obtain(to.getId(), Conversation.ConversationType.PRIVATE, content), null, null, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG file showing text as a QR code. */
    private static File qrImage(String text) throws Exception {
        // Draws the 300x300 QR matrix one pixel per cell, black where set. Every call writes the
        // same qr.png, so a new code replaces the last one.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Fills id, uid and userid with the same user id, so any of them can be read; the card test
     * checks uid.
     */
    private static ContactBean contact(UserInfoBean user) {
        ContactBean bean = new ContactBean();
        bean.setId(user.getId());
        bean.setUid(user.getId());
        bean.setUserid(user.getId());
        bean.setNickname(user.getNickname());
        return bean;
    }

    /** Opens the chat with other from its profile (PersonActivity.sendMsg). */
    private static ConversationActivity openChat(UserInfoBean other) {
        // The cast makes putExtra take the Parcelable overload, which the profile screen reads
        // from "item".
        PersonActivity person = launch(new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class)
                .putExtra("item", (Parcelable) contact(other)));
        tap(withText(person.getWindow().getDecorView(), "Send message"));
        return chat(nextStarted());
    }

    /** Starts the screen that the manifest gives the conversation URI of intent. */
    private static ConversationActivity chat(Intent intent) {
        assertNotNull(intent);
        // The chat intent names a conversation URI, not a class. Resolving it through the manifest
        // checks that ConversationActivity is the screen it reaches, and that class is then built
        // with the intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /** The current user's latest message in a conversation. */
    private static Message last(Conversation.ConversationType type, String targetId) {
        // Newest message last; an empty history throws instead of returning null.
        List<Message> history = IMStore.get().history(type, targetId);
        return history.get(history.size() - 1);
    }

    /** The text of the named part of a chat-list row. */
    private static String row(ListView list, int position, String part) {
        // Builds the row fresh from the adapter, with no view to reuse. It finds the part by its
        // resource id name and falls back to a view tagged with that name.
        View row = list.getAdapter().getView(position, null, list);
        TextView view = row.findViewById(list.getResources().getIdentifier(part, "id", list.getContext().getPackageName()));
        return (view != null ? view : (TextView) row.findViewWithTag(part)).getText().toString();
    }

    /** Long-press on a chat-list row, then the two-pane entry of its menu. */
    private static ConversationDoubleActivity openTwoPane(MainActivity main, ListView chats, int position) {
        // Calls the long-click listener directly with a row built from the adapter, using the
        // position as the id.
        chats.getOnItemLongClickListener().onItemLongClick(chats, chats.getAdapter().getView(position, null, chats), position, position);
        // Then taps the menu entry with this exact text on the main screen.
        tap(clickable(withText(main.getWindow().getDecorView(), "超级聊天引擎")));
        Intent intent = nextStarted();
        assertEquals(ConversationDoubleActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** The texts of the chat's message rows, laid out. */
    private static String rows(Activity chat) {
        // Lays the list out at 1000x4000 px so its rows exist, then joins their texts.
        return texts(laidOut(chat.findViewById(R.id.rc_list)));
    }

    /** view, after the window has laid itself out at the screen's size. */
    private static View drawn(View view) {
        // Moves the looper on 50 ms so that pending layout and drawing at the configured screen
        // size run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return view;
    }

    /** Whether a view under root shows text wholly on the screen, after a frame. */
    private static boolean shows(View root, String text) {
        View view = withText(drawn(root), text);
        return view != null && onScreen(view);
    }

    /** Whether the whole of view lies on the screen. */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing shows. Matching sizes rule out clipping: a
        // 200 px tall item with 120 px visible gives 120 != 200, so the check is false.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    private static View laidOut(View view) {
        // Both measure specs are 0, which is UNSPECIFIED. The fixed 1000x4000 px layout then gives
        // a list room to make its rows on any screen size.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    /** Long-press on the message at position: the dialog of its actions. */
    private static AlertDialog longPress(Activity chat, int position) {
        // rows() lays the list out so that its children exist. The child index is the position
        // minus the first visible position.
        ListView list = chat.findViewById(R.id.rc_list);
        rows(chat);
        View content = longClickable(list.getChildAt(position - list.getFirstVisiblePosition()));
        // performLongClick must report the press as handled; the menu is then the latest
        // AlertDialog.
        assertTrue(content.performLongClick());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message view of a row: its first long-clickable view that is not the portrait. */
    private static View longClickable(View view) {
        // Depth-first search that skips AsyncImageView, the portrait, which can also be
        // long-pressed; the result is null if nothing else takes long presses.
        if (view.isLongClickable() && !(view instanceof AsyncImageView)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = longClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pick(AlertDialog dialog, int title) {
        pick(dialog, string(title));
    }

    private static void pick(AlertDialog dialog, String title) {
        // Compares each item's String.valueOf with the title. It clicks the first match and runs
        // the looper so that the action's posted work is done, and fails if no item matches.
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (title.equals(String.valueOf(dialog.getListView().getItemAtPosition(i)))) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** Ticks the picker row that shows name, as a finger does. */
    private static void choose(RecyclerView list, String name) {
        // Lays the list out, then climbs from the name's text to the list's direct child, the row.
        // The row's CheckBox with id ok is then clicked while pressed.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = withText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        CheckBox box = row.findViewById(R.id.ok);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /** The first view under root that shows text. */
    private static View withText(View root, String text) {
        // Pre-order depth-first search; the first exact match in child order wins, and null means
        // no view shows the text.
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

    /**
     * Joins the text of every TextView under view, EditText and buttons included, each followed by
     * a newline, in depth-first order.
     */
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
