/*
 * Robolectric tests for short videos: publishing and naming, the feed's paging and tabs, likes,
 * follows, comments and reports, per-user grids with review states and deletion, video messages in
 * chat, full-screen playback through the cache proxy, follow and fan lists, notices about one's
 * own videos, and the discover dot. Videos are put on the server by upload, which sends a file
 * with the VOD upload client using the auth and address the server hands out, and by publish,
 * which posts the VOD id under a binary-encoded title. The tests then open screens as a user would
 * and read pages and rows after laying them out at a fixed 720x1280. Playback is judged by
 * comparing the bytes that HostMedia.READ recorded for a play URL, found by playUrl, with the clip
 * file.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.blankj.utilcode.util.EncodeUtils;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.model.VideoListBean;
import com.dalvonia.im.rongcloud.LifeGoodMsg;
import com.dalvonia.im.rongcloud.VideoMsg;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.dynamic.MsgListActivity;
import com.dalvonia.im.view.dynamic.VideoCommentFragment;
import com.dalvonia.im.view.dynamic.VideoDetailMainActivity;
import com.dalvonia.im.view.dynamic.VideoLikeFragment;
import com.dalvonia.im.view.focus.MyVideoFansActivity;
import com.dalvonia.im.view.focus.MyVideoFocusActivity;
import com.dalvonia.im.view.other.ComplaintV2Activity;
import com.dalvonia.im.view.video.PlayVideoActivity;
import com.dalvonia.im.view.video.SetVideoNameActivity;
import com.dalvonia.im.view.video.SingleVideoActivity;
import com.dalvonia.im.view.video.SingleVideoAnimationActivity;
import com.dalvonia.im.view.video.UserVideoListActivity;
import com.dalvonia.im.view.video.VideoAdapterV4;
import com.dalvonia.im.view.video.VideoFindViewModel;
import com.dalvonia.im.view.video.VideoListActivity;
import com.dalvonia.im.view.video.msg.MsgListDialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velberia.media.httpcache.KSYProxyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import q.rorbin.badgeview.QBadgeView;

/** Short videos, video follows, notices on my videos, the discover dot. */
public class VideosTest extends AppTestBase {
    /**
     * Every published video uses this clip, so its bytes are the expected content in each playback
     * check.
     */
    private static final File CLIP = new File("tools/gallery/clip.mp4");

    @Test
    public void theFeedPlaysPublishedVideosAndLikesAndFollowsTheirAuthor() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        publish(bob, "first clip");
        // The feed lists newest first, so the second clip is expected ahead of the first.
        String second = publish(bob, "second clip");
        VideoListActivity feed = openFeed(ann);
        RecyclerView pages = pages(feed);
        waitFor(() -> titles(pages).size() >= 2);
        assertEquals(Arrays.asList("second clip", "first clip"), titles(pages).subList(0, 2));
        View page = page(pages, 0);
        assertEquals("second clip", text(page, R.id.text));
        assertEquals("Bob", text(page, R.id.name));
        // The thumbnail is hidden once playback begins, so this wait marks the start of playing.
        waitFor(() -> page.findViewById(R.id.img_thumb).getVisibility() == View.GONE);
        // The bytes the player read from the video's play URL must equal the clip exactly.
        assertArrayEquals(clip(), HostMedia.READ.get(playUrl(ann, video(ann, second).get("aly_id").getAsString())));

        // Each check below looks page 0 up again instead of reusing page, so a rebind after the
        // update cannot leave a stale view.
        tap(page.findViewById(R.id.is_like));
        // A like raises the count to 1 and the server marks the video liked; a second tap brings
        // the count back to 0.
        waitFor(() -> "1".equals(text(page(pages, 0), R.id.like_num)));
        assertTrue(video(ann, second).get("zangstatus").getAsBoolean());
        tap(page(pages, 0).findViewById(R.id.is_like));
        waitFor(() -> "0".equals(text(page(pages, 0), R.id.like_num)));
        tap(page(pages, 0).findViewById(R.id.focus));
        // Following flips the button to cancel_foucs and the server's focus flag to true; tapping
        // again reverts both.
        waitFor(() -> string(R.string.cancel_foucs).equals(text(page(pages, 0), R.id.focus)));
        assertTrue(video(ann, second).get("focus").getAsBoolean());
        tap(page(pages, 0).findViewById(R.id.focus));
        waitFor(() -> string(R.string.add_foucs).equals(text(page(pages, 0), R.id.focus)));
        assertFalse(video(ann, second).get("focus").getAsBoolean());

