package com.dalvonia.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
                {"com.blankj.utilcode.util.CacheDoubleUtils", "CACHE_MAP"}}) {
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

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
