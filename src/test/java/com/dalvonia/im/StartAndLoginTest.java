/*
 * Robolectric tests that drive the app's entry flows: the first launch routed through the language
 * chooser, a language choice changing the locale and reaching the server, the multi-step
 * registration, and password login. Each test builds an activity directly, acts on its views, and
 * then checks the next started intent, a toast, or an answer posted to TestServer. State carries
 * between steps through AppManager's first-init flag, MyApp's login state and the accounts held by
 * the server. The three private helpers only walk views: step finds the current registration
 * fragment, while edits and texts collect a view tree's fields and texts.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.other.SelectLanguageActivity;
import com.dalvonia.im.view.user.LoginActivity;
import com.dalvonia.im.view.user.reg.RegActivityV2;
import com.dalvonia.im.view.user.reg.RegFragment01;
import com.dalvonia.im.view.user.reg.RegFragment02V2;
import com.dalvonia.im.view.user.reg.RegFragment03V2;
import com.dalvonia.im.view.user.reg.RegFragment05;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Start, language, registration, login. */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void firstStartShowsTheLanguageScreenThenLogin() {
        // On a first launch the first-init flag is not yet set, so MainActivity finishes at once
        // and hands over to the language screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(SelectLanguageActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once the flag is set, a second MainActivity skips the chooser and starts LoginActivity.
        AppManager.setIsFirstInit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void choosingALanguageSwitchesTheLocaleAndGoesOnToLogin() {
        // The language is picked by checking the radio button and confirming through the toolbar's
        // ok item, as a user's menu tap would.
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.radioButton3)).setChecked(true);
        Toolbar toolbar = activity.findViewById(R.id.view_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.ok, 0);

        // Only the language part of the locale is compared, so a region added by the app would not
        // break the check.
        assertEquals(new Locale("zh").getLanguage(), activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming a language is what sets the first-init flag, so later launches go straight to
        // login as in the previous test.
        assertTrue(AppManager.isIsFirstInit());
    }

    @Test
    public void vietnameseReachesTheServerAsVnAndBurmeseAsMy() throws Exception {
        UserInfoBean lan = account("Lan");
        logIn(lan);
        // buttons and codes are paired by index: radioButton7 must reach the server as "vn" and
        // radioButton8 as "my".
        int[] buttons = {R.id.radioButton7, R.id.radioButton8};
        String[] codes = {"vn", "my"};
        for (int i = 0; i < 2; i++) {
            SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
            ((RadioButton) activity.findViewById(buttons[i])).setChecked(true);
            ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.ok, 0);
            // The loop index is not effectively final, so the code is copied into a local before
            // the lambda below captures it.
            String code = codes[i];
            // Polls the server's record of what the app sent to severuser/upuserinfo; the match
            // expects the server's JSON spacing, a space after the colon.
            waitFor(() -> call("test/sent", lan, "path", "severuser/upuserinfo").contains("\"language\": \"" + code + "\""));
        }
    }

    @Test
    public void registersThroughTheStepsAndTheAccountCanLogIn() throws Exception {
        RegActivityV2 activity = Robolectric.buildActivity(RegActivityV2.class).setup().get();
        // The first step needs no input; its button only moves on to the email step.
        tap(step(activity, RegFragment01.class).findViewById(R.id.button));

        View email = step(activity, RegFragment02V2.class);
        tap(email.findViewById(R.id.button));
        // Tapping next with no email and no code is rejected with verify_code_err_01 before
        // anything is sent.
        waitForToast(R.string.verify_code_err_01);
        ((EditText) email.findViewById(R.id.email)).setText("reg@mail.test");
        tap(email.findViewById(R.id.getCode));
        waitForToast(R.string.verify_code_send_ok);
        ((EditText) email.findViewById(R.id.code)).setText(TestServer.codeFor("reg@mail.test"));
        tap(email.findViewById(R.id.button));

        View phone = step(activity, RegFragment05.class);
        ((EditText) phone.findViewById(R.id.editText)).setText("60123456");
        tap(phone.findViewById(R.id.button));

        View details = step(activity, RegFragment03V2.class);
        tap(details.findViewById(R.id.login));
        // The details step checks the password before any other field, so an empty form gives this
        // toast first.
        waitForToast(R.string.please_set_your_password);
        ((EditText) details.findViewById(R.id.password)).setText("secret1");
        ((EditText) details.findViewById(R.id.idname)).setText("Rega Person");
        ((EditText) details.findViewById(R.id.name)).setText("Rega");
        tap(details.findViewById(R.id.login));
        // With password and names filled, the missing country is the next thing rejected.
        waitForToast(R.string.please_your_country);
        tap(details.findViewById(R.id.address_auto));
        // The country picker opens as a dialog; its list fills from the server, hence the wait on
        // the adapter count.
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitFor(() -> countries.getAdapter().getItemCount() > 0);
        // A list inside a dialog gets no layout here, so it is measured and laid out by hand;
        // without this getChildAt(0) would find no row.
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 2000);
        tap(countries.getChildAt(0));
        tap(details.findViewById(R.id.login));
        // Success shows as a dialog whose text contains reg_ok; texts joins every TextView under
        // the dialog's decor view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(string(R.string.reg_ok)));

        // Logging in straight against the server with the uppercase-hex MD5 of the password proves
        // the new account exists.
        String answer = TestServer.post("login/clogin", "user", "reg@mail.test", "password", TestServer.md5("secret1"), "deviceid", "t");
        // Either JSON spacing of the flag is accepted; the raw answer is the failure message.
        assertTrue(answer, answer.contains("\"flag\": true") || answer.contains("\"flag\":true"));
    }

    @Test
    public void logsInWithAccountAndPasswordAndOpensTheMainScreen() throws Exception {
        TestServer.register("login@mail.test", "60999888", "pass123", "Loga");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are taken in tree order: the first is the phone or email, the second the
        // password.
        List<EditText> fields = edits(activity.getWindow().getDecorView());
        tap(activity.findViewById(R.id.login));
        // Validation runs in order: missing account, then missing password, then the server's
        // rejection of a wrong password.
        waitForToast(R.string.please_enter_your_phone_or_email);
        fields.get(0).setText("login@mail.test");
        tap(activity.findViewById(R.id.login));
        waitForToast(R.string.please_enter_your_password);
        fields.get(1).setText("wrong");
        tap(activity.findViewById(R.id.login));
        waitForToast(R.string.login_fail_2);

        fields.get(1).setText("pass123");
        tap(activity.findViewById(R.id.login));
        // A correct login starts MainActivity and leaves MyApp marked as logged in.
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApp.getInstance().isLogin());
    }

    /**
     * Waits until the fragment tagged with the step's class name is attached, has a view and is
     * visible, then returns that view; it relies on RegActivityV2 tagging each step with its class
     * name.
     */
    private static View step(RegActivityV2 activity, Class<? extends Fragment> step) {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(step.getName());
            return f != null && f.getView() != null && f.isVisible();
        });
        return activity.getSupportFragmentManager().findFragmentByTag(step.getName()).getView();
    }

    /**
     * Depth-first and parent before children, so the list follows the layout's order; a view that
     * is neither EditText nor ViewGroup adds nothing.
     */
    private static List<EditText> edits(View view) {
        List<EditText> out = new ArrayList<>();
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(edits(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Each TextView's text is followed by a newline; buttons and edit fields are TextViews too, so
     * their text is included.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
