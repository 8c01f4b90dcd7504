package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.group.ChatInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the app against the backend stand-in, and acts on its screens as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** AppOpsManager's operation code for drawing over other apps. */
    private static final int SYSTEM_ALERT_WINDOW = 24;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The app's toasts are then plain system toasts, which the host records. */
    @Before
    public void plainToasts() {
        ShadowSettings.setCanDrawOverlays(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** The IM stand-in fetches in the background for the connected user: that ends with the test. */
    @After
    public void stopImFetching() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("im-pull")) {
                thread.interrupt();
                thread.join(3000);
            }
        }
    }

    /** utilcode keeps its preference and cache objects in static maps: each test starts without them. */
    @After
    public void forgetStaticCaches() throws Exception {
        for (String[] map : new String[][]{{"com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP"},
                {"com.blankj.utilcode.util.CacheDoubleUtils", "CACHE_MAP"}, {"com.blankj.utilcode.util.CacheDiskUtils", "CACHE_MAP"},
                {"com.blankj.utilcode.util.CacheMemoryUtils", "CACHE_MAP"}}) {
            Field field = Class.forName(map[0]).getDeclaredField(map[1]);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    /** Runs the main looper until condition holds (network answers arrive on it), up to ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + toast() + "; server: " + TestServer.log());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast (the app's toasts show it in a view of their own). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for a toast with text. */
    protected static void waitForToast(int id) {
        waitFor(() -> string(id).equals(toast()));
    }

    /** The next activity the app started, waiting for it; null if none. */
    protected static Intent nextStarted() {
        Intent[] intent = new Intent[1];
        try {
            waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            return null;
        }
        return intent[0];
    }

    /** Creates, starts and resumes the activity that intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until a search screen listens to its field: the search screens hang their listener on it
     * from an io thread (RxWork.rxSchedulerHelper subscribes there), so text typed before is unheard.
     */
    protected static void waitForListener(View field) {
        waitFor(() -> {
            try {
                Field listener = field instanceof SearchView ? SearchView.class.getDeclaredField("mOnQueryChangeListener")
                        : TextView.class.getDeclaredField("mListeners");
                listener.setAccessible(true);
                Object value = listener.get(field);
                return value != null && !(value instanceof List && ((List<?>) value).isEmpty());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The e-mail address of each account by its id. */
    protected static final Map<String, String> MAILS = new HashMap<>();

    /** Registers a user (password "pass123") and logs in through the API, as the login screen does. */
    protected static UserInfoBean account(String name) throws Exception {
        int n = unique();
        String email = name.toLowerCase() + n + "@app.test";
        TestServer.register(email, "6050" + (100000 + n), "pass123", name);
        UserInfoBean user = new Gson().fromJson(data(TestServer.post("login/clogin", "user", email,
                "password", TestServer.md5("pass123"), "deviceid", "t")), UserInfoBean.class);
        MAILS.put(user.getId(), email);
        return user;
    }

    /** The data of the backend's answer. */
    protected static JsonElement data(String answer) {
        return new JsonParser().parse(answer).getAsJsonObject().get("data");
    }

    /** Calls path as user; the answer's body. */
    protected static String call(String path, UserInfoBean user, String... fields) {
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
    protected static void befriend(UserInfoBean a, UserInfoBean b) {
        call("severfriend/friend_add", a, "to_userid", b.getId());
        for (JsonElement request : data(call("severfriend/friend_log_list", b)).getAsJsonArray()) {
            if (request.getAsJsonObject().get("userid").getAsString().equals(a.getId())) {
                call("severfriend/friend_successful", b, "id", request.getAsJsonObject().get("id").getAsString());
            }
        }
    }

    /** The session the login screen starts once the server accepts. */
    protected static void logIn(UserInfoBean user) {
        MyApp.getInstance().saveUserInfo(user);
        MyApp.getInstance().loginOK(user.getToken());
        nextStarted();
    }

    /** Logs user in past the first-start screens; their main screen. */
    protected static MainActivity enter(UserInfoBean user) {
        AppManager.setIsFirstInit();
        MyApp.getInstance().saveUserInfo(user);
        MyApp.getInstance().loginOK(user.getToken());
        return launch(nextStarted());
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static ListView chatList(MainActivity main) {
        return (ListView) fragment(main, MyConversationListFragment.class).getView();
    }

    /** The chat's info screen, from its toolbar. */
    protected static ChatInfoActivity settings(ConversationActivity chat) {
        ((Toolbar) chat.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.more, 0);
        Intent intent = nextStarted();
        assertEquals(ChatInfoActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** The toolbar's ok item. */
    protected static void ok(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
        idle(0);
    }

    /** A tap that the view sees pressed, as a finger's. */
    protected static void press(View view) {
        view.setPressed(true);
        tap(view);
        view.setPressed(false);
    }

    /** The view itself or the nearest parent that takes taps. */
    protected static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A number that no earlier call in this JVM gave (for unique accounts): Robolectric loads a test
     * class once per sandbox (per @Config or graphics mode), so a static counter would repeat, while
     * the backend stand-in is one per JVM.
     */
    protected static int unique() {
        int n = Integer.getInteger("test.unique", 0) + 1;
        System.setProperty("test.unique", String.valueOf(n));
        return n;
    }

    /** Videos play on the host (HostMedia). */
    @Before
    public void hostMedia() {
        HostMedia.install();
    }
}