        // After this call to the tests' own server module, scrolling to the second page must still
        // lead to playback.
        TestServer.post("test/vod_age", "seconds", "3001");
        pages.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling alone does not start the next video; the idle scroll state is passed to the
        // layout manager by hand, as after a settled swipe.
        laidOut(pages).getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> page(pages, 1).findViewById(R.id.img_thumb).getVisibility() == View.GONE);
    }

    @Test
    public void theTabsChooseWhoseVideosShowAndPagesOfTenLoadNearTheEnd() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        // Thirteen videos in all: eleven by one author, one by a followed author and one by the
        // viewer.
        for (int i = 1; i <= 11; i++) {
            publish(bob, "bob " + i);
        }
        publish(cid, "cid 1");
        publish(ann, "mine");
        TestServer.post("focus/video_focus", "token", ann.getToken(), "to_userid", cid.getId());
        VideoListActivity feed = openFeed(ann);
        RecyclerView pages = pages(feed);
        // The first load is a page of ten.
        waitFor(() -> titles(pages).size() == 10);
        // The followed author's video leads, then the newest of the eleven, and the viewer's own
        // video is left out of this tab.
        assertEquals(Arrays.asList("cid 1", "bob 11"), titles(pages).subList(0, 2));
        assertFalse(titles(pages).contains("mine"));

        // Page one holds cid 1 and bob 11 down to bob 3; reaching position 9, its last item, and
        // settling loads the next page, which appends bob 2 and bob 1 at 10 and 11.
        pages.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(pages);
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> titles(pages).size() > 10);
        assertEquals(Arrays.asList("bob 2", "bob 1"), titles(pages).subList(10, 12));
        // Loading more keeps the list at position 9 instead of jumping.
        assertEquals(9, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        // Back from a position other than the top scrolls to the first video and does not finish
        // the screen.
        feed.onBackPressed();
        waitFor(() -> ((LinearLayoutManager) laidOut(pages).getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertFalse(feed.isFinishing());

        TabLayout tabs = feed.findViewById(R.id.tab_layout);
        // The floating button is hidden on the first tab and shown on the second, which holds only
        // followed authors' videos.
        assertEquals(View.GONE, feed.findViewById(R.id.floatingActionButton).getVisibility());
        tabs.getTabAt(1).select();
        waitFor(() -> titles(pages).equals(Arrays.asList("cid 1")));
        assertEquals(View.VISIBLE, feed.findViewById(R.id.floatingActionButton).getVisibility());
        tabs.getTabAt(2).select();
        // The third tab starts with the viewer's own video and again loads ten.
        waitFor(() -> titles(pages).size() == 10 && titles(pages).get(0).equals("mine"));
    }

    @Test
    public void moreOffersTheReportAndTheAvatarOpensTheAuthorsVideosAtTheTappedOne() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        String first = publish(bob, "first clip");
        publish(bob, "second clip");
        // A file uploaded but never published does not become a row, which is why the author's
        // grid below counts only two.
        upload(bob, new File("tools/gallery/green.jpg"));
        VideoListActivity feed = openFeed(ann);
        RecyclerView pages = pages(feed);
        waitFor(() -> page(pages, 0) != null && "second clip".equals(text(page(pages, 0), R.id.text)));
        tap(page(pages, 0).findViewById(R.id.more));
        chooseInSheet(feed, string(R.string.report));
        Intent report = nextStarted();
        assertEquals(ComplaintV2Activity.class.getName(), report.getComponent().getClassName());
        // The report screen is told it reports a video by type "1".
        assertEquals("1", report.getStringExtra("type"));

        // Tapping the avatar opens the author's video grid, titled with the nickname followed by
        // the circle string.
        tap(page(pages, 0).findViewById(R.id.img));
        UserVideoListActivity his = launch(nextStarted());
        assertEquals("Bob" + string(R.string.circle), text(his, R.id.view_toolbar_title));
        RecyclerView grid = his.findViewById(R.id.list);
        waitFor(() -> rows(grid) == 2);
        // Viewing someone else's grid hides the root view and each cell's review status; both show
        // on one's own grid.
        assertEquals(View.GONE, his.findViewById(R.id.root).getVisibility());
        assertEquals(View.GONE, laidOut(grid).findViewById(R.id.status).getVisibility());
        // Cell 1 is the older, first clip; its intent carries the author's uid and the pages open
        // at that position, so page 1 is checked.
        tap(grid.getChildAt(1));
        Intent open = nextStarted();
        assertEquals(bob.getId(), open.getStringExtra("uid"));
        RecyclerView hisPages = pages(launch(open));
        waitFor(() -> page(hisPages, 1) != null && "first clip".equals(text(page(hisPages, 1), R.id.text)));
        waitFor(() -> page(hisPages, 1).findViewById(R.id.img_thumb).getVisibility() == View.GONE);
        assertTrue(HostMedia.READ.containsKey(playUrl(ann, video(ann, first).get("aly_id").getAsString())));
    }

    @Test
    public void picksAVideoFromTheGalleryNamesItAndPublishesIt() throws Exception {
        UserInfoBean ann = account("Ann");
        VideoListActivity feed = openFeed(ann);
        tap(feed.findViewById(R.id.button));
        chooseInSheet(feed, string(R.string.choose_from_locat));
        // The picker is started for result; nextStarted drops the same intent from the queue so
        // the following call yields the naming screen.
        Intent pick = shadowOf(feed).getNextStartedActivityForResult().intent;
        nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        // The clip is copied under a new name in the cache directory so the result can carry a
        // file Uri.
        File picked = copy(CLIP, "holiday.mp4");
        shadowOf(feed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        SetVideoNameActivity name = launch(nextStarted());
        type(name, R.id.text, "Holiday");
        ((Toolbar) name.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
        waitFor(() -> name.isFinishing());
        // Confirming a title uploads the file, shows send_ok and closes the naming screen.
        assertEquals(string(R.string.send_ok), toast());

        JsonObject mine = data(TestServer.post("circle/friend_list", "token", ann.getToken(), "userid", ann.getId()))
                .getAsJsonArray().get(0).getAsJsonObject();
        // The server keeps the title binary-encoded, so it is decoded before comparing.
        assertEquals("Holiday", EncodeUtils.binaryDecode(mine.get("title").getAsString()));
        assertEquals(1, mine.get("status").getAsInt());
        // The published video is fetched straight from its play URL and must match the clip byte
        // for byte.
        assertArrayEquals(clip(), read(playUrl(ann, mine.get("aly_id").getAsString())));
    }

    @Test
    public void recordingWithTheCameraGivesTheClipToName() throws Exception {
        UserInfoBean ann = account("Ann");
        VideoListActivity feed = openFeed(ann);
        tap(feed.findViewById(R.id.button));
        chooseInSheet(feed, string(R.string.play_video));
        Intent record = shadowOf(feed).getNextStartedActivityForResult().intent;
        PlayVideoActivity camera = launch(nextStarted());
        View button = camera.findViewById(R.id.btn);
        // The first press starts recording and relabels the button as playing; the second press
        // and release stop it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(string(R.string.playing), ((TextView) button).getText().toString());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(camera::isFinishing);
        // The camera screen finishes with result code 200 and the recorded file's path as an
        // extra.
        assertEquals(200, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertArrayEquals(clip(), Files.readAllBytes(new File(result.getStringExtra("path")).toPath()));

        // Handing that result to the feed starts SetVideoNameActivity with the same path.
        shadowOf(feed).receiveResult(record, 200, result);
        Intent name = nextStarted();
        assertEquals(SetVideoNameActivity.class.getName(), name.getComponent().getClassName());
        assertEquals(result.getStringExtra("path"), name.getStringExtra("path"));
    }

    @Test
    public void anEmptyTitleOrAFileOver20MiBIsNotUploaded() throws Exception {
        UserInfoBean ann = account("Ann");
        enter(ann);
        // 21 MiB allocated with setLength, just over the 20 MiB limit, without writing any
        // content.
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(21 * 1024 * 1024);
        }
        SetVideoNameActivity name = launch(new Intent(RuntimeEnvironment.getApplication(), SetVideoNameActivity.class)
                .putExtra("name", big.getPath()).putExtra("path", big.getPath()));
        Menu menu = ((Toolbar) name.findViewById(R.id.view_toolbar)).getMenu();
        menu.performIdentifierAction(R.id.ok, 0);
        // An empty title is rejected before the size is looked at.
        assertEquals(string(R.string.please_enter_content), toast());
        type(name, R.id.text, "Too long");
        menu.performIdentifierAction(R.id.ok, 0);
        // With a title the size check fails with upload_video_title01, the screen stays open and
        // the server holds no video.
        waitForToast(R.string.upload_video_title01);
        assertFalse(name.isFinishing());
        assertEquals(0, data(TestServer.post("circle/friend_list", "token", ann.getToken(), "userid", ann.getId())).getAsJsonArray().size());
    }

    @Test
    public void myVideosShowTheirReviewAndSeveralAreDeletedAtOnce() throws Exception {
        UserInfoBean ann = account("Ann");
        publish(ann, "one");
        publish(ann, "two");
        // An uploaded picture is published as a video below, giving one video that fails review
        // beside two still in review.
        String picture = upload(ann, new File("tools/gallery/green.jpg"));
        TestServer.post("circle/upload_video", "token", ann.getToken(), "vid", picture, "title", EncodeUtils.binaryEncode("three"));
        MainActivity main = enter(ann);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // The fourth tab holds the entry to the user's own video grid.
        tap(main.findViewById(R.id.myVideoList));
        UserVideoListActivity mine = launch(nextStarted());
        RecyclerView grid = mine.findViewById(R.id.list);
        waitFor(() -> rows(grid) == 3);
        // Newest first: three, a picture, shows audit_failure; two and one show trial.
        assertEquals(Arrays.asList(string(R.string.audit_failure), string(R.string.trial), string(R.string.trial)), statuses(grid));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.root).getVisibility());

        Menu menu = ((Toolbar) mine.findViewById(R.id.view_toolbar)).getMenu();
        // Manager mode adds checkboxes to the cells, so the grid is laid out again before they are
        // tapped.
        menu.performIdentifierAction(R.id.manager, 0);
        laidOut(grid);
        // Cells 0 and 2 are three and one, so deleting them leaves only two, as the server list
        // confirms.
        tap(grid.getChildAt(0).findViewById(R.id.checkBox));
        tap(grid.getChildAt(2).findViewById(R.id.checkBox));
        menu.performIdentifierAction(R.id.complete, 0);
        waitForToast(R.string.delete_ok);
        assertEquals(1, rows(grid));
        JsonArray left = data(TestServer.post("circle/friend_list", "token", ann.getToken(), "userid", ann.getId())).getAsJsonArray();
        assertEquals(1, left.size());
        assertEquals("two", EncodeUtils.binaryDecode(left.get(0).getAsJsonObject().get("title").getAsString()));
    }

    @Test
    public void commentsAndRepliesOnAVideoAndAnEmptyCommentIsNotSent() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        String id = publish(bob, "clip");
        // The comment text is base64-encoded, and to_id -1 makes it a top-level comment instead of
        // a reply.
        TestServer.post("circle/comment_add", "token", bob.getToken(), "video_id", id, "to_id", "-1",
                "content", EncodeUtils.base64Encode2String("come see".getBytes()));
        VideoListActivity feed = openFeed(ann);
        RecyclerView pages = pages(feed);
        // The page's message count shows the existing comment before the sheet is opened.
        waitFor(() -> page(pages, 0) != null && "1".equals(text(page(pages, 0), R.id.msg_num)));
        tap(page(pages, 0).findViewById(R.id.msg));
        MsgListDialogFragment sheet = (MsgListDialogFragment) feed.getSupportFragmentManager().findFragmentByTag("MsgListDialogFragment");
        RecyclerView comments = sheet.getView().findViewById(R.id.list);
        waitFor(() -> rows(comments) == 1 && texts(laidOut(comments)).contains("come see"));

        tap(sheet.getView().findViewById(R.id.send));
        // A comment of spaces only counts as empty and gives this toast instead of being sent.
        type(sheet, "   ");
        waitFor(() -> "Please write a comment".equals(toast()));
        // Tapping a comment makes the next one a reply to its author, shown as "@" plus the
        // nickname in the hint.
        tap(laidOut(comments).getChildAt(0));
        assertEquals("@Bob", ((TextView) sheet.getView().findViewById(R.id.send_msg)).getHint().toString());
        type(sheet, "on my way");
        waitFor(() -> rows(comments) == 2);
        // A reply row reads me, re_msg, then the author's nickname, a colon and the text; the
        // input is cleared after sending.
        assertTrue(texts(laidOut(comments)).contains(string(R.string.me) + string(R.string.re_msg) + "Bob:on my way"));
        assertEquals("", ((TextView) sheet.getView().findViewById(R.id.send_msg)).getText().toString());
        waitFor(() -> "2".equals(text(page(pages, 0), R.id.msg_num)));
        // The reply is the second comment on the server, addressed to the first comment's author
        // by to_id.
        JsonObject reply = data(TestServer.post("circle/comment_list", "token", ann.getToken(), "video_id", id))
                .getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(bob.getId(), reply.get("to_id").getAsString());
    }

    @Test
    public void aVideoRecordedInAChatIsUploadedAndTheFriendPlaysIt() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        enter(ann);
        ConversationActivity chat = chat(bob);
        tap(chat.findViewById(R.id.rc_plugin_toggle));
        // The video entry sits in the extension panel that the plugin toggle opens.
        tap(clickable(withText(chat.findViewById(R.id.rc_extension), string(R.string.video_msg_title))));
        Intent record = shadowOf(chat).getNextStartedActivityForResult().intent;
        PlayVideoActivity camera = launch(nextStarted());
        View button = camera.findViewById(R.id.btn);
        // A single press and release records and stops, enough for the camera screen to finish.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(camera::isFinishing);
        // The camera's own result is passed back to the chat, which uploads the clip and sends a
        // VideoMsg.
        shadowOf(chat).receiveResult(record, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Exactly one message must land in the local history of the private chat with the friend.
        waitFor(() -> IMStore.get().history(Conversation.ConversationType.PRIVATE, bob.getId()).size() == 1);
        VideoMsg sent = (VideoMsg) IMStore.get().history(Conversation.ConversationType.PRIVATE, bob.getId()).get(0).getContent();

        // Switching to the friend, the chat shows that one message, and tapping its cover starts
        // SingleVideoActivity with the message's video id.
        enter(bob);
        ConversationActivity bobs = chat(ann);
        ListView rows = bobs.findViewById(R.id.rc_list);
        waitFor(() -> rows.getCount() == 1);
        laidOut(rows);
        tap(clickable(rows.getChildAt(0).findViewById(R.id.cover)));
        Intent play = nextStarted();
        assertEquals(sent.getContent(), play.getStringExtra("vid"));
        SingleVideoActivity player = launch(play);
        // The progress bar hides once playback starts; the friend's play URL must have served the
        // clip.
        waitFor(() -> player.findViewById(R.id.progressBar4).getVisibility() == View.GONE);
        assertArrayEquals(clip(), HostMedia.READ.get(playUrl(bob, sent.getContent())));
    }

    @Test
    public void aMomentsVideoPlaysFullScreenThroughTheAppsCacheProxy() throws Exception {
        UserInfoBean ann = account("Ann");
        // The clip is uploaded but not published; its play URL is given to the full-screen player
        // directly.
        String url = playUrl(ann, upload(ann, CLIP));
        SingleVideoAnimationActivity player = launch(new Intent(RuntimeEnvironment.getApplication(), SingleVideoAnimationActivity.class)
                .putExtra("TCHATPATH", url));
        waitFor(() -> player.findViewById(R.id.iv_play_icon).getVisibility() == View.GONE);
        KSYProxyService proxy = MyApp.getProxy(player);
        // The player reads through the proxy's URL for the address, and the proxy then keeps a
        // cache file equal to the clip.
        assertArrayEquals(clip(), HostMedia.READ.get(proxy.getProxyUrl(url)));
        waitFor(() -> proxy.isCached(url));
        assertArrayEquals(clip(), Files.readAllBytes(proxy.getCacheFile(url).toPath()));
    }

    @Test
    public void myVideoFollowingsAndFansFollowAndUnfollow() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        UserInfoBean cid = account("Cid");
        // The viewer follows one account and is followed by another, giving one row in each list.
        TestServer.post("focus/video_focus", "token", ann.getToken(), "to_userid", cid.getId());
        TestServer.post("focus/video_focus", "token", bob.getToken(), "to_userid", ann.getId());
        enter(ann);
        UserVideoListActivity mine = launch(new Intent(RuntimeEnvironment.getApplication(), UserVideoListActivity.class)
                .putExtra("uid", ann.getId()).putExtra("name", string(R.string.my_video_list)));
        tap(withText(mine.getWindow().getDecorView(), string(R.string.my_focus)));
        MyVideoFocusActivity following = launch(nextStarted());
        RecyclerView list = following.findViewById(R.id.list);
        waitFor(() -> rows(list) == 1);
        assertEquals("Cid", text(laidOut(list).getChildAt(0), R.id.name));
        // A followed row shows cancel_foucs; after unfollowing, the row stays with add_foucs and
        // the server list is empty.
        assertEquals(string(R.string.cancel_foucs), text(list.getChildAt(0), R.id.focus));
        tap(list.getChildAt(0).findViewById(R.id.focus));
        waitFor(() -> string(R.string.add_foucs).equals(text(laidOut(list).getChildAt(0), R.id.focus)));
        assertEquals(0, data(TestServer.post("focus/myvideo_focus_list", "token", ann.getToken())).getAsJsonArray().size());

        tap(withText(mine.getWindow().getDecorView(), string(R.string.my_fans)));
        MyVideoFansActivity fans = launch(nextStarted());
        RecyclerView fanList = fans.findViewById(R.id.list);
        waitFor(() -> rows(fanList) == 1);
        // A fan not followed back shows add_foucs; following turns it into together_foucs, and the
        // server marks that follow with status "1".
        assertEquals(string(R.string.add_foucs), text(laidOut(fanList).getChildAt(0), R.id.focus));
        tap(fanList.getChildAt(0).findViewById(R.id.focus));
        waitFor(() -> string(R.string.together_foucs).equals(text(laidOut(fanList).getChildAt(0), R.id.focus)));
        assertEquals("1", data(TestServer.post("focus/video_focus_list", "token", ann.getToken())).getAsJsonArray()
                .get(0).getAsJsonObject().get("status").getAsString());
        tap(fanList.getChildAt(0));
        // Tapping the fan's row opens that user's videos.
        assertEquals(bob.getId(), nextStarted().getStringExtra("uid"));
    }

    @Test
    public void aLikeAndACommentOnMyVideoArriveAsNoticesThatOpenTheVideo() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        String id = publish(ann, "my clip");
        TestServer.post("circle/zang_click", "token", bob.getToken(), "vid", id, "tid", ann.getId());
        TestServer.post("circle/comment_add", "token", bob.getToken(), "video_id", id, "to_id", "-1",
                "content", EncodeUtils.base64Encode2String("nice one".getBytes()));
        MainActivity main = enter(ann);
        ListView chats = (ListView) fragment(main, MyConversationListFragment.class).getView();
        // The like and the comment both arrive in one system conversation with the liker, so the
        // list has one row.
        waitFor(() -> chats.getCount() == 1);
        // Index 1 is the comment notice, the second message after the like.
        Message notice = IMStore.get().history(Conversation.ConversationType.SYSTEM, bob.getId()).get(1);
        assertEquals("Bob commented on your video: nice one", ((LifeGoodMsg) notice.getContent()).getContent());
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        Intent open = nextStarted();
        assertEquals(bob.getId(), open.getStringExtra("userid"));
        MsgListActivity notices = launch(open);
        ViewPager tabs = notices.findViewById(R.id.pager);
        // Tab 3 lists comments on one's videos and tab 2 lists likes.
        tabs.setCurrentItem(3);
        waitFor(() -> rows(rowsOf(notices, VideoCommentFragment.class)) == 1);
        View comment = laidOut(rowsOf(notices, VideoCommentFragment.class)).getChildAt(0);
        assertEquals("my clip", text(comment, R.id.text));
        assertEquals("nice one", text(comment, R.id.tv_content));
        tabs.setCurrentItem(2);
        waitFor(() -> rows(rowsOf(notices, VideoLikeFragment.class)) == 1);
        View row = laidOut(rowsOf(notices, VideoLikeFragment.class)).getChildAt(0);
        assertEquals("Bob", text(row, R.id.tv_name));
        assertEquals("my clip", text(row, R.id.text));
        tap(row);
        Intent detail = nextStarted();
        // A like row opens the detail screen for the liked video's id.
        assertEquals(id, detail.getStringExtra("id"));

        VideoDetailMainActivity video = launch(detail);
        RecyclerView pages = pages(video);
        waitFor(() -> page(pages, 0) != null && page(pages, 0).findViewById(R.id.img_thumb).getVisibility() == View.GONE);
        // The other user's like already counts 1; the viewer's own like makes it 2.
        assertEquals("1", text(page(pages, 0), R.id.like_num));
        tap(page(pages, 0).findViewById(R.id.is_like));
        waitFor(() -> "2".equals(text(page(pages, 0), R.id.like_num)));
    }

    @Test
    public void aNewVideoPutsADotOnDiscoverUntilTheFeedShowedIt() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        // Once the feed has shown the newest video, the main screen shows no dot.
        publish(bob, "old news");
        RecyclerView seen = pages(openFeed(ann));
        waitFor(() -> !titles(seen).isEmpty());
        assertNull(badge(enter(ann)));

        // A newer video puts the dot back until the feed shows it again.
        String id = publish(bob, "news");
        MainActivity main = enter(ann);
        waitFor(() -> badge(main) != null);
        // The Discover label must have a width after layout, so the dot sits on a drawn tab.
        assertTrue(withText(laidOut(main.getWindow().getDecorView()), "Discover").getWidth() > 0);
        tap(clickable(withText(main.getWindow().getDecorView(), "Short videos")));
        RecyclerView pages = pages(launch(nextStarted()));
        waitFor(() -> !titles(pages).isEmpty());
        // The id of the newest video shown is kept under video_find in SPUtils; this is what
        // clears the dot.
        assertEquals(id, SPUtils.getInstance().getString("video_find"));
        assertNull(badge(enter(ann)));
    }

    /** The dot on the main screen's discover tab, once the main screen has heard of the newest video; null if none. */
    private static QBadgeView badge(MainActivity main) {
        // Waits for the view model's newest-video data, then runs the main looper so observers can
        // add or drop the dot before the tree is searched.
        waitFor(() -> ViewModelProviders.of(main).get(VideoFindViewModel.class).getData().getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return find(main.getWindow().getDecorView(), QBadgeView.class);
    }

    // ---- helpers

    private static byte[] clip() throws Exception {
        // The expected bytes are read afresh on each call.
        return Files.readAllBytes(CLIP.toPath());
    }

    private static File copy(File from, String name) throws Exception {
        // Replaces any earlier copy of the same name in the cache directory.
        File to = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return to;
    }

    private static byte[] read(String url) throws Exception {
        // Reads the whole body from the address directly, with no proxy or player involved.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The address the video service plays VOD video vid from, as its player learns it. */
    private static String playUrl(UserInfoBean user, String vid) throws Exception {
        // The server's playAuth is base64 JSON holding PlayDomain and AuthInfo; playinfo on that
        // domain answers with the PlayURL returned here.
        String auth = data(TestServer.post("circle/video_PlayAuth", "token", user.getToken(), "videoid", vid))
                .getAsJsonObject().get("playAuth").getAsString();
        JsonObject info = new JsonParser().parse(new String(Base64.getDecoder().decode(auth), "UTF-8")).getAsJsonObject();
        String answer = new String(read(info.get("PlayDomain").getAsString() + "/vod/playinfo?VideoId=" + vid
                + "&AuthInfo=" + info.get("AuthInfo").getAsString()), "UTF-8");
        return data(answer).getAsJsonObject().get("PlayURL").getAsString();
    }

    /** The chat with other, opened as the profile's "send message" opens it. */
    private static ConversationActivity chat(UserInfoBean other) {
        // startPrivateChat only starts an intent; the activity is then built from that intent.
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), other.getId(), other.getNickname());
        return Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
    }

    /** Taps the item showing text in the bottom sheet of choices. */
    private static void chooseInSheet(FragmentActivity activity, String text) {
        // The sheet is taken from the latest dialog and laid out so its items can be found and
        // tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tap(withText(sheet, text));
    }

    /** Types text into the comment sheet and sends it. */
    private static void type(MsgListDialogFragment sheet, String text) {
        ((TextView) sheet.getView().findViewById(R.id.send_msg)).setText(text);
        // The send button is tapped after setting the text, whatever the text is, including
        // blanks.
        tap(sheet.getView().findViewById(R.id.send));
    }

    private static List<String> titles(RecyclerView pages) {
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's data, not from views, so items off screen count too; each
        // is binary-decoded.
        for (Object bean : ((VideoAdapterV4) pages.getAdapter()).getDataList()) {
            titles.add(EncodeUtils.binaryDecode(((VideoListBean) bean).getTitle()));
        }
        return titles;
    }

    /** The rows of a list (its empty view is no row). */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data, so an empty view shown in the list adds nothing.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static List<String> statuses(RecyclerView grid) {
        // Only rows laid out within 1280 pixels are children, so only those statuses are read.
        laidOut(grid);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            statuses.add(text(grid.getChildAt(i), R.id.status));
        }
        return statuses;
    }

    private static RecyclerView rowsOf(FragmentActivity activity, Class<? extends Fragment> tab) {
        // The tab's fragment must already have a view, or this throws.
        return fragment(activity, tab).getView().findViewById(R.id.list);
    }

    /**
     * Each TextView's text is followed by a newline, so a containment check can match one row's
     * text.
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

    /** user uploads file to the video service as the app does; its VOD video id. */
    private static String upload(UserInfoBean user, File file) throws Exception {
        // The server creates the VOD record and returns an upload auth, address and video id.
        JsonObject vod = data(TestServer.post("video_upload/createuploadvideoV1", "token", user.getToken(),
                "filename", file.getName(), "title", file.getName())).getAsJsonObject();
        // A one-element array lets the callback set the flag from inside the anonymous class.
        boolean[] done = {false};
        VODUploadClientImpl uploader = new VODUploadClientImpl(RuntimeEnvironment.getApplication());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // The auth and address are handed to the client when the upload starts, as the app
                // does.
                uploader.setUploadAuthAndAddress(info, vod.get("uploadAuth").getAsString(), vod.get("uploadAddress").getAsString());
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                done[0] = true;
            }
        });
        uploader.addFile(file.getPath(), new VodInfo());
        uploader.start();
        waitFor(() -> done[0]);
        // Returns the VOD id, not the id of a published video.
        return vod.get("videoId").getAsString();
    }

    /** user publishes the clip under title; the video's id. */
    private static String publish(UserInfoBean user, String title) throws Exception {
        String vid = upload(user, CLIP);
        // The first element of the answer's data array carries the published video's id.
        return data(TestServer.post("circle/upload_video", "token", user.getToken(), "vid", vid,
                "title", EncodeUtils.binaryEncode(title))).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The video as user sees it (VideoListBean). */
    private static JsonObject video(UserInfoBean user, String id) throws Exception {
        // Reads one video as this user sees it, with their like and follow flags.
        return data(TestServer.post("circles/video_content", "token", user.getToken(), "uid", id)).getAsJsonObject();
    }

    /** user opens the short videos from the discover tab. */
    private static VideoListActivity openFeed(UserInfoBean user) {
        MainActivity main = enter(user);
        // The feed opens from the "Short videos" entry on the main screen.
        tap(clickable(withText(main.getWindow().getDecorView(), "Short videos")));
        return launch(nextStarted());
    }

    /** The pager of the feed, laid out. */
    private static RecyclerView pages(Activity feed) {
        ViewGroup root = feed.findViewById(R.id.root);
        // The first RecyclerView under root in depth-first order is taken as the pager.
        RecyclerView pages = find(root, RecyclerView.class);
        return pages;
    }

    private static View page(RecyclerView pages, int position) {
        // Layout first binds holders; a position not laid out gives null.
        laidOut(pages);
        RecyclerView.ViewHolder holder = pages.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, then children depth-first; null if nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T laidOut(T view) {
        // Exact 720x1280 specs give every list the same size, so the rows laid out, and so child
        // indexes, do not change between calls.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    /** The first view under root that shows text. */
    private static View withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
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
}
