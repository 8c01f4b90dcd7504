/*
 * Every screen applies the language saved under LOCALE_KEY before creation, and tints the status
 * bar when a layout is set. The fragment stack is a plain back stack: loadRootFragment records the
 * container, and start later adds to that container and hides the fragment on top. Each fragment
 * is tagged with its class name, which is what findFragment looks up. Back presses pop while more
 * than one entry is stacked, so the root stays and the last back press closes the activity.
 */
package com.dalvonia.leiel_android_core.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalvonia.leiel_android_core.R;
import com.jaeger.library.StatusBarUtil;

import java.util.Locale;

/**
 * Base of the app's screens: toolbar and empty-view helpers, the app language, and a stack of
 * fragments in one container (loadRootFragment/start/pop/findFragment, back through onBackPressedSupport).
 */
public class SwipeActivity extends AppCompatActivity {
    /**
     * The SPUtils key of the saved language code; BaseActivity reads it too, through applyLocale.
     */
    static final String LOCALE_KEY = "leiel_loacle";
    /**
     * Set by loadRootFragment; start uses it, so a root must be loaded first.
     */
    private int mContainerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        applyLocale(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        // The swipe-back variant, with a status bar alpha of 0.
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    /**
     * Shows the title and, with showBack, a back arrow that closes the screen. A null toolbar is
     * looked up as R.id.view_toolbar in the content.
     */
    public Toolbar setToolbar(Toolbar toolbar, String title, boolean showBack) {
        if (toolbar == null) {
            // Found in the content, so this needs setContentView to have run; without a toolbar in
            // the layout the next line throws.
            toolbar = findViewById(R.id.view_toolbar);
        }
        // A custom title view inside the toolbar takes precedence over the toolbar's built-in
        // title.
        TextView titleView = toolbar.findViewById(R.id.view_toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
        }
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so the arrow pops stacked fragments just as the
                    // back key does.
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    public View getEmptyLayout(int layoutRes, RecyclerView list, String text, View.OnClickListener onClick) {
        return emptyLayout(this, layoutRes, list, text, onClick);
    }

    static View emptyLayout(Context context, int layoutRes, RecyclerView list, String text,
            View.OnClickListener onClick) {
        // as BRVAH inflates empty views: inside the list's parent, so it needs no layout manager yet
        View view = LayoutInflater.from(context).inflate(layoutRes, (ViewGroup) list.getParent(), false);
        // Layouts without R.id.title keep their own text; a null text leaves it unchanged too.
        TextView textView = view.findViewById(R.id.title);
        if (textView != null && text != null) {
            textView.setText(text);
        }
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        return view;
    }

    /** Switches the app to locale and keeps it for the next start. */
    public void setLocale(Locale locale) {
        // Only the language code is kept, so a country part of locale is lost; for example, a
        // locale with language "en" is stored as "en".
        SPUtils.getInstance().put(LOCALE_KEY, locale.getLanguage());
        applyLocale(this);
        // The application context is updated as well, so strings read through it follow; views
        // already inflated keep their old text until recreated.
        applyLocale(getApplicationContext());
    }

    public Locale getLocale() {
        return getResources().getConfiguration().locale;
    }

    /** Applies the saved language, if any, to the resources of context. */
    public static void applyLocale(Context context) {
        String language = SPUtils.getInstance().getString(LOCALE_KEY);
        // With no saved language, the system language is left untouched.
        if (language.isEmpty()) {
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(new Locale(language));
        // Changes the context's resources in place; later lookups through them use the new locale.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public void loadRootFragment(int containerId, Fragment fragment) {
        mContainerId = containerId;
        // A class-name tag means two fragments of one class share a tag; findFragment then returns
        // the most recently added one.
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void start(Fragment fragment) {
        String tag = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // The fragment currently on top of the container is hidden, so only the new one shows;
        // popping the entry reverses both the add and the hide.
        Fragment top = manager.findFragmentById(mContainerId);
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(mContainerId, fragment, tag).addToBackStack(tag).commit();
    }

    public void pop() {
        // Asynchronous: the latest transaction is undone when the fragment manager next runs its
        // pending transactions.
        getSupportFragmentManager().popBackStack();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Returns null when no fragment of that class is present.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        // Keeps the root fragment: with a root and one started fragment, back pops; with only the
        // root, back finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }
}
