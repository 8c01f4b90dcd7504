/*
 * Drives the app's moments features end to end under Robolectric: posting text, picture, video and
 * scheduled moments, feed tabs, likes, comments, forwards, reports, albums, follow lists, like and
 * comment notices, and the discover tile's badge. Each test sets up accounts, friendships, follows
 * and posts through server calls, logs one account in, then taps views and reads rows. A started
 * intent is only recorded, so a test launches it itself and hands the launched screen's result
 * back to its starter with receiveResult, innermost screen first. Private helpers post moments,
 * find views by type or label, lay out rows for reading and read the badge.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.rongcloud.LifeGoodMsg;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.dynamic.CommentsFragment;
import com.dalvonia.im.view.dynamic.LikeFragment;
import com.dalvonia.im.view.dynamic.MsgDetailActivity;
import com.dalvonia.im.view.dynamic.MsgListActivity;
import com.dalvonia.im.view.focus.MyFocusActivity;
import com.dalvonia.im.view.focus.OtherFocusActivity;
import com.dalvonia.im.view.imgmoment.ChooseFriendActivity;
import com.dalvonia.im.view.imgmoment.ImgListActivity;
import com.dalvonia.im.view.imgmoment.ImgMomentActivity;
import com.dalvonia.im.view.imgmoment.MyPhotoActivity;
import com.dalvonia.im.view.imgmoment.SendImgActivity;
import com.dalvonia.im.view.imgmoment.SetTimeoutActivity;
import com.dalvonia.im.view.imgmoment.WhoCanSeeActivity;
import com.dalvonia.im.view.imgmoment.msg.MsgListDialogFragment;
import com.dalvonia.im.view.other.ComplaintV2Activity;
import com.lzy.okgo.OkGo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;

import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import q.rorbin.badgeview.QBadgeView;

/** Moments, follows, moment notices, the discover dot for moments. */
public class MomentsTest extends AppTestBase {

    /**
     * A friend sees the text moment in their feed and a stranger does not. Position 0 of the feed
     * holds a header row, whose nested list changes with follows in another test here, so the
     * first moment is read at position 1.
     */
    @Test
    public void postsATextMomentOnABackgroundThatFriendsSeeInTheirFeed() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cat = account("Cat");
        befriend(ann, bob);
        logIn(ann);
        ImgMomentActivity feed = feed();
        tap(feed.findViewById(R.id.send));
        // The send screen is launched from the exact intent the feed started, because
        // receiveResult below matches the result to that intent.
        Intent started = nextStarted();
        SendImgActivity send = launch(started);
        type(send, R.id.text, "Sunny day");
        tap(send.findViewById(R.id.bg03));
        ok(send);
        waitFor(send::isFinishing);
        // 200 is the code the send screen sets on success. The feed only gets it through the
        // hand-over on the next line, since nothing delivers results between activities here.
        assertEquals(200, shadowOf(send).getResultCode());
        shadowOf(feed).receiveResult(started, 200, shadowOf(send).getResultIntent());
        RecyclerView list = feed.findViewById(R.id.list);
        waitFor(() -> "Sunny day".equals(rowText(list, 1, R.id.content)));

