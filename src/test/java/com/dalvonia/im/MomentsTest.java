package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.view.imgmoment.ChooseFriendActivity;
import com.dalvonia.im.view.imgmoment.ImgMomentActivity;
import com.dalvonia.im.view.imgmoment.SendImgActivity;
import com.dalvonia.im.view.imgmoment.SetTimeoutActivity;
import com.dalvonia.im.view.imgmoment.WhoCanSeeActivity;
import com.dalvonia.im.view.other.ComplaintV2Activity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;

/** F1-F5 moments, M1 follows, H1/H2 moment notices, B5 the discover dot for moments. */
public class MomentsTest extends AppTestBase {
    private static int sNext;

    @Test
    public void f3PostsATextMomentOnABackgroundThatFriendsSeeInTheirFeed() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        UserInfoBean cat = newUser("Cat");
        befriend(ann, bob);
        logIn(ann);
        ImgMomentActivity feed = feed();
        tap(feed.findViewById(R.id.send));
        Intent started = nextStarted();
        SendImgActivity send = launch(started);
        type(send, R.id.text, "Sunny day");
        tap(send.findViewById(R.id.bg03));
        ok(send);
        waitFor(send::isFinishing);
        assertEquals(200, shadowOf(send).getResultCode());
        shadowOf(feed).receiveResult(started, 200, shadowOf(send).getResultIntent());
        RecyclerView list = feed.findViewById(R.id.list);
        waitFor(() -> "Sunny day".equals(rowText(list, 1, R.id.content)));

