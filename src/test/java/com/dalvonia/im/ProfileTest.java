package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import com.dalvonia.im.view.mine.EditCodeActivity;
import com.dalvonia.im.view.mine.EditNameActivity;
import com.dalvonia.im.view.mine.MineFragment;
import com.dalvonia.im.view.mine.UserInfoActivity;
import com.dalvonia.im.view.user.ChangePasswordActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** N1-N7 profile, password, settings, reports; L1-L2 collections; K1-K3 ads; O1-O4 QR codes, web, photos. */
public class ProfileTest extends AppTestBase {
    private static final String GREEN = new File("tools/gallery/green.jpg").getAbsolutePath();
    private static final String BLUE = new File("tools/gallery/blue.png").getAbsolutePath();
    private static final Map<String, String> MAILS = new HashMap<>();
    private static int sNext;

    @Test
    public void n1ChangesAvatarNicknameAndTChatIdWhichTheMeTabAndAFriendSee() throws Exception {
        UserInfoBean me = account("Mia");
        UserInfoBean bob = account("Bob");
        befriend(me, bob);
        MainActivity main = enter(me);
        send(bob, "hi bob");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        View mine = fragment(main, MineFragment.class).getView();
        waitFor(() -> "Mia".equals(text(mine, R.id.name)));
        tap(mine.findViewById(R.id.linearLayout));
        UserInfoActivity info = launch(nextStarted());

        tap(view(info, "Avatar"));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.choose_from_locat)));
        pick(info, GREEN);
        waitFor(() -> me(me).get("pic").getAsString().contains("/files/"));

        tap(view(info, "Nickname"));
        EditNameActivity name = launch(nextStarted());
        type(name, R.id.text, "Mia Rose");
        menu(name, R.id.ok);
        waitFor(name::isFinishing);
        waitFor(() -> "Mia Rose".equals(text(mine, R.id.name)) && view(info, "Mia Rose") != null);

        tap(view(info, "TChat ID"));
        EditCodeActivity code = launch(nextStarted());
        type(code, R.id.text, "mia_rose");
        menu(code, R.id.ok);
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        waitFor(() -> view(ShadowDialog.getLatestDialog(), "修改成功") != null);
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        assertTrue(code.isFinishing());
        assertTrue(call("severfriend/friend_search", bob, "keyword", "mia_rose").contains("Mia Rose"));

        MainActivity bobs = enter(bob);
        RecyclerView contacts = fragment(bobs, ContactsFragmentV2.class).getView().findViewById(R.id.list);
        waitFor(() -> texts(laidOut(contacts)).contains("Mia Rose"));
        ListView chats = (ListView) fragment(bobs, MyConversationListFragment.class).getView();
        waitFor(() -> texts(chats).contains("Mia Rose"));
    }

    @Test
    public void n1ATakenTChatIdOrASecondChangeIsRefusedWithTheServersMessage() throws Exception {
        UserInfoBean me = account("Tia");
        UserInfoBean other = account("Ola");
        call("user/tCode/reTCode", other, "tCode", "taken_id");
        enter(me);
        EditCodeActivity code = launch(new Intent(RuntimeEnvironment.getApplication(), EditCodeActivity.class));
        type(code, R.id.text, "TAKEN_ID");
        menu(code, R.id.ok);
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        waitFor(() -> "This TChat ID is already taken".equals(toast()));
        assertFalse(code.isFinishing());

        call("user/tCode/reTCode", me, "tCode", "tia_one");
        type(code, R.id.text, "tia_two");
        menu(code, R.id.ok);
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        waitFor(() -> "Your TChat ID can be changed only once".equals(toast()));
        assertEquals("tia_one", tcode(me));
    }

    @Test
    public void n2ChangesThePasswordAfterWhichOnlyTheNewOneLogsIn() throws Exception {
        UserInfoBean me = account("Pat");
        enter(me);
        UserInfoActivity info = launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        tap(view(info, string(R.string.change_password)));
        ChangePasswordActivity change = launch(nextStarted());

        menu(change, R.id.ok);
        waitForToast(R.string.please_input_old_password);
        type(change, R.id.old_password, "wrong");
        menu(change, R.id.ok);
        waitForToast(R.string.please_input_new_password);
        type(change, R.id.new_password, "fresh123");
        menu(change, R.id.ok);
        waitFor(() -> "change fail".equals(toast()));
        assertFalse(change.isFinishing());

        type(change, R.id.old_password, "pass" + me.getNickname());
        menu(change, R.id.ok);
        waitFor(change::isFinishing);
        assertTrue(login(me, "fresh123").contains("\"token\""));
        assertTrue(login(me, "pass" + me.getNickname()).contains("ERROR_LOGIN"));
    }

    // ---- helpers

    /** Registers a user (password "pass" + nickname) and logs in through the API, as the login screen does. */
    private static UserInfoBean account(String nickname) throws Exception {
        int n = ++sNext;
        String mail = nickname.toLowerCase() + n + "@profile.test";
        TestServer.register(mail, "6088" + (100000 + n), "pass" + nickname, nickname);
        UserInfoBean user = new Gson().fromJson(data(TestServer.post("login/clogin", "user", mail,
                "password", TestServer.md5("pass" + nickname), "deviceid", "t")), UserInfoBean.class);
        MAILS.put(user.getId(), mail);
        return user;
    }

    private static String login(UserInfoBean user, String password) throws Exception {
        return TestServer.post("login/clogin", "user", MAILS.get(user.getId()), "password", TestServer.md5(password), "deviceid", "t");
    }

    private static JsonElement data(String answer) {
        return new JsonParser().parse(answer).getAsJsonObject().get("data");
    }

    /** My profile as the server keeps it. */
    private static JsonObject me(UserInfoBean user) {
        return data(call("severuser/select_userV1", user)).getAsJsonObject();
    }

    private static String tcode(UserInfoBean user) {
        return data(call("user/tCode/info", user)).getAsJsonObject().get("tCode").getAsString();
    }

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
        JsonElement requests = data(call("severfriend/friend_log_list", b));
        call("severfriend/friend_successful", b, "id", requests.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
    }

    /** Logs user in on this device as the login screen does after the server's answer; the main screen. */
    private static MainActivity enter(UserInfoBean user) {
        AppManager.setIsFirstInit();
        MyApp.getInstance().saveUserInfo(user);
        MyApp.getInstance().loginOK(user.getToken());
        return launch(nextStarted());
    }

    /** Sends a text from the logged-in user to user. */
    private static void send(UserInfoBean to, String text) {
        RongIM.getInstance().sendMessage(Message.obtain(to.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the image picker that activity (or one of its fragments) opened, as the picker does: the chosen paths under "result". */
    private static void pick(Activity activity, String... paths) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> result = new ArrayList<>();
        java.util.Collections.addAll(result, paths);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    private static View view(Activity activity, String label) {
        return view(activity.getWindow().getDecorView(), label);
    }

    private static View view(Dialog dialog, String label) {
        return view(dialog.getWindow().getDecorView(), label);
    }

    /** The clickable view under root that shows label (or holds a view that does). */
    private static View view(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.isClickable() ? v : root;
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

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                out.append(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