        // Logging in as the friend and opening a fresh feed queries the server again as that
        // account.
        logIn(bob);
        RecyclerView bobs = feed().findViewById(R.id.list);
        waitFor(() -> "Sunny day".equals(rowText(bobs, 1, R.id.content)));
        logIn(cat);
        RecyclerView cats = feed().findViewById(R.id.list);
        // The stranger's feed has two items, yet position 1 shows no content text (its row or text
        // view is missing or hidden), so the moment is not listed for them.
        waitFor(() -> cats.getAdapter().getItemCount() == 2 && rowText(cats, 1, R.id.content) == null);
    }

    /**
     * Pictures chosen in the picker go only to the friend ticked on the who-can-see screen, and
     * the no-forward switch is what the server later reports as guard 0.
     */
    @Test
    public void postsPicturesFromThePickerToChosenFriendsWithoutForwarding() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cat = account("Cat");
        befriend(ann, bob);
        befriend(ann, cat);
        logIn(ann);
        SendImgActivity send = launch(new Intent(RuntimeEnvironment.getApplication(), SendImgActivity.class));
        tap(send.findViewById(R.id.add));
        // a picker that answers OK with nothing chosen
        shadowOf(send).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>()));
        // After the empty answer the add button still opens the picker. The two files then give
        // exactly two entries in the picture list.
        tap(send.findViewById(R.id.add));
        pick(send, nextStarted(), "blue.png", "green.jpg");
        RecyclerView pictures = send.findViewById(R.id.list);
        assertEquals(2, pictures.getAdapter().getItemCount());

        // Three screens nest here: send starts who-can-see, which starts the friend chooser.
        // Results go back innermost first, chooser to who-can-see and then who-can-see to send,
        // each with the intent recorded when that screen started.
        tap(send.findViewById(R.id.who_can_see));
        Intent whoIntent = nextStarted();
        WhoCanSeeActivity who = launch(whoIntent);
        tap(who.findViewById(R.id.radioButton10));
        Intent chooseIntent = nextStarted();
        ChooseFriendActivity choose = launch(chooseIntent);
        RecyclerView friends = ((ViewGroup) choose.findViewById(R.id.root)).findViewById(R.id.list);
        // The friend list loads asynchronously, so both friends must be bound before the loop
        // looks for a name.
        waitFor(() -> friends.getAdapter().getItemCount() >= 2);
        // Only the row whose name reads "Bob" gets its check pressed, leaving the other friend out
        // of the audience.
        for (int i = 0; i < friends.getAdapter().getItemCount(); i++) {
            if ("Bob".equals(rowText(friends, i, R.id.name))) {
                press(row(friends, i).findViewById(R.id.ok));
            }
        }
        ok(choose);
        shadowOf(who).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        ok(who);
        shadowOf(send).receiveResult(whoIntent, shadowOf(who).getResultCode(), shadowOf(who).getResultIntent());
        // Chosen names are joined with a trailing comma, so a single friend reads "Bob,".
        assertEquals("Bob,", text(send, R.id.user_name));
        press(send.findViewById(R.id.no_forward));

        ok(send);
        waitFor(send::isFinishing);
        // Querying as each friend checks the audience on the server: the chosen friend gets one
        // moment with two images and guard 0, and the other friend gets none.
        JsonArray bobs = data(call("life/friends_listV1", bob, "type", "2")).getAsJsonArray();
        assertEquals(1, bobs.size());
        JsonArray img = bobs.get(0).getAsJsonObject().getAsJsonArray("img");
        assertEquals(2, img.size());
        // Image entries come back Base64-encoded. The decoded text contains "/files/", so the
        // entries point at uploaded files rather than the local gallery paths.
        assertTrue(new String(Base64.getDecoder().decode(img.get(0).getAsString())).contains("/files/"));
        assertEquals(0, bobs.get(0).getAsJsonObject().get("guard").getAsInt());
        assertEquals(0, data(call("life/friends_listV1", cat, "type", "2")).getAsJsonArray().size());
    }

    /**
     * Whitespace-only text is refused with a message and the screen stays open. A moment scheduled
     * a couple of minutes ahead is stored for its author but not yet shown to a friend.
     */
    @Test
    public void anEmptyPostGetsTheMessageAndAScheduledPostWaitsForItsTime() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        logIn(ann);
        SendImgActivity send = launch(new Intent(RuntimeEnvironment.getApplication(), SendImgActivity.class));
        type(send, R.id.text, "  ");
        ok(send);
        waitFor(() -> "Please enter content".equals(toast()));
        assertFalse(send.isFinishing());

        // 0:00 today is already past, so the timeout screen refuses it with the set_after_time
        // message.
        tap(send.findViewById(R.id.set_time));
        Intent timeIntent = nextStarted();
        SetTimeoutActivity timeout = launch(timeIntent);
        TimePicker clock = timeout.findViewById(R.id.tp_custom);
        clock.setHour(0);
        clock.setMinute(0);
        ok(timeout);
        waitForToast(R.string.set_after_time);
        // Worked case: at 23:58:40, now plus two minutes is 00:00:40 on the next day, hour 0 with
        // minute under 2, which a today-only picker cannot take. Sleeping 150 s moves now to
        // 00:01:10, and the recomputed target 00:03:10 falls on the new day.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 2);
        if (later.get(Calendar.HOUR_OF_DAY) == 0 && later.get(Calendar.MINUTE) < 2) {
            Thread.sleep(150_000); // the picker offers today's times only: wait for the next day
            later = Calendar.getInstance();
            later.add(Calendar.MINUTE, 2);
        }
        // The picker works in whole minutes, so the target's seconds are dropped.
        clock.setHour(later.get(Calendar.HOUR_OF_DAY));
        clock.setMinute(later.get(Calendar.MINUTE));
        ok(timeout);
        shadowOf(send).receiveResult(timeIntent, shadowOf(timeout).getResultCode(), shadowOf(timeout).getResultIntent());
        // Calendar months start at 0, hence the +1. No field is zero-padded, so five past nine
        // shows as "9:5" in the expected text.
        assertEquals(later.get(Calendar.YEAR) + "-" + (later.get(Calendar.MONTH) + 1) + "-" + later.get(Calendar.DATE) + " "
                + later.get(Calendar.HOUR_OF_DAY) + ":" + later.get(Calendar.MINUTE), text(send, R.id.time));
        type(send, R.id.text, "Soon");
        ok(send);
        waitFor(send::isFinishing);
        // The scheduled moment already counts in the author's own list, while the friend's list
        // stays empty until its time.
        assertEquals(1, data(call("life/friends_listV1", ann, "type", "2")).getAsJsonArray().size());
        assertEquals(0, data(call("life/friends_listV1", bob, "type", "2")).getAsJsonArray().size());
    }

    /**
     * A video chosen through the dialog's local option comes back under the "selectItems" key,
     * unlike the pictures' "result". The server then holds a JSON object in the moment's video
     * field.
     */
    @Test
    public void aVideoPostGoesThroughTheVideoUpload() throws Exception {
        UserInfoBean ann = account("Ann");
        logIn(ann);
        SendImgActivity send = launch(new Intent(RuntimeEnvironment.getApplication(), SendImgActivity.class));
        tap(send.findViewById(R.id.add_video));
        choose(send, string(R.string.choose_from_locat));
        Intent picker = nextStarted();
        ArrayList<String> video = new ArrayList<>();
        video.add(new File("tools/gallery/clip.mp4").getAbsolutePath());
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", video));
        type(send, R.id.text, "My clip");
        ok(send);
        waitFor(send::isFinishing);
        JsonArray mine = data(call("life/friends_listV1", ann, "type", "2")).getAsJsonArray();
        assertTrue(mine.get(0).getAsJsonObject().get("video").isJsonObject());
        RecyclerView list = feed().findViewById(R.id.list);
        waitFor(() -> "My clip".equals(rowText(list, 1, R.id.content)));
    }

    /**
     * Posts go out in order, so the newest lands at position 1: the viewer's own moment, then the
     * friend's posts from 11 down to 1. Position k, for k from 2 to 12, holds "bob " followed by
     * 13 minus k. For example, position 10 is "bob 3" and position 12 is "bob 1".
     */
    @Test
    public void theFeedShowsWhatIMaySeeNewestFirstInPagesAndTabs() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cat = account("Cat");
        befriend(ann, bob);
        for (int i = 1; i <= 11; i++) {
            post(bob, "bob " + i, "4");
        }
        post(ann, "mine", "2");
        post(cat, "cat public", "1");
        post(cat, "cat private", "2");
        logIn(ann);
        ImgMomentActivity feed = feed();
        RecyclerView list = feed.findViewById(R.id.list);
        // The first wait covers ten moments, the own post plus "bob 11" to "bob 3". The next wait
        // needs the two oldest beyond them, which appear only once the feed loads past those ten.
        waitFor(() -> "mine".equals(rowText(list, 1, R.id.content)) && "bob 3".equals(rowText(list, 10, R.id.content)));
        waitFor(() -> "bob 1".equals(rowText(list, 12, R.id.content)));

        TabLayout tabs = feed.findViewById(R.id.tab_layout);
        // Tab 1 lists the stranger's type-1 moment but not their type-2 one, even though the
        // type-2 one was posted later.
        tabs.getTabAt(1).select();
        waitFor(() -> "cat public".equals(rowText(list, 1, R.id.content))); // the newer "cat private" is not there
        // Waiting for every request to finish keeps this tab's answer from landing after the next
        // tab is chosen and replacing that tab's list.
        answered();
        tabs.getTabAt(2).select();
        // Before the follow, tab 2 holds just two items, with no content at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && rowText(list, 1, R.id.content) == null);
        // The follow goes straight to the server, not through the UI, so only a reload of tab 2
        // can show it.
        call("focus/dongtai_focus", ann, "to_userid", cat.getId());
        tabs.getTabAt(0).select();
        answered(); // the app shows whichever list answers last
        tabs.getTabAt(2).select();
        // Once followed, the stranger's type-1 moment appears in tab 2.
        waitFor(() -> "cat public".equals(rowText(list, 1, R.id.content)));
    }

    /**
     * Likes and follows on a friend's moment toggle back and forth. A forward copies the moment
     * into the viewer's own list with a quote prefix, and a delete removes one of the viewer's
     * moments.
     */
    @Test
    public void likesForwardsFollowsAndDeletesFromTheFeed() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String bobs = post(bob, "Hello", "1");
        post(ann, "Mine", "1");
        logIn(ann);
        RecyclerView list = feed().findViewById(R.id.list);
        waitFor(() -> "Hello".equals(rowText(list, 2, R.id.content)));
        // The viewer's own moment at position 1 offers no follow button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.focus).getVisibility());

        tap(row(list, 2).findViewById(R.id.like));
        // The like label is the good string, a space and the count. A second tap takes the count
        // back to 0.
        waitFor(() -> (string(R.string.good) + " 1").equals(rowText(list, 2, R.id.like)));
        tap(row(list, 2).findViewById(R.id.like));
        waitFor(() -> (string(R.string.good) + " 0").equals(rowText(list, 2, R.id.like)));

        tap(row(list, 2).findViewById(R.id.focus));
        // The header row's nested list grows to one entry when following and drops back to zero on
        // unfollow, alongside the follow button's label.
        RecyclerView following = find(row(list, 0), RecyclerView.class);
        waitFor(() -> string(R.string.cancel_foucs).equals(rowText(list, 2, R.id.focus)) && following.getAdapter().getItemCount() == 1);
        tap(row(list, 2).findViewById(R.id.focus));
        waitFor(() -> string(R.string.add_foucs).equals(rowText(list, 2, R.id.focus)) && following.getAdapter().getItemCount() == 0);

        tap(row(list, 2).findViewById(R.id.forward));
        // The forward button opens a dialog whose forward entry must be tapped to confirm.
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.forward)));
        waitForToast(R.string.forward_ok);
        JsonObject forwarded = data(call("life/find", ann, "user_id", ann.getId())).getAsJsonArray().get(0).getAsJsonObject();
        // The forward's content, stored Base64, reads "//@" plus the author's name, a colon, a
        // space and the original text. The original's reprint count rises to 1.
        assertEquals("//@Bob: Hello", decode(forwarded.get("content").getAsString()));
        assertEquals(1, data(call("life/friends_content", bob, "uid", bobs)).getAsJsonObject().get("reprint").getAsInt());

        // Before the delete the viewer owns two moments, their own post and the forward.
        // Afterwards one remains and "Hello" is the first moment in the feed.
        tap(row(list, 1).findViewById(R.id.del));
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.del)));
        waitFor(() -> "Hello".equals(rowText(list, 1, R.id.content)));
        assertEquals(1, data(call("life/find", ann, "user_id", ann.getId())).getAsJsonArray().size());
    }

    /**
     * The more menu's report entry starts the complaint screen with type "2" and the moment's uid.
     * Its translation entry rewrites the row text as the tran_context label, a newline, the
     * original text and another newline, followed by the translation.
     */
    @Test
    public void reportsAndTranslatesAMoment() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String bobs = post(bob, "Selamat pagi", "1");
        logIn(ann);
        ImgMomentActivity feed = feed();
        RecyclerView list = feed.findViewById(R.id.list);
        waitFor(() -> "Selamat pagi".equals(rowText(list, 1, R.id.content)));
        tap(row(list, 1).findViewById(R.id.more));
        choose(feed, string(R.string.report));
        Intent report = nextStarted();
        assertEquals(ComplaintV2Activity.class.getName(), report.getComponent().getClassName());
        assertEquals("2", report.getStringExtra("type"));
        assertEquals(bobs, report.getStringExtra("id"));

        tap(row(list, 1).findViewById(R.id.more));
        choose(feed, string(R.string.translation));
        waitFor(() -> rowText(list, 1, R.id.content).startsWith(string(R.string.tran_context) + "\nSelamat pagi\n"));
    }

    /**
     * The detail screen opens from a tapped feed row. Its like, comment and forward actions each
     * raise the matching server counter (zang, comment, reprint) to 1. Unlike the feed, the
     * detail's like label has no space before the count.
     */
    @Test
    public void theDetailOpensFromTheFeedAndLikesCommentsAndForwards() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String bobs = post(bob, "Look at this", "1");
        logIn(ann);
        RecyclerView list = feed().findViewById(R.id.list);
        waitFor(() -> "Look at this".equals(rowText(list, 1, R.id.content)));
        tap(row(list, 1));
        FragmentActivity detail = launch(nextStarted());
        assertEquals("Look at this", text(detail, R.id.content));

        tap(detail.findViewById(R.id.like));
        waitFor(() -> (string(R.string.good) + "1").equals(text(detail, R.id.like)));
        tap(detail.findViewById(R.id.comment));
        // The comment dialog is found by its fragment tag.
        MsgListDialogFragment comments = (MsgListDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("MsgListDialogFragment");
        ((TextView) comments.getView().findViewById(R.id.send_msg)).setText("Where is it?");
        tap(comments.getView().findViewById(R.id.send));
        waitForToast(R.string.send_ok);
        tap(detail.findViewById(R.id.forward));
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.forward)));
        waitForToast(R.string.forward_ok);
        JsonObject seen = data(call("life/friends_content", bob, "uid", bobs)).getAsJsonObject();
        assertEquals(1, seen.get("zang").getAsInt());
        assertEquals(1, seen.get("comment").getAsInt());
        assertEquals(1, seen.get("reprint").getAsInt());
    }

    /**
     * A picture moment posted with empty text and guard 0 can be liked from the photo list, and
     * the like carries back to the feed, but forwarding it is refused.
     */
    @Test
    public void thePhotoListLikesAndBackUpdatesTheFeedButANoForwardMomentIsNotForwarded() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        // The single picture is the Base64 of a test-server URL. imgs is sent as a
        // comma-terminated list of such entries.
        String picture = Base64.getEncoder().encodeToString((TestServer.start() + "/files/none.png").getBytes());
        call("life/add_friend", bob, "content", "", "imgs", picture + ",", "type", "1", "guard", "0");
        logIn(ann);
        ImgMomentActivity feed = feed();
        RecyclerView list = feed.findViewById(R.id.list);
        // Waits until row 1 is bound and holds its nested picture list.
        waitFor(() -> row(list, 1) != null && find(row(list, 1), RecyclerView.class) != null);
        RecyclerView pictures = find(row(list, 1), RecyclerView.class);
        // For this guard-0 moment the feed row's forward button is disabled.
        assertFalse(row(list, 1).findViewById(R.id.forward).isEnabled());
        tap(row(pictures, 0));
        Intent started = nextStarted();
        ImgListActivity photos = launch(started);
        tap(view(photos.getWindow().getDecorView(), string(R.string.good) + "0"));
        waitFor(() -> view(photos.getWindow().getDecorView(), string(R.string.good) + "1") != null);
        assertTrue(photos.findViewById(R.id.forward).getWidth() > 0); // the action bar shows its actions

        tap(photos.findViewById(R.id.forward));
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.forward)));
        // The photo list still offers forwarding, so the refusal shows up as a dialog and the
        // viewer's own list stays empty.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Forwarding is not allowed") != null);
        assertEquals(0, data(call("life/find", ann, "user_id", ann.getId())).getAsJsonArray().size());

        // The result read after onBackPressed carries the like. The feed row reads "good 1"
        // straight after receiving it, with no wait.
        photos.onBackPressed();
        shadowOf(feed).receiveResult(started, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertEquals(string(R.string.good) + " 1", rowText(list, 1, R.id.like));
    }

    /**
     * Comments load into the dialog, and tapping a comment turns the next message into a reply to
     * its author. A blank reply is refused, and the sent reply is stored with to_id set to the
     * replied-to user.
     */
    @Test
    public void commentsListAndAReplyNamesTheOtherButABlankCommentGetsTheMessage() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cat = account("Cat");
        befriend(ann, bob);
        String bobs = post(bob, "Dinner?", "1");
        // The stranger comments with to_id "-1". The reply below stores a user id there instead.
        call("life/comment_addV1", cat, "video_id", bobs, "to_id", "-1", "content", Base64.getEncoder().encodeToString("Yes!".getBytes()));
        logIn(ann);
        ImgMomentActivity feed = feed();
        RecyclerView list = feed.findViewById(R.id.list);
        waitFor(() -> (string(R.string.comment) + " 1").equals(rowText(list, 1, R.id.comment)));
        tap(row(list, 1).findViewById(R.id.comment));
        MsgListDialogFragment dialog = (MsgListDialogFragment) feed.getSupportFragmentManager().findFragmentByTag("MsgListDialogFragment");
        RecyclerView comments = dialog.getView().findViewById(R.id.list);
        waitFor(() -> "Yes!".equals(rowText(comments, 0, R.id.content)) && "Cat".equals(rowText(comments, 0, R.id.name)));

        tap(row(comments, 0));
        TextView input = dialog.getView().findViewById(R.id.send_msg);
        // The input's hint names the replied-to user with an @ prefix.
        assertEquals("@Cat", input.getHint().toString());
        input.setText("   ");
        tap(dialog.getView().findViewById(R.id.send));
        waitFor(() -> "Please enter content".equals(toast()));
        input.setText("Me too");
        tap(dialog.getView().findViewById(R.id.send));
        waitForToast(R.string.send_ok);
        // The reply shows the me label, the marker string and the target's name before its text.
        // The feed row's comment count rises to 2 without reopening.
        waitFor(() -> comments.getAdapter().getItemCount() == 2
                && (string(R.string.me) + "回复Cat:Me too").equals(rowText(comments, 1, R.id.content)));
        assertEquals(string(R.string.comment) + " 2", rowText(list, 1, R.id.comment));
        JsonObject reply = data(call("life/comment_list", bob, "video_id", bobs)).getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(cat.getId(), reply.get("to_id").getAsString());
        assertEquals(ann.getId(), reply.get("user_id").getAsString());
    }

    /**
     * The viewer's own album opens from the fourth tab of the main screen and keeps a like across
     * recreate. A friend's album opens from the feed row's img view and hides the root block that
     * one's own album shows.
     */
    @Test
    public void myAlbumFromTheMeTabAndAnAuthorsFromTheFeed() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        post(ann, "only me", "2");
        post(bob, "bob public", "1");
        post(bob, "bob private", "2");
        logIn(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        tap(main.findViewById(R.id.myPhotoList));
        // Kept as a controller so recreate() can tear the activity down and build a new one from
        // the same intent.
        ActivityController<MyPhotoActivity> album0 = Robolectric.buildActivity(MyPhotoActivity.class, nextStarted()).setup();
        RecyclerView liked = album0.get().findViewById(R.id.list);
        waitFor(() -> "only me".equals(rowText(liked, 1, R.id.content)));
        tap(row(liked, 1).findViewById(R.id.like));
        waitFor(() -> String.valueOf(rowText(liked, 1, R.id.like)).endsWith("1"));
        // The rebuilt activity loads its list anew, so a like still reading 1 is the stored count
        // and not only the drawn one.
        MyPhotoActivity mine = album0.recreate().get();
        RecyclerView myList = mine.findViewById(R.id.list);
        waitFor(() -> "only me".equals(rowText(myList, 1, R.id.content)));
        idle(300);
        assertTrue(rowText(myList, 1, R.id.like).endsWith("1"));
        // One's own album shows root with its "My focus" and "My fans" links. The friend's album
        // hides it below.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.root).getVisibility());
        tap(view(mine.findViewById(R.id.root), "My focus"));
        assertEquals(MyFocusActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(view(mine.findViewById(R.id.root), "My fans"));
        assertEquals(OtherFocusActivity.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView list = feed().findViewById(R.id.list);
        waitFor(() -> "bob public".equals(rowText(list, 1, R.id.content)));
        tap(row(list, 1).findViewById(R.id.img));
        Intent album = nextStarted();
        // The album title is the author's name followed by the life string.
        assertEquals("Bob" + string(R.string.life), album.getStringExtra("name"));
        MyPhotoActivity bobs = launch(album);
        RecyclerView bobList = bobs.findViewById(R.id.list);
        waitFor(() -> "bob public".equals(rowText(bobList, 1, R.id.content)) && bobList.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, bobs.findViewById(R.id.root).getVisibility());
    }

    /**
     * Mutual followings show the together label, and unfollowing empties the server's list.
     * Following back a fan turns the label to together and gives status "1" on the server. Tapping
     * a fan opens their album by uid.
     */
    @Test
    public void myFollowingsAndFansFollowBackUnfollowAndOpenTheAlbum() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cat = account("Cat");
        call("focus/dongtai_focus", ann, "to_userid", bob.getId());
        // The follow back makes the first pair mutual, while the third account follows without
        // being followed.
        call("focus/dongtai_focus", bob, "to_userid", ann.getId());
        call("focus/dongtai_focus", cat, "to_userid", ann.getId());
        logIn(ann);
        MyFocusActivity following = launch(new Intent(RuntimeEnvironment.getApplication(), MyFocusActivity.class));
        RecyclerView list = following.findViewById(R.id.list);
        waitFor(() -> "Bob".equals(rowText(list, 0, R.id.name)) && string(R.string.together_foucs).equals(rowText(list, 0, R.id.focus)));
        tap(row(list, 0).findViewById(R.id.focus));
        waitFor(() -> string(R.string.add_foucs).equals(rowText(list, 0, R.id.focus)));
        assertEquals("[]", data(call("focus/my_focus_list", ann)).toString());

        OtherFocusActivity fans = launch(new Intent(RuntimeEnvironment.getApplication(), OtherFocusActivity.class));
        RecyclerView fanList = fans.findViewById(R.id.list);
        // Two fans, with the one not followed back read at position 1.
        waitFor(() -> fanList.getAdapter().getItemCount() == 2 && "Cat".equals(rowText(fanList, 1, R.id.name)));
        assertEquals(string(R.string.add_foucs), rowText(fanList, 1, R.id.focus));
        tap(row(fanList, 1).findViewById(R.id.focus));
        waitFor(() -> string(R.string.together_foucs).equals(rowText(fanList, 1, R.id.focus)));
        assertTrue(data(call("focus/other_focus_list", cat)).toString().contains("\"status\":\"1\""));
        tap(row(fanList, 1));
        Intent album = nextStarted();
        assertEquals(MyPhotoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(cat.getId(), album.getStringExtra("uid"));
    }

    /**
     * A friend's like and comment on the viewer's moment arrive as two system messages in one
     * conversation with that friend. The notices screen lists both, and the comment opens the
     * moment.
     */
    @Test
    public void aLikeAndACommentOnMyMomentReachMeAndOpenTheMoment() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        String mine = post(ann, "My cat", "1");
        logIn(ann);
        // Main is set up before the like and comment, so their messages arrive while the
        // conversation list is showing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        call("life/dongtai_clickV1", bob, "vid", mine, "tid", ann.getId());
        call("life/comment_addV1", bob, "video_id", mine, "to_id", "-1", "content", Base64.getEncoder().encodeToString("So cute".getBytes()));
        ListView chats = (ListView) fragment(main, MyConversationListFragment.class).getView();
        // Exactly one conversation holds both messages, with the like message first.
        waitFor(() -> chats.getCount() == 1 && IMStore.get().history(Conversation.ConversationType.SYSTEM, bob.getId()).size() == 2);
        assertTrue(IMStore.get().history(Conversation.ConversationType.SYSTEM, bob.getId()).get(0).getContent() instanceof LifeGoodMsg);
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        Intent started = nextStarted();
        assertEquals(bob.getId(), started.getStringExtra("userid"));
        MsgListActivity notices = launch(started);
        // Likes and comments sit in separate fragments of the notices screen, each with its own
        // list.
        RecyclerView likes = fragment(notices, LikeFragment.class).getView().findViewById(R.id.list);
        waitFor(() -> "Bob".equals(rowText(likes, 0, R.id.tv_name)) && "My cat".equals(rowText(likes, 0, R.id.text)));
        RecyclerView comments = fragment(notices, CommentsFragment.class).getView().findViewById(R.id.list);
        waitFor(() -> "So cute".equals(rowText(comments, 0, R.id.tv_content)));

        tap(row(comments, 0));
        Intent open = nextStarted();
        assertEquals(mine, open.getStringExtra("id"));
        MsgDetailActivity detail = launch(open);
        RecyclerView one = detail.findViewById(R.id.list);
        // The detail lists just this moment at position 0, with no header row, showing its comment
        // count of 1.
        waitFor(() -> "My cat".equals(rowText(one, 0, R.id.content)) && (string(R.string.comment) + " 1").equals(rowText(one, 0, R.id.comment)));
    }

    /**
     * A stranger's moment puts no dot on the discover tile. A friend's new one does once main
     * resumes, and opening the moments feed clears it on the next resume.
     */
    @Test
    public void aFriendsNewMomentPutsADotOnDiscoverThatOpeningMomentsClears() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cat = account("Cat");
        befriend(ann, bob);
        post(cat, "not a friend", "1");
        logIn(ann);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the start-up badge check finish before asserting that no dot shows.
        idle(500);
        assertEquals(0, dot(main.get()));

        post(bob, "news", "1");
        // The dot is expected only after main goes through pause and resume, which the next wait
        // asserts.
        main.pause().resume();
        waitFor(() -> dot(main.get()) == -1);
        // Main is paused before moments open, as when the user leaves it; its resume afterwards is
        // what the final wait observes.
        main.pause();
        tap(find(main.get().findViewById(R.id.shareMyLife), TextView.class));
        RecyclerView list = launch(nextStarted()).findViewById(R.id.list);
        waitFor(() -> "news".equals(rowText(list, 1, R.id.content)));
        main.resume();
        waitFor(() -> dot(main.get()) == 0);
    }

    // ---- helpers

    /** The number on the discover tile of moments: -1 a dot, 0 none. */
    private static int dot(MainActivity main) {
        // Idles first so badge updates queued on the main looper apply before the read.
        // mBadgeNumber is private in QBadgeView, so reflection reads it. A tile without a badge
        // view counts as 0, and a failed lookup fails the test.
        idle(0);
        QBadgeView badge = find(main.findViewById(R.id.shareMyLife), QBadgeView.class);
        try {
            Field number = QBadgeView.class.getDeclaredField("mBadgeNumber");
            number.setAccessible(true);
            return badge == null ? 0 : (int) number.get(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** user posts text with who-can-see type; the new moment's uid. */
    private static String post(UserInfoBean user, String text, String type) {
        // Text travels Base64-encoded and guard is always sent as "1". The uid is read from the
        // first entry of life/find, which these tests treat as the newest moment.
        call("life/add_friend", user, "content", Base64.getEncoder().encodeToString(text.getBytes()), "type", type, "guard", "1");
        return data(call("life/find", user, "user_id", user.getId())).getAsJsonArray().get(0).getAsJsonObject().get("uid").getAsString();
    }

    /**
     * Decodes with the platform default charset, matching the getBytes() used for encoding in this
     * class.
     */
    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64));
    }

    /** The first view of type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, checking root before its children. For a non-group view the loop condition
        // fails at once, so a non-matching leaf returns null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the app's requests have all been answered. */
    private static void answered() {
        // OkGo's requests run on its OkHttp client's dispatcher, so zero running calls means no
        // answer is pending. The idle afterwards lets the callbacks posted to the main thread run.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle(0);
    }

    /** Taps the entry label of the list dialog that activity shows. */
    private static void choose(FragmentActivity activity, String label) {
        // Idles first so the dialog fragment, added through a fragment transaction, is attached
        // before the lookup by tag. If no dialog is found, getView throws NullPointerException.
        idle(0);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("StringListDialogFragment");
        tap(view(dialog.getView(), label));
    }

    /** Answers the image picker that intent opened from activity with files of tools/gallery, as the picker does. */
    private static void pick(Activity activity, Intent intent, String... files) {
        // Paths are made absolute under tools/gallery, relative to the working directory, and sent
        // under the "result" key the image picker answers with.
        ArrayList<String> paths = new ArrayList<>();
        for (String file : files) {
            paths.add(new File("tools/gallery", file).getAbsolutePath());
        }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        idle(0);
    }

    /**
     * Each call starts a new feed activity for whichever account is logged in, so the feed queries
     * the server anew.
     */
    private static ImgMomentActivity feed() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ImgMomentActivity.class));
    }

    /** The view of list row position, after scrolling it into a phone-sized list. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone binds nothing until a layout pass, so the list is measured and laid out
        // at exactly 1000 by 1600 px. A position past the end, or outside what got laid out, has
        // no holder and gives null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of view id in row position; null if the row or the view is not there. */
    private static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // isShown checks this view and every ancestor for visibility, so hidden text counts as
        // absent. That lets tests assert null for a row without shown content.
        TextView text = row == null ? null : row.findViewById(id);
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    /** The view under root that shows label. */
    private static View view(View root, String label) {
        // Depth-first with an exact match on the whole text of any TextView, buttons included
        // since they extend it. The first match wins, and null means none.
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
}
