package com.dalvonia.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvonia.im.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's console (not a test; tools/start.sh runs it): starts the app from its launcher
 * against the backend stand-in, prints the current screen and reads commands from the file
 * named by -Dconsole.in (a pipe fed by the terminal). Commands: screen, tap ID|TEXT, item N, swipe up|down,
 * type ID|editN TEXT, enter ID|editN, back, menu ID|TITLE, wait, shot FILE.png, quit.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppConsole extends AppTestBase {
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        // the device's photos (tools/gallery), as the image pickers find them in DCIM
        java.io.File dcim = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        java.io.File[] photos = new java.io.File("tools/gallery").listFiles();
        for (int i = 0; photos != null && i < photos.length; i++) {
            dcim.mkdirs();
            java.nio.file.Files.copy(photos[i].toPath(), new java.io.File(dcim, photos[i].getName()).toPath());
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
                } catch (Throwable t) {
                    System.out.println("! " + t);
                }
                settle();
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
                View view = find(arg);
                while (!view.isClickable() && view.getParent() instanceof View) {  // the row or cell that takes the tap
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            case "type":
                String[] idText = arg.split(" ", 2);
                ((EditText) find(idText[0])).setText(idText.length > 1 ? idText[1] : "");
                break;
            case "enter":
                ((EditText) find(arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    top().onBackPressed();
                }
                break;
            case "menu":
                pickMenu(arg);
                break;
            case "item":
                pickItem(Integer.parseInt(arg.trim()));
                break;
            case "swipe":
                swipe("down".equals(arg.trim()) ? 1 : -1);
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
                System.out.println("! commands: screen, tap ID|TEXT, type ID|editN TEXT, enter ID|editN, back, menu ID|TITLE, item N, swipe up|down, wait, shot FILE.png, quit");
        }
        return true;
    }

    /** A finger drawn up (the content scrolls on) or down over the middle of the screen. */
    private void swipe(int direction) {
        View root = root();
        float x = root.getWidth() / 2f;
        float from = root.getHeight() * (direction > 0 ? 0.3f : 0.7f);
        float step = direction * root.getHeight() * 0.04f;
        long start = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, from + step * i, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 170, android.view.MotionEvent.ACTION_UP, x, from + step * 10, 0));
    }

    /** Taps the N-th cell (from 0) of the first list or grid on the screen (cells with no text, such as a picker's photos). */
    private void pickItem(int n) {
        for (View v : views(root())) {
            if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getCount() > n) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
                list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                return;
            }
        }
        throw new IllegalArgumentException("no list with an item " + n);
    }

    private void pickMenu(String arg) {
        for (View v : views(root())) {
            if (v instanceof Toolbar) {
                Menu menu = ((Toolbar) v).getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (arg.equals(String.valueOf(item.getTitle())) || arg.equals(name(item.getItemId()))) {
                        menu.performIdentifierAction(item.getItemId(), 0);
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no menu item " + arg);
    }

    /** Runs the looper a while for network answers, then follows started and finished activities. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            if (!mStack.isEmpty() && root().getWidth() > 0) {
                // a frame: running animations (a pager turning its page) move on
                root().draw(new Canvas(Bitmap.createBitmap(root().getWidth(), root().getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : mStack) {
                    c.get().finish();
                }
            }
            mStack.add(open(next));
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (mStack.get(i).get().isFinishing()) {
                Activity done = mStack.get(i).get();
                if (i > 0) {  // a screen started for a result hands it to the one below
                    try {
                        shadowOf(mStack.get(i - 1).get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notStartedForResult) {
                        // nothing waits for its result
                    }
                }
                mStack.remove(i).pause().stop().destroy();
            }
        }
        if (!mStack.isEmpty() && !top().hasWindowFocus()) {
            mStack.get(mStack.size() - 1).resume().visible().windowFocusChanged(true);
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) {
        try {
            if (intent.getComponent() == null) {  // an implicit intent (the chat's URI): the screen the manifest gives it
                android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
                intent.setClassName(info.packageName, info.name);
            }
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
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The latest dialog of the top screen still showing (one closed over another uncovers it), or null. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (shown.get(i).isShowing() && (context == top() || !(context instanceof Activity))) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View find(String key) {
        for (View v : views(root())) {
            if (key.equals(name(v.getId())) || key.equals(editKey(v)) || v instanceof TextView && (key.equals(((TextView) v).getText().toString())
                    || ((TextView) v).getHint() != null && key.equals(((TextView) v).getHint().toString()))) {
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

    /** "editN" names the N-th field without an id on the screen. */
    private String editKey(View view) {
        int n = 0;
        for (View v : views(root())) {
            if (v instanceof EditText && v.getId() == View.NO_ID) {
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
            return id == View.NO_ID ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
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
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
            String hint = v instanceof EditText && ((EditText) v).getHint() != null ? " hint=" + ((EditText) v).getHint() : "";
            String id = v instanceof EditText && v.getId() == View.NO_ID ? editKey(v) : name(v.getId());
            if (!text.isEmpty() || v instanceof EditText || !id.isEmpty() && v.isClickable()) {
                System.out.println("  " + (id.isEmpty() ? "-" : id) + (v instanceof EditText ? " [edit]" : v.isClickable() ? " [tap]" : "")
                        + (text.isEmpty() ? "" : " \"" + text + "\"") + hint);
            }
        }
        if (toast() != null) {
            System.out.println("  toast: " + toast());
        }
        System.out.flush();
    }
}
