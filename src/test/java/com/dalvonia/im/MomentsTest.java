package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.view.imgmoment.ChooseFriendActivity;
import com.dalvonia.im.view.imgmoment.ImgMomentActivity;
import com.dalvonia.im.view.imgmoment.SendImgActivity;
import com.dalvonia.im.view.imgmoment.WhoCanSeeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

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

    // ---- helpers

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

    /** The view of list row position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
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