        logIn(bob);
        RecyclerView bobs = feed().findViewById(R.id.list);
        waitFor(() -> "Sunny day".equals(rowText(bobs, 1, R.id.content)));
        logIn(cat);
        RecyclerView cats = feed().findViewById(R.id.list);
        waitFor(() -> cats.getAdapter().getItemCount() == 2 && rowText(cats, 1, R.id.content) == null);
    }

    @Test
    public void f3PostsPicturesFromThePickerToChosenFriendsWithoutForwarding() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        UserInfoBean cat = newUser("Cat");
        befriend(ann, bob);
        befriend(ann, cat);
        logIn(ann);
        SendImgActivity send = launch(new Intent(RuntimeEnvironment.getApplication(), SendImgActivity.class));
        tap(send.findViewById(R.id.add));
        pick(send, nextStarted(), "blue.png", "green.jpg");
        RecyclerView pictures = send.findViewById(R.id.list);
        assertEquals(2, pictures.getAdapter().getItemCount());

        tap(send.findViewById(R.id.who_can_see));
        Intent whoIntent = nextStarted();
        WhoCanSeeActivity who = launch(whoIntent);
        tap(who.findViewById(R.id.radioButton10));
        Intent chooseIntent = nextStarted();
        ChooseFriendActivity choose = launch(chooseIntent);
        RecyclerView friends = ((ViewGroup) choose.findViewById(R.id.root)).findViewById(R.id.list);
        waitFor(() -> friends.getAdapter().getItemCount() >= 2);
        for (int i = 0; i < friends.getAdapter().getItemCount(); i++) {
            if ("Bob".equals(rowText(friends, i, R.id.name))) {
                press(row(friends, i).findViewById(R.id.ok));
            }
        }
        ok(choose);
        shadowOf(who).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        ok(who);
        shadowOf(send).receiveResult(whoIntent, shadowOf(who).getResultCode(), shadowOf(who).getResultIntent());
        assertEquals("Bob,", text(send, R.id.user_name));
        press(send.findViewById(R.id.no_forward));

        ok(send);
        waitFor(send::isFinishing);
        JsonArray bobs = data(call("life/friends_listV1", bob, "type", "2")).getAsJsonArray();
        assertEquals(1, bobs.size());
        JsonArray img = bobs.get(0).getAsJsonObject().getAsJsonArray("img");
        assertEquals(2, img.size());
        assertTrue(new String(Base64.getDecoder().decode(img.get(0).getAsString())).contains("/files/"));
        assertEquals(0, bobs.get(0).getAsJsonObject().get("guard").getAsInt());
        assertEquals(0, data(call("life/friends_listV1", cat, "type", "2")).getAsJsonArray().size());
    }

    @Test
    public void f3AnEmptyPostGetsTheMessageAndAScheduledPostWaitsForItsTime() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        befriend(ann, bob);
        logIn(ann);
        SendImgActivity send = launch(new Intent(RuntimeEnvironment.getApplication(), SendImgActivity.class));
        type(send, R.id.text, "  ");
        ok(send);
        waitFor(() -> "Please enter content".equals(toast()));
        assertFalse(send.isFinishing());

        tap(send.findViewById(R.id.set_time));
        Intent timeIntent = nextStarted();
        SetTimeoutActivity timeout = launch(timeIntent);
        TimePicker clock = timeout.findViewById(R.id.tp_custom);
        clock.setHour(0);
        clock.setMinute(0);
        ok(timeout);
        waitForToast(R.string.set_after_time);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 2);
        if (later.get(Calendar.HOUR_OF_DAY) == 0 && later.get(Calendar.MINUTE) < 2) {
            Thread.sleep(150_000); // the picker offers today's times only: wait for the next day
            later = Calendar.getInstance();
            later.add(Calendar.MINUTE, 2);
        }
        clock.setHour(later.get(Calendar.HOUR_OF_DAY));
        clock.setMinute(later.get(Calendar.MINUTE));
        ok(timeout);
        shadowOf(send).receiveResult(timeIntent, shadowOf(timeout).getResultCode(), shadowOf(timeout).getResultIntent());
        assertTrue(text(send, R.id.time).endsWith(later.get(Calendar.HOUR_OF_DAY) + ":" + later.get(Calendar.MINUTE)));
        type(send, R.id.text, "Soon");
        ok(send);
        waitFor(send::isFinishing);
        assertEquals(1, data(call("life/friends_listV1", ann, "type", "2")).getAsJsonArray().size());
        assertEquals(0, data(call("life/friends_listV1", bob, "type", "2")).getAsJsonArray().size());
    }

    @Test
    public void f3AVideoPostGoesThroughTheVideoUpload() throws Exception {
        UserInfoBean ann = newUser("Ann");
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

    @Test
    public void f1TheFeedShowsWhatIMaySeeNewestFirstInPagesAndTabs() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        UserInfoBean cat = newUser("Cat");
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
        waitFor(() -> "mine".equals(rowText(list, 1, R.id.content)) && "bob 3".equals(rowText(list, 10, R.id.content)));
        waitFor(() -> "bob 1".equals(rowText(list, 12, R.id.content)));

        TabLayout tabs = feed.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        waitFor(() -> "cat public".equals(rowText(list, 1, R.id.content)) && rowText(list, 2, R.id.content) == null);
        tabs.getTabAt(2).select();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && rowText(list, 1, R.id.content) == null);
        call("focus/dongtai_focus", ann, "to_userid", cat.getId());
        tabs.getTabAt(0).select();
        tabs.getTabAt(2).select();
        waitFor(() -> "cat public".equals(rowText(list, 1, R.id.content)));
    }

    @Test
    public void f1LikesForwardsFollowsAndDeletesFromTheFeed() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
        befriend(ann, bob);
        String bobs = post(bob, "Hello", "1");
        post(ann, "Mine", "1");
        logIn(ann);
        RecyclerView list = feed().findViewById(R.id.list);
        waitFor(() -> "Hello".equals(rowText(list, 2, R.id.content)));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.focus).getVisibility());

        tap(row(list, 2).findViewById(R.id.like));
        waitFor(() -> (string(R.string.good) + " 1").equals(rowText(list, 2, R.id.like)));
        tap(row(list, 2).findViewById(R.id.like));
        waitFor(() -> (string(R.string.good) + " 0").equals(rowText(list, 2, R.id.like)));

        tap(row(list, 2).findViewById(R.id.focus));
        RecyclerView following = find(row(list, 0), RecyclerView.class);
        waitFor(() -> string(R.string.cancel_foucs).equals(rowText(list, 2, R.id.focus)) && following.getAdapter().getItemCount() == 1);
        tap(row(list, 2).findViewById(R.id.focus));
        waitFor(() -> string(R.string.add_foucs).equals(rowText(list, 2, R.id.focus)) && following.getAdapter().getItemCount() == 0);

        tap(row(list, 2).findViewById(R.id.forward));
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.forward)));
        waitForToast(R.string.forward_ok);
        JsonObject forwarded = data(call("life/find", ann, "user_id", ann.getId())).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("//@Bob: Hello", decode(forwarded.get("content").getAsString()));
        assertEquals(1, data(call("life/friends_content", bob, "uid", bobs)).getAsJsonObject().get("reprint").getAsInt());

        tap(row(list, 1).findViewById(R.id.del));
        tap(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.del)));
        waitFor(() -> "Hello".equals(rowText(list, 1, R.id.content)));
        assertEquals(1, data(call("life/find", ann, "user_id", ann.getId())).getAsJsonArray().size());
    }

    @Test
    public void f1ReportsAndTranslatesAMoment() throws Exception {
        UserInfoBean ann = newUser("Ann");
        UserInfoBean bob = newUser("Bob");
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

    // ---- helpers

    /** user posts text with who-can-see type; the new moment's uid. */
    private static String post(UserInfoBean user, String text, String type) {
        call("life/add_friend", user, "content", Base64.getEncoder().encodeToString(text.getBytes()), "type", type, "guard", "1");
        return data(call("life/find", user, "user_id", user.getId())).getAsJsonArray().get(0).getAsJsonObject().get("uid").getAsString();
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64));
    }

    /** The first view of type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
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

    /** Taps the entry label of the list dialog that activity shows. */
    private static void choose(FragmentActivity activity, String label) {
        idle(0);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("StringListDialogFragment");
        tap(view(dialog.getView(), label));
    }

    /** Answers the image picker that intent opened from activity with files of tools/gallery, as the picker does. */
    private static void pick(Activity activity, Intent intent, String... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (String file : files) {
            paths.add(new File("tools/gallery", file).getAbsolutePath());
        }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        idle(0);
    }

    /** A tap by a finger: the app tells it from changes made in code by the pressed state. */
    private static void press(View view) {
        view.setPressed(true);
        tap(view);
        view.setPressed(false);
    }

    private static ImgMomentActivity feed() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ImgMomentActivity.class));
    }

    private static void ok(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
        idle(0);
    }

    /** Registers a user with a unique mail and phone and logs in through the API (the login screen's call). */
    private static UserInfoBean newUser(String nickname) throws Exception {
        int n = ++sNext;
        String mail = "m" + n + "@moments.test";
        TestServer.register(mail, "6088" + (100000 + n), "pass" + n, nickname);
        String answer = TestServer.post("login/clogin", "user", mail, "password", TestServer.md5("pass" + n), "deviceid", "t");
        return new Gson().fromJson(data(answer), UserInfoBean.class);
    }

    private static JsonElement data(String answer) {
        return new JsonParser().parse(answer).getAsJsonObject().get("data");
    }

    /** The session the login screen starts once the server accepts. */
    private static void logIn(UserInfoBean user) {
        MyApp.getInstance().saveUserInfo(user);
        MyApp.getInstance().loginOK(user.getToken());
        nextStarted();
    }

    /** Calls path as user; the answer's body. */
    private static String call(String path, UserInfoBean user, String... fields) {
        String[] all = new String[fields.length + 2];
        all[0] = "token";
        all[1] = user.getToken();
        System.arraycopy(fields, 0, all, 2, fields.length);
        try {
            return TestServer.post(path, all);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** a asks, b accepts. */
    private static void befriend(UserInfoBean a, UserInfoBean b) {
        call("severfriend/friend_add", a, "to_userid", b.getId());
        JsonArray requests = data(call("severfriend/friend_log_list", b)).getAsJsonArray();
        call("severfriend/friend_successful", b, "id", requests.get(0).getAsJsonObject().get("id").getAsString());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The view of list row position, after scrolling it into a phone-sized list. */
    private static View row(RecyclerView list, int position) {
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
        TextView text = row == null ? null : row.findViewById(id);
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    /** The view under root that shows label. */
    private static View view(View root, String label) {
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
