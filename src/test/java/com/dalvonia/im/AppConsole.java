package com.dalvonia.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvonia.im.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's console (not a test; tools/start.sh runs it): starts the app from its launcher
 * against the backend stand-in, prints the current screen and reads commands from the file
 * named by -Dconsole.in (a pipe fed by the terminal). Commands: screen, tap ID|TEXT, long ID|TEXT,
 * type ID|editN TEXT, enter ID|editN, back, menu ID|TITLE, pick PATH, swipe up|down [ID|TEXT], wait, shot FILE.png, quit.
 * A popup menu's items are printed; menu TITLE picks one, as it does a toolbar's.
 * It plays the host's part: intents are resolved through the package manager as the system would,
 * the device's gallery holds the files of tools/gallery, and a system picker is answered by pick.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppConsole extends AppTestBase {
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    /** A screen started for a result: the screen that asked for it and its request code. */
    private final java.util.Map<Activity, Object[]> mAskers = new java.util.HashMap<>();
    /** A request that only the system could answer (a gallery or camera): the activity and its intent. */
    private Activity mWaitingActivity;
    private Intent mWaitingIntent;

    /** Hides the tests' startServer: the start's backend is stubs/server alone, without the tests' own modules. */
    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        TestServer.start(false);
    }

    @Test
    public void run() throws Exception {
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        File[] gallery = new File("tools/gallery").listFiles();
        for (File f : gallery == null ? new File[0] : gallery) {
            File dir = Environment.getExternalStoragePublicDirectory(f.getName().endsWith(".mp4")
                    ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        mStack.add(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        print();
        try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("console.in")))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.trim().split(" ", 2);
                String arg = parts.length > 1 ? parts[1] : "";
                try {
                    if (!command(parts[0], arg)) {
                        return;
                    }
                    settle();
                } catch (Throwable t) {
                    System.out.println("! " + t);
                }
                print();
            }
        }
    }

    private boolean command(String name, String arg) throws Exception {
        switch (name) {
            case "quit":
                return false;
            case "screen":
                break;
            case "tap":
            case "long":
                touch(find(arg), name.equals("long"));
                break;
            case "type":
                String[] idText = arg.split(" ", 2);
                ((EditText) find(idText[0])).setText(idText.length > 1 ? idText[1] : "");
                break;
            case "enter":
                ((EditText) find(arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "pick":
                pick(arg);
                break;
            case "swipe":
                String[] way = arg.split(" ", 2);
                swipe(way[0].equals("down"), way.length > 1 ? find(way[1]) : null);
                break;
            case "back":
                Dialog dialog = dialog();
                if (popupMenu() != null) {
                    popupMenu().dismiss();
                } else if (popup() != null) {
                    popup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    popup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (dialog != null) {
                    dialog.dismiss();
                } else {
                    top().onBackPressed();
                }
                break;
            case "menu":
                pickMenu(arg);
                break;
            case "wait":
                Thread.sleep(1500);
                break;
            case "shot":
                View root = root();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(arg.isEmpty() ? "screen.png" : arg)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                System.out.println("! commands: screen, tap ID|TEXT, long ID|TEXT, type ID|editN TEXT, enter ID|editN, back, menu ID|TITLE, pick PATH, swipe up|down [ID|TEXT], wait, shot FILE.png, quit");
        }
        return true;
    }

    /** A finger on the view's centre (or the centre of its visible part): down, held for a long press (in a scrolling list after the tap time), up. */
    private static void touch(View view, boolean hold) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        // the rect is in the root's own coordinates, also in a popup placed lower on the screen
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100 : 50));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A finger drawn up (the content moves up, to show what is below) or down, across the middle of
     * the screen, or from the centre of the view on (a bottom sheet's visible edge, ...).
     */
    private void swipe(boolean down, View on) {
        View root = root();
        Rect shown = new Rect();
        if (on != null) {
            on.getGlobalVisibleRect(shown);
        }
        float x = on == null ? root.getWidth() / 2f : shown.exactCenterX();
        float from = on == null ? root.getHeight() * (down ? 0.3f : 0.7f) : shown.exactCenterY();
        float to = from + root.getHeight() * (down ? 0.4f : -0.4f);
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
            root.getViewTreeObserver().dispatchOnPreDraw(); // a frame: views that follow another move with it
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Answers the waiting gallery or camera request with the file at path, as a gallery app would. */
    private void pick(String path) {
        File file = new File(path).getAbsoluteFile();
        if (mWaitingIntent == null || !file.isFile()) {
            throw new IllegalStateException(mWaitingIntent == null ? "nothing waits for a picture or video" : "no file " + file);
        }
        Intent result = new Intent().setData(Uri.fromFile(file));
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(mWaitingIntent.getAction())) {
            result.putExtra("data", BitmapFactory.decodeFile(file.getPath()));
        }
        Intent request = mWaitingIntent;
        mWaitingIntent = null;
        shadowOf(mWaitingActivity).receiveResult(request, Activity.RESULT_OK, result);
    }

    private void pickMenu(String arg) {
        PopupMenu popupMenu = popupMenu();
        MenuItem item = popupMenu == null ? null : item(popupMenu.getMenu(), arg);
        if (item != null) {
            popupMenu.dismiss();
            shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(item);
            return;
        }
        for (View v : views(root())) {
            if (v instanceof Toolbar && (item = item(((Toolbar) v).getMenu(), arg)) != null) {
                ((Toolbar) v).getMenu().performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + arg);
    }

    private static MenuItem item(Menu menu, String arg) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (arg.equals(String.valueOf(item.getTitle())) || arg.equals(name(item.getItemId()))) {
                return item;
            }
        }
        return null;
    }

    /** The popup menu that shows (the host opens no window for one), or null. */
    private static PopupMenu popupMenu() {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        return menu != null && shadowOf(menu).isShowing() ? menu : null;
    }

    /** Runs the looper a while for network answers, then follows started and finished activities. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            if (!mStack.isEmpty() && root().getWidth() > 0 && root().getHeight() > 0) {
                // a frame: running animations (a pager turning its page) move on
                root().draw(new Canvas(Bitmap.createBitmap(root().getWidth(), root().getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            org.robolectric.shadows.ShadowActivity.IntentForResult same = shadowOf(top()).getNextStartedActivityForResult();
            int request = same == null ? -1 : same.requestCode;
            Activity asker = top();
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (next.getComponent() == null && info == null) {
                System.out.println("! no app on this device opens " + next);
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) || next.getType() != null
                        && (next.getType().startsWith("image/") || next.getType().startsWith("video/") || next.getType().equals("*/*"))) {
                    mWaitingActivity = top();
                    mWaitingIntent = next;
                }
                continue;
            }
            if (next.getComponent() == null) {
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : mStack) {
                    c.get().finish();
                }
            }
            if (!mStack.isEmpty() && top().hasWindowFocus()) {
                // the screen below is no longer in front; it resumes when it is again
                mStack.get(mStack.size() - 1).pause().windowFocusChanged(false);
            }
            try {
                mStack.add(open(next));
                if (request >= 0) {
                    mAskers.put(top(), new Object[]{asker, request});
                }
            } catch (RuntimeException e) {
                System.out.println("! " + next.getComponent().getShortClassName() + " did not start: " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean answered = false;
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (mStack.get(i).get().isFinishing()) {
                Activity done = mStack.remove(i).pause().stop().destroy().get();
                Object[] asker = mAskers.remove(done);
                if (asker != null && !((Activity) asker[0]).isFinishing()) {  // the result goes back, as the system hands it
                    shadowOf((Activity) asker[0]).callOnActivityResult((int) asker[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    answered = true;
                }
            }
        }
        if (!mStack.isEmpty() && !top().hasWindowFocus()) {
            mStack.get(mStack.size() - 1).resume().visible().windowFocusChanged(true);
        }
        if (answered) {
            settle();
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return mStack.get(mStack.size() - 1).get();
    }

    private View root() {
        Dialog dialog = dialog();
        return popup() != null ? popup() : dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The newest dialog that shows over the top screen, or null: one that a screen below left open does not count
     * (one closed over another uncovers it). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && (owner == top() || !(owner instanceof Activity))) {
                return dialog;
            }
        }
        return null;
    }

    /** The newest popup window (a panel over the top screen or its dialog) that shows, or null: one over a screen below is hidden. */
    private View popup() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<?> windows = (List<?>) field.get(global);
            for (int i = windows.size() - 1; i >= 0; i--) {
                View v = (View) windows.get(i);
                int type = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
                if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                        && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && overTop(v)) {
                    return v;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = latest != null && latest.isShowing() ? latest.getContentView().getRootView() : null;
        return panel != null && overTop(panel) ? panel : null;
    }

    /** Whether the panel window lies over the top screen's window or its dialog's. */
    private boolean overTop(View panel) {
        Object token = ((WindowManager.LayoutParams) panel.getLayoutParams()).token;
        Dialog dialog = dialog();
        return token == top().getWindow().getDecorView().getWindowToken()
                || dialog != null && token == dialog.getWindow().getDecorView().getWindowToken();
    }

    /** The view that key names (its key, id, text or hint); "KEY#N": the N-th of those. */
    private View find(String key) {
        int n = 1;
        if (key.matches(".+#\\d+")) {
            n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
            key = key.substring(0, key.lastIndexOf('#'));
        }
        for (View v : views(root())) {
            if ((key.equals(name(v.getId())) || key.equals(key(v)) || v instanceof TextView && (key.equals(((TextView) v).getText().toString().trim())
                    || ((TextView) v).getHint() != null && key.equals(((TextView) v).getHint().toString()))) && --n == 0) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof View
                && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return out;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The view's key: its id's name, with "#N" for the N-th view (N > 1) of that id; editN for a field without an id. */
    private String key(View view) {
        String id = name(view.getId());
        if (id.isEmpty()) {
            return view instanceof EditText ? editKey(view) : "";
        }
        int n = 0;
        for (View v : views(root())) {
            n += v.getId() == view.getId() ? 1 : 0;
            if (v == view) {
                break;
            }
        }
        return n > 1 ? id + "#" + n : id;
    }

    /** "editN" names the N-th field without an id of the app on the screen. */
    private String editKey(View view) {
        int n = 0;
        for (View v : views(root())) {
            if (v instanceof EditText && name(v.getId()).isEmpty()) {
                n++;
                if (v == view) {
                    return "edit" + n;
                }
            }
        }
        return null;
    }

    private static String name(int id) {
        try {
            // the framework's own ids (android:id/content, ...) name no view of the app
            return id == View.NO_ID || id >>> 24 <= 1 ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    /** What a phone held to the screen reads from the QR code that an image view shows ("QR code: TEXT"), or "". */
    private static String qr(View view) {
        if (!(view instanceof android.widget.ImageView) || !(((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return "";
        }
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) view).getDrawable()).getBitmap();
        if (b == null) {
            return "";
        }
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return "QR code: " + new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return "";
        }
    }

    private void print() {
        if (mStack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName());
        for (View v : views(root())) {
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : qr(v);
            String hint = v instanceof EditText && ((EditText) v).getHint() != null ? " hint=" + ((EditText) v).getHint() : "";
            String id = key(v);
            if (!text.isEmpty() || v instanceof EditText || !id.isEmpty() && v.isClickable()) {
                System.out.println("  " + (id.isEmpty() ? "-" : id) + (v instanceof EditText ? " [edit]" : v.isClickable() ? " [tap]" : "")
                        + (v instanceof Checkable ? ((Checkable) v).isChecked() ? " [on]" : " [off]" : "")
                        + (text.isEmpty() ? "" : " \"" + text + "\"") + hint);
            }
        }
        if (popupMenu() != null) {
            Menu menu = popupMenu().getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("  menu: " + menu.getItem(i).getTitle());
            }
        }
        if (toast() != null) {
            System.out.println("  toast: " + toast());
        }
        if (mWaitingIntent != null) {
            System.out.println("  the app waits for a picture or video: pick PATH (tools/gallery has some)");
        }
        System.out.flush();
    }
}
