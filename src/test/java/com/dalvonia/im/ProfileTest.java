/*
 * Robolectric tests that drive the app's profile, password, ad, settings, font size, about,
 * complaint, collection, QR code, web and avatar screens, and also call the backend directly. Each
 * test creates accounts, enters the app as one of them, then acts by tapping views found by their
 * visible text, invoking toolbar items and answering image pickers or the scanner with canned
 * results. It then waits on UI state, toasts, started intents or the server's stored records. The
 * private helpers at the end find views by walking the view tree and lay lists out at a fixed size
 * so their rows exist. They also read the logged-in user's chat history from the IM store, so the
 * tests can check what a friend received.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.QRBean;
import com.dalvonia.im.model.UrlMsgBean;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.rongcloud.UrlMsg;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.ad.AdDetailActivity;
import com.dalvonia.im.view.ad.AdListActivity;
import com.dalvonia.im.view.ad.AddAdActivity;
import com.dalvonia.im.view.collection.CollectionListActivity;
import com.dalvonia.im.view.collection.CollectionSingleActivity;
import com.dalvonia.im.view.collection.CollectionSingleViewModel;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.conversation.ConversationActivity;
import com.dalvonia.im.view.conversation.MyConversationListFragment;
import com.dalvonia.im.view.mine.EditCodeActivity;
import com.dalvonia.im.view.mine.EditNameActivity;
import com.dalvonia.im.view.mine.EnableBeBlackViewModel;
import com.dalvonia.im.view.mine.MineFragment;
import com.dalvonia.im.view.mine.UserInfoActivity;
import com.dalvonia.im.view.other.AbooutActivity;
import com.dalvonia.im.view.other.ComplaintActivity;
import com.dalvonia.im.view.other.ComplaintV2Activity;
import com.dalvonia.im.view.other.FontSizeActivity;
import com.dalvonia.im.view.other.GengeralActivity;
import com.dalvonia.im.view.other.MyWebActivity;
import com.dalvonia.im.view.other.PrivateActivity;
import com.dalvonia.im.view.other.SettingActivity;
import com.dalvonia.im.view.person.PersonActivity;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.dalvonia.im.view.user.ChangePasswordActivity;
import com.dalvonia.im.view.user.QRCodeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Profile, password, settings, reports; collections; ads; QR codes, web, photos. */
public class ProfileTest extends AppTestBase {
    /**
     * Fixture image, resolved against the working directory. It is handed to image pickers,
     * uploaded as bytes, and its byte count is compared with a forwarded image message.
     */
    private static final String GREEN = new File("tools/gallery/green.jpg").getAbsolutePath();
    /**
     * PNG fixture. The moment report test expects the stored picture name to end in ".png" because
     * this file is the one picked.
     */
    private static final String BLUE = new File("tools/gallery/blue.png").getAbsolutePath();

    /**
     * Edits avatar, nickname and ID from the profile screen, then checks the Me tab, the open
     * profile, the server search and what Bob sees.
     */
    @Test
    public void changesAvatarNicknameAndTChatIdWhichTheMeTabAndAFriendSee() throws Exception {
        UserInfoBean me = account("Mia");
        UserInfoBean bob = account("Bob");
        befriend(me, bob);
        MainActivity main = enter(me);
        // The message gives Bob a conversation with Mia, so his chat list can later show her new
        // nickname.
        send(bob, "hi bob");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        // Pager index 3 is the page holding MineFragment.
        View mine = fragment(main, MineFragment.class).getView();
        waitFor(() -> "Mia".equals(text(mine, R.id.name)));
        // The header row starts UserInfoActivity; nextStarted() yields its intent and launch()
        // builds it.
        tap(mine.findViewById(R.id.linearLayout));
        UserInfoActivity info = launch(nextStarted());

        // The avatar row opens a dialog whose local option starts the image picker, which pick()
        // answers with GREEN.
        tap(view(info, "Avatar"));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.choose_from_locat)));
        pick(info, GREEN);
        // Success is judged on the server's record: the stored pic path contains "/files/" once
        // the upload has been saved.
        waitFor(() -> me(me).get("pic").getAsString().contains("/files/"));

        tap(view(info, "Nickname"));
        EditNameActivity name = launch(nextStarted());
        type(name, R.id.text, "Mia Rose");
        menu(name, R.id.ok);
        waitFor(name::isFinishing);
        // Both the Me tab and the still-open profile screen must show the new name.
        waitFor(() -> "Mia Rose".equals(text(mine, R.id.name)) && view(info, "Mia Rose") != null);

        tap(view(info, "TChat ID"));
        EditCodeActivity code = launch(nextStarted());
        type(code, R.id.text, "mia_rose");
        menu(code, R.id.ok);
        // Saving the ID takes a confirmation first; a success dialog follows, and its confirm
        // closes the editor, hence two confirm taps.
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        waitFor(() -> view(ShadowDialog.getLatestDialog(), "修改成功") != null);
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        assertTrue(code.isFinishing());
        waitFor(() -> "mia_rose".equals(text(mine, R.id.phone)) && view(info, "mia_rose") != null);
        // Searching by the new ID from Bob's account must return the new nickname, so the change
        // reached the server.
        assertTrue(call("severfriend/friend_search", bob, "keyword", "mia_rose").contains("Mia Rose"));

        MainActivity bobs = enter(bob);
        RecyclerView contacts = fragment(bobs, ContactsFragmentV2.class).getView().findViewById(R.id.list);
        // laidOut() makes the RecyclerView bind its rows before their texts are read.
        waitFor(() -> texts(laidOut(contacts)).contains("Mia Rose"));
        // The conversation list fragment's root view is itself the ListView; texts() renders its
        // adapter rows.
        ListView chats = (ListView) fragment(bobs, MyConversationListFragment.class).getView();
        waitFor(() -> texts(chats).contains("Mia Rose"));
    }

    /**
     * Refuses an ID another user holds, and a second change by a user who already set one, showing
     * the server's text as a toast.
     */
    @Test
    public void aTakenTChatIdOrASecondChangeIsRefusedWithTheServersMessage() throws Exception {
        UserInfoBean me = account("Tia");
        UserInfoBean other = account("Ola");
        // Ola claims the ID through the API before Tia tries it in the app.
        call("user/tCode/reTCode", other, "tCode", "taken_id");
        enter(me);
        EditCodeActivity code = launch(new Intent(RuntimeEnvironment.getApplication(), EditCodeActivity.class));
        // The ID is typed in a different case from the one Ola holds, and the same refusal is
        // still expected.
        type(code, R.id.text, "TAKEN_ID");
        menu(code, R.id.ok);
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        waitFor(() -> "This TChat ID is already taken".equals(toast()));
        // After a refusal the editor stays open so the user can try again.
        assertFalse(code.isFinishing());

        // Tia uses up her one change through the API, so the app's attempt with another ID must
        // fail and the stored ID stays "tia_one".
        call("user/tCode/reTCode", me, "tCode", "tia_one");
        type(code, R.id.text, "tia_two");
        menu(code, R.id.ok);
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.confirm)));
        waitFor(() -> "Your TChat ID can be changed only once".equals(toast()));
        assertEquals("tia_one", tcode(me));
    }

    /**
     * Walks the password form's checks in order, then changes the password and logs in with both
     * old and new.
     */
    @Test
    public void changesThePasswordAfterWhichOnlyTheNewOneLogsIn() throws Exception {
        UserInfoBean me = account("Pat");
        enter(me);
        UserInfoActivity info = launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        tap(view(info, string(R.string.change_password)));
        ChangePasswordActivity change = launch(nextStarted());

        // With both fields empty, the old password is asked for first.
        menu(change, R.id.ok);
        waitForToast(R.string.please_input_old_password);
        // Once an old password is given, the missing new one is reported next.
        type(change, R.id.old_password, "wrong");
        menu(change, R.id.ok);
        waitForToast(R.string.please_input_new_password);
        // With both fields filled, a wrong old password reaches the server and fails with "change
        // fail".
        type(change, R.id.new_password, "fresh123 ");
        menu(change, R.id.ok);
        waitFor(() -> "change fail".equals(toast()));
        assertFalse(change.isFinishing());

        // The account's real password is "pass123", as the final login check shows.
        type(change, R.id.old_password, "pass123");
        menu(change, R.id.ok);
        waitFor(change::isFinishing);
        // The new password was typed with a trailing space, yet the login with "fresh123" must
        // succeed.
        assertTrue(login(me, "fresh123").contains("\"token\""));
        assertTrue(login(me, "pass123").contains("ERROR_LOGIN"));
    }

    /**
     * Fills in an ad step by step, with a toast for each missing item, and shows that a failed
     * payment leaves the place open.
     */
    @Test
    public void publishesAnAdWhoseUnpaidOrderLeavesThePlaceFree() throws Exception {
        enter(account("Ada"));
        AdListActivity ads = adList();
        RecyclerView grid = ads.findViewById(R.id.list);
        // The recommendation grid always offers 9 places here.
        waitFor(() -> grid.getAdapter().getItemCount() == 9);
        tap(row(grid, 1).findViewById(R.id.add));
        AddAdActivity add = launch(nextStarted());
        // The form opens with a base price of 900.0.
        assertEquals("900.0", text(add, R.id.price));

        menu(add, R.id.ok);
        waitForToast(R.string.pelase_enter_data);
        tap(add.findViewById(R.id.type));
        waitFor(() -> view(ShadowDialog.getLatestDialog(), "Retail") != null);
        tap(view(ShadowDialog.getLatestDialog(), "Retail"));
        assertEquals("Retail", text(add, R.id.type));
        menu(add, R.id.ok);
        // Once the type is chosen, missing pictures are the next complaint.
        waitForToast(R.string.please_choose_pirtrue);

        tap(view(add, "Choose photos"));
        pick(add, GREEN, BLUE);
        // Picking this option turns 900.0 into 1800.0, twice the base price.
        tap(add.findViewById(R.id.radioButton13));
        assertEquals("1800.0", text(add, R.id.price));
        type(add, R.id.intro, "Fresh bread daily");
        type(add, R.id.company_name, "Ada Bakery");
        type(add, R.id.phone, "60123");
        type(add, R.id.money, "5");
        menu(add, R.id.ok);
        // The address is checked last, after all other fields are filled.
        waitFor(() -> "Please enter the address".equals(toast()));
        type(add, R.id.address, "1 Main St");
        menu(add, R.id.ok);
        // Payment cannot complete in the test, so the form reports pay_fail and stays open.
        waitForToast(R.string.pay_fail);
        assertFalse(add.isFinishing());

        // A new list shows place 1 still offering its add button: an order that is never paid does
        // not hold the place.
        AdListActivity again = adList();
        RecyclerView places = again.findViewById(R.id.list);
        waitFor(() -> places.getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, row(places, 1).findViewById(R.id.add).getVisibility());
    }

    /**
     * A paid ad holds its place against others, shows its amount in the grid, follows the industry
     * filter and opens a detail screen with a dial link.
     */
    @Test
    public void paidAdsHoldTheirPlacesFilterByIndustryAndOpenTheirDetail() throws Exception {
        UserInfoBean kim = account("Kim");
        // The image list is the Base64 of a URL on the test server; the trailing comma added below
        // ends the list.
        String img = Base64.getEncoder().encodeToString((TestServer.start() + "/files/ad.jpg").getBytes());
        // pid selects the place (2 here) and value the run; 3 is accepted, while 5 is refused in
        // the backend test.
        String[] ad = {"typeid", "4", "pid", "2", "value", "3", "imgs", img + ",", "tel", "60999", "amount", "120",
                "intro", "Island tours", "company_name", "Kim Travel", "address", "Pier 3", "price", ""};
        // Publishing returns a payment order string rather than a live ad.
        assertTrue(call("advert/ad", kim, ad).contains("alipay.trade.app.pay"));
        // A test endpoint marks Kim's order as paid, which is what makes the place taken.
        call("test/ad_paid", kim);
        // A second account asking for the same place is refused.
        assertTrue(call("advert/ad", account("Lou"), ad).contains("This place is already taken"));
        enter(kim);
        AdListActivity ads = adList();
        RecyclerView grid = ads.findViewById(R.id.list);
        waitFor(() -> grid.getAdapter().getItemCount() == 9);
        // The paid place shows the currency label followed by the amount, 120, in its company_name
        // view, and hides its add button.
        assertEquals(string(R.string.money) + "120", text(row(grid, 2), R.id.company_name));
        assertEquals(View.GONE, row(grid, 2).findViewById(R.id.add).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 3).findViewById(R.id.add).getVisibility());

        // Kim's ad is Travel, so filtering by Retail shows the empty text, while Travel brings the
        // ad back.
        tap(view(laidOut(grid), string(R.string.industry)));
        waitFor(() -> view(ShadowDialog.getLatestDialog(), "Retail") != null);
        tap(view(ShadowDialog.getLatestDialog(), "Retail"));
        waitFor(() -> texts(laidOut(grid)).contains(string(R.string.no_industry_recommend)));
        tap(view(laidOut(grid), string(R.string.industry)));
        waitFor(() -> view(ShadowDialog.getLatestDialog(), "Travel") != null);
        tap(view(ShadowDialog.getLatestDialog(), "Travel"));
        waitFor(() -> texts(laidOut(grid)).contains(string(R.string.money) + "120"));

        // Row 1 of the filtered list opens Kim's ad.
        tap(row(grid, 1));
        AdDetailActivity detail = launch(nextStarted());
        String shown = texts(detail.getWindow().getDecorView());
        for (String part : new String[]{"Travel", "Kim Travel", "Island tours", "Pier 3", "120"}) {
            assertTrue(shown, shown.contains(part));
        }
        // Tapping the phone number starts a dial intent with a tel: URI, not a direct call.
        tap(view(detail, "60999"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:60999", dial.getDataString());
    }

    /**
     * Toggles quiet hours and the floating chat head, clears the cache, checks the share text and
     * the screen each settings entry opens.
     */
    @Test
    public void settingsSwitchQuietHoursAndTheChatHeadClearTheCacheShareAndOpenEachEntry() throws Exception {
        enter(account("Sam"));
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 4096 bytes in the cache dir make the size label non-zero before clearing.
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.toSetting));
        SettingActivity settings = launch(nextStarted());

        // Quiet hours apply asynchronously, hence the waits. quietStart() reads the IM client's
        // start time: "00:00:00" when on, null when off.
        press(settings.findViewById(R.id.switch1));
        waitFor(AppManager::isIsQuite);
        assertEquals("00:00:00", quietStart());
        press(settings.findViewById(R.id.switch1));
        waitFor(() -> !AppManager.isIsQuite());
        assertEquals(null, quietStart());
        boolean head = AppManager.isIsShowFolatView();
        // The chat head flag flips at once, so no wait is needed.
        press(settings.findViewById(R.id.switch2));
        assertEquals(!head, AppManager.isIsShowFolatView());

        // The size label reads like "Cache: 4.0KB" before clearing and "Cache: 0B" after.
        waitFor(() -> text(settings, R.id.activity_setting_size).matches("Cache: [0-9.]+KB"));
        tap(view(settings, "Clear cache"));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.sure)));
        waitFor(() -> !junk.exists() && text(settings, R.id.activity_setting_size).equals("Cache: 0B"));

        tap(view(settings, string(R.string.share)));
        // Share starts a chooser; the real send intent rides in its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dalvonia.im"));
        // Each pair is a settings label and the simple class name of the activity it must start.
        String[][] entries = {{string(R.string.choose_a_language), "SelectLanguageActivity"}, {string(R.string.set_font_size), "FontSizeActivity"},
                {string(R.string.general), "GengeralActivity"}, {string(R.string.my_private), "PrivateActivity"},
                {string(R.string.be_black_list), "BeBlackActivity"}, {string(R.string.about_tchat), "AbooutActivity"}};
        for (String[] entry : entries) {
            tap(view(settings, entry[0]));
            // Comparing with a leading dot keeps a class whose name merely ends the same way from
            // matching.
            assertTrue(entry[0], nextStarted().getComponent().getClassName().endsWith("." + entry[1]));
        }
        PrivateActivity privacy = launch(new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class));
        // Waits until the view model has loaded, then expects the be_black row to be hidden.
        waitFor(() -> ViewModelProviders.of(privacy).get(EnableBeBlackViewModel.class).getData().getValue() != null);
        assertEquals(View.GONE, privacy.findViewById(R.id.be_black).getVisibility());
    }

    /**
     * The font size picked on the font screen must equal the size of a message bubble in a chat.
     */
    @Test
    public void theChosenFontSizeAppliesToChatBubbles() throws Exception {
        UserInfoBean me = account("Flo");
        UserInfoBean bob = account("Bob");
        befriend(me, bob);
        enter(me);
        send(bob, "big letters");
        GengeralActivity general = launch(new Intent(RuntimeEnvironment.getApplication(), GengeralActivity.class));
        tap(view(general, string(R.string.set_font_size)));
        FontSizeActivity font = launch(nextStarted());
        ((SeekBar) font.findViewById(R.id.seekBar)).setProgress(2);
        assertEquals(string(R.string.current_font_size) + string(R.string.big), text(font, R.id.text));
        assertEquals(22, AppManager.getFONTSIZE());
        // The sample text's pixel size is the value the chat bubble must match.
        float size = ((TextView) font.findViewById(R.id.autoLinkTextView)).getTextSize();

        // Starting a private chat only starts an intent; the conversation screen is built from it
        // by hand.
        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), bob.getId(), "Bob");
        Intent intent = nextStarted();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        View bubble = withText(laidOut(chat.findViewById(R.id.rc_list)), "big letters");
        assertEquals(size, ((TextView) bubble).getTextSize(), 0.01);
    }

    /**
     * Checks the version label, the two pages' URLs and the update check's "latest version" toast.
     */
    @Test
    public void aboutShowsTheVersionOpensItsPagesAndFindsNoUpdate() throws Exception {
        enter(account("Abe"));
        AbooutActivity about = launch(new Intent(RuntimeEnvironment.getApplication(), AbooutActivity.class));
        // The label joins name and version with two spaces.
        assertEquals("TChat  1.0", text(about, R.id.version));
        tap(view(about, string(R.string.about_use_it)));
        Intent page = nextStarted();
        assertEquals(MyWebActivity.class.getName(), page.getComponent().getClassName());
        // The English and Chinese pages differ only in the fragment's language part.
        assertEquals("http://about.example/about/#/en", page.getStringExtra("url"));
        tap(view(about, string(R.string.about_tchat)));
        assertEquals("http://about.example/about/#/zh", nextStarted().getStringExtra("url"));
        tap(view(about, "Check update"));
        assertEquals(Beta.strToastYourAreTheLatestVersion, toast());
    }

    /**
     * Reports a friend with text and a photo, where one photo whose upload failed is removed
     * before sending, and checks the stored report.
     */
    @Test
    public void complainsAboutAFriendWithTextAndAPictureLeavingOutOneTakenAway() throws Exception {
        UserInfoBean me = account("Cora");
        UserInfoBean bob = account("Bob");
        enter(me);
        // The cast picks the Parcelable putExtra overload for the contact bean.
        PersonActivity person = launch(new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("item", (Parcelable) contact(bob)));
        tap(view(person, string(R.string.report)));
        ComplaintActivity complaint = launch(nextStarted());
        type(complaint, R.id.text, "He sends spam");
        // Text alone is refused with complaint_title_01.
        submit(complaint, string(R.string.yes));
        waitForToast(R.string.complaint_title_01);

        // the first photo's upload fails, and that photo is then taken away
        call("test/fault", me, "path", "severuser/user_complaints_img");
        // After picking, row 0 holds BLUE (whose upload fails because of the fault) and row 1
        // becomes the add slot for GREEN; idle(500) lets each upload run.
        RecyclerView photos = complaint.findViewById(R.id.list);
        tap(row(photos, 0));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.choose_from_locat)));
        pick(complaint, BLUE);
        idle(500);
        tap(row(photos, 1));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.choose_from_locat)));
        pick(complaint, GREEN);
        idle(500);
        // Deleting row 0 removes the failed BLUE photo, so exactly one stored picture is expected.
        tap(row(photos, 0).findViewById(R.id.del));
        submit(complaint, string(R.string.yes));
        waitFor(complaint::isFinishing);
        assertEquals(string(R.string.complaint_ok), toast());
        JsonObject kept = data(call("test/reports", me)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("friend", kept.get("type").getAsString());
        assertEquals(bob.getId(), kept.get("target").getAsString());
        assertEquals("He sends spam", kept.get("content").getAsString());
        assertEquals(1, kept.get("imgs").getAsJsonArray().size());
        assertTrue(kept.get("imgs").getAsJsonArray().get(0).getAsString().contains("/files/"));
        // The stored picture, reused for a group that does not exist, is refused with "No such
        // group".
        assertTrue(call("severuser/user_complaints", me, "content", "x", "type", "group", "to_userid", "999",
                "img", kept.get("imgs").getAsJsonArray().get(0).getAsString() + ",").contains("No such group"));
    }

    /**
     * Reports a moment, whose id and type come from the intent: first with nothing, then text
     * only, then text and one picture.
     */
    @Test
    public void reportsAMomentWithUploadedPictures() throws Exception {
        UserInfoBean me = account("Rex");
        enter(me);
        ComplaintV2Activity report = launch(new Intent(RuntimeEnvironment.getApplication(), ComplaintV2Activity.class)
                .putExtra("id", "7").putExtra("type", "2"));
        // An empty report is refused with complaint_title_02.
        submit(report, string(R.string.confirm));
        waitForToast(R.string.complaint_title_02);
        type(report, R.id.text, "Fake news");
        submit(report, string(R.string.confirm));
        // Text without a picture is refused with complaint_title_01.
        waitForToast(R.string.complaint_title_01);

        tap(row(report.findViewById(R.id.list), 0));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.choose_from_locat)));
        pick(report, BLUE);
        submit(report, string(R.string.confirm));
        waitFor(report::isFinishing);
        JsonObject kept = data(call("test/reports", me)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", kept.get("type").getAsString());
        assertEquals("7", kept.get("target").getAsString());
        // The stored name keeps the extension of the picked BLUE file.
        assertTrue(kept.get("imgs").getAsJsonArray().get(0).getAsString().endsWith(".png"));
    }

    /**
     * Lists Lea's three collected items and their view types; voice cannot be forwarded, text can.
     * Deleting the picture removes it on the server.
     */
    @Test
    public void listsCollectionsByTypeForwardsAndDeletesThem() throws Exception {
        UserInfoBean me = account("Lea");
        UserInfoBean bob = account("Bob");
        UserInfoBean cat = account("Cat");
        befriend(me, cat);
        collect(me, bob);
        MainActivity main = enter(me);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.collection));
        CollectionListActivity list = launch(nextStarted());
        RecyclerView rows = list.findViewById(R.id.list);
        // The rows show voice, picture and text, the reverse of the order collect() adds them in.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(0, rows.getAdapter().getItemViewType(0));
        assertEquals(2, rows.getAdapter().getItemViewType(1));
        assertEquals("see you at six", text(row(rows, 2), R.id.text));
        assertEquals("Bob", text(row(rows, 2), R.id.name));

        assertTrue(row(rows, 0).performLongClick());
        tap(view(list, string(R.string.send_to_other)));
        // Forwarding the voice item is refused with no_support_vudio.
        waitForToast(R.string.no_support_vudio);
        assertTrue(row(rows, 2).performLongClick());
        tap(view(list, string(R.string.send_to_other)));
        sendTo("Cat");
        // The text forwarded to Cat arrives as a TextMessage with the same content.
        assertEquals("see you at six", ((TextMessage) last(cat)).getContent());

        assertTrue(row(rows, 1).performLongClick());
        tap(view(list, string(R.string.del)));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.sure)));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The deleted picture is gone from the server's list, not just from the screen.
        assertFalse(call("severuser/collection_list", me).contains("RC:ImgMsg"));
    }

    /**
     * Opened from the list, a collection has no send button; opened from a chat's plugin panel,
     * its OK sends the item to that chat.
     */
    @Test
    public void opensACollectionAndFromAChatSendsItThere() throws Exception {
        UserInfoBean me = account("Liv");
        UserInfoBean bob = account("Bob");
        befriend(me, bob);
        collect(me, bob);
        enter(me);
        CollectionListActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), CollectionListActivity.class));
        RecyclerView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tap(row(rows, 2));
        CollectionSingleActivity single = launch(nextStarted());
        waitFor(() -> texts(single.getWindow().getDecorView()).contains("see you at six"));
        // Without a chat to send to, the toolbar has no OK item.
        assertNull(single.<Toolbar>findViewById(R.id.view_toolbar).getMenu().findItem(R.id.ok));

        RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), bob.getId(), "Bob");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        tap(chat.findViewById(R.id.rc_plugin_toggle));
        // The conversation's plugin panel has a collection entry that opens the list in send mode.
        tap(view(chat.findViewById(R.id.rc_extension), string(R.string.collection)));
        CollectionListActivity fromChat = launch(nextStarted());
        RecyclerView chatRows = fromChat.findViewById(R.id.list);
        waitFor(() -> chatRows.getAdapter().getItemCount() == 3);
        tap(row(chatRows, 1));
        CollectionSingleActivity image = launch(nextStarted());
        // OK is only pressed after the view model has loaded the picture.
        waitFor(() -> ViewModelProviders.of(image).get(CollectionSingleViewModel.class).getData().getValue() != null);
        menu(image, R.id.ok);
        waitFor(image::isFinishing);
        assertTrue(last(bob) instanceof ImageMessage);
        // The sent image's decoded Base64 has as many bytes as GREEN, so the collected file went
        // out as it was.
        assertEquals(bytes(GREEN).length, Base64.getDecoder().decode(((ImageMessage) last(bob)).getBase64()).length);
    }

    /**
     * Decodes the rendered QR code to Lea's… rather the user's own id, then forwards it to a
     * friend and saves it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeCarriesMyIdAndIsSentToAFriendOrSaved() throws Exception {
        UserInfoBean me = account("Quin");
        UserInfoBean bob = account("Bob");
        befriend(me, bob);
        enter(me);
        UserInfoActivity info = launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        waitFor(() -> view(info, "Quin") != null);
        tap(view(info, string(R.string.my_QR_code)));
        QRCodeActivity qr = launch(nextStarted());
        ImageView img = qr.findViewById(R.id.img);
        // A one-element array lets the wait's lambda hand the decoded text out.
        String[] text = new String[1];
        // Glide hands the code over a step later
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable && (text[0] = decode(((BitmapDrawable) img.getDrawable()).getBitmap())) != null);
        QRBean bean = new Gson().fromJson(text[0], QRBean.class);
        // Status 2 marks a user code, whose title is the user's id; the scan test relies on the
        // same form.
        assertEquals(2, bean.getStatus());
        assertEquals(me.getId(), bean.getTitle());

        img.performLongClick();
        tap(view(qr, string(R.string.send_to_other)));
        sendTo("Bob");
        assertTrue(last(bob) instanceof ImageMessage);
        img.performLongClick();
        tap(view(qr, string(R.string.save_to_locat)));
        String[] saved = new File(Environment.getExternalStorageDirectory(), "TCHAT").list();
        // At least two files are expected in the TCHAT folder after the save.
        assertTrue(saved != null && saved.length >= 2);
    }

    /**
     * Scanning a URL opens the web screen, a user code opens that user's profile, and other text
     * starts nothing but shows a toast.
     */
    @Test
    public void scansAUrlAUserCodeAndOtherText() throws Exception {
        UserInfoBean bob = account("Bob");
        MainActivity main = enter(account("Sky"));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals(MyWebActivity.class.getName(), scan(main, "https://www.example.org/page").getComponent().getClassName());
        Intent person = scan(main, "{\"status\":2,\"title\":\"" + bob.getId() + "\"}");
        PersonActivity profile = launch(person);
        waitFor(() -> view(profile, "Bob") != null);
        assertNull(scan(main, "just some words"));
        assertEquals(string(R.string.no_support_this_qr), toast());
    }

    /**
     * The web screen loads the given URL, shows the given title until the page reports its own,
     * and shares the link as a URL message.
     */
    @Test
    public void theWebScreenLoadsItsAddressFollowsTheTitleAndSharesTheLink() throws Exception {
        UserInfoBean me = account("Wes");
        UserInfoBean bob = account("Bob");
        befriend(me, bob);
        enter(me);
        MyWebActivity web = launch(new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("url", "https://www.example.org/page").putExtra("title", "Scan"));
        assertEquals("Scan", text(web, R.id.web_title));
        WebView view = (WebView) views(web.getWindow().getDecorView()).stream().filter(v -> v instanceof WebView).findFirst().get();
        assertEquals("https://www.example.org/page", shadowOf(view).getLastLoadedUrl());
        // A WebView whose getTitle() returns a fixed value stands in for a loaded page when the
        // client is told the load has finished.
        WebView loaded = new WebView(web) {
            @Override
            public String getTitle() {
                return "Example page";
            }
        };
        shadowOf(view).getWebViewClient().onPageFinished(loaded, "https://www.example.org/page");
        assertEquals("Example page", text(web, R.id.web_title));

        tap(web.findViewById(R.id.btn_left));
        tap(view(ShadowDialog.getLatestDialog(), string(R.string.share)));
        sendTo("Bob");
        // The shared message carries the page URL and the page title as its name.
        UrlMsgBean link = ((UrlMsg) last(bob)).getUrlMsgBean();
        assertEquals("https://www.example.org/page", link.getUrl());
        assertEquals("Example page", link.getName());
    }

    /**
     * The friend's avatar opens full screen in a popup; a long press there gives a menu whose
     * forward item sends it and whose save item stores it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAvatarOpensFullScreenAndItsMenuForwardsOrSavesIt() throws Exception {
        UserInfoBean me = account("Ona");
        UserInfoBean bob = account("Bob");
        befriend(me, bob);
        // Bob's avatar is uploaded as a data URL built from GREEN's bytes.
        call("severuser/user_pic", bob, "img", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(bytes(GREEN)));
        enter(me);
        PersonActivity person = launch(new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("item", (Parcelable) contact(bob)));
        waitFor(() -> view(person, "Bob") != null);
        tap(person.findViewById(R.id.imageView));
        View photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo);
        View screen = photo.getRootView();
        // The popup's views are given a 320x480 size before the long press.
        screen.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 320, 480);
        assertTrue(photo.performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu items are run through the listener the shadow recorded, not by tapping.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.forward));
        sendTo("Bob");
        assertTrue(last(bob) instanceof ImageMessage);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.save));
        assertEquals(string(R.string.create_ok), toast());
    }

    /**
     * Backend checks that the app's screens do not reach: a bad avatar, another user's picture,
     * another user's collection, and an invalid ad run.
     */
    @Test
    public void theBackendRefusesWhatIsNoPictureOthersCollectionsAndOtherTerms() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        // A data URL whose payload the server rejects with "This is not a picture".
        assertTrue(call("severuser/user_pic", ann, "img", "data:image/jpeg;base64,aGVsbG8=").contains("This is not a picture"));
        String pic = data(call("severuser/user_complaints_img", bob, "img", Base64.getEncoder().encodeToString(bytes(BLUE)))).getAsJsonObject().get("pic").getAsString();
        // Bob's uploaded complaint picture is refused in Ann's complaint, so pictures are bound to
        // their uploader.
        assertTrue(call("severuser/user_complaints", ann, "content", "x", "type", "friend", "to_userid", bob.getId(), "img", pic).contains("Unknown picture"));
        call("severuser/collection_add", ann, "type", "RC:TxtMsg", "content", "mine");
        String id = data(call("severuser/collection_list", ann)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // Ann's collection id looked up by Bob is reported as not found.
        assertTrue(call("severuser/collection_detail", bob, "id", id).contains("ERROR_COLLECTION_NOT_FOUND"));
        // An ad whose run value is 5 is refused with the list of allowed run lengths.
        assertTrue(call("advert/ad", ann, "typeid", "1", "pid", "1", "value", "5", "imgs", "eA==", "intro", "i",
                "company_name", "c", "address", "a").contains("An ad runs 3, 6 or 12 months"));
    }

    // ---- helpers

    /** What a QR code in bitmap says; null when it shows none. */
    private static String decode(Bitmap bitmap) {
        // The pixels, packed ARGB in row order, are what RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // a code scaled to its view reads as the whole image it is
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (com.google.zxing.ReaderException e) {
            // Any read failure yields null, so the caller's wait keeps polling until the code is
            // drawn.
            return null;
        }
    }

    /** Taps Discover's scan entry and answers the scanner with text; the screen the app then starts, or null. */
    private static Intent scan(MainActivity main, String text) {
        // Scanning starts the scanner for a result; the scanner's intent is taken from that queue.
        tap(view(main, "Scan QR code"));
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        // Drops the scanner's own start from the queue that nextStarted() reads, so the return
        // value is the app's reaction.
        nextStarted();
        // The scanner reports its text under "codedContent".
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
        return nextStarted();
    }

    /** Ticks name in the friend picker that the app started, and sends. */
    private static void sendTo(String name) {
        // Waits until the list has bound a row with the name; the text view found is then climbed
        // until it is a direct child of the list, which is the row.
        SelectFriendActivity picker = launch(nextStarted());
        RecyclerView list = picker.findViewById(R.id.list);
        waitFor(() -> withText(laidOut(list), name) != null);
        View row = withText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The row's ok control ticks the friend; the toolbar OK sends and closes the picker.
        press(row.findViewById(R.id.ok));
        menu(picker, R.id.ok);
        waitFor(picker::isFinishing);
    }

    /** The latest message in the logged-in user's private chat with user. */
    private static MessageContent last(UserInfoBean user) {
        // Index size - 1 throws when the chat has no messages, so callers must have sent something
        // first.
        List<Message> history = IMStore.get().history(Conversation.ConversationType.PRIVATE, user.getId());
        return history.get(history.size() - 1).getContent();
    }

    /** me collects from's text, picture and voice, as the chat's long press sends them. */
    private static void collect(UserInfoBean me, UserInfoBean from) throws Exception {
        // Each item names its sender and message type as the chat sends them; the picture is
        // GREEN's bytes in Base64.
        call("severuser/collection_add", me, "to_userid", from.getId(), "type", "RC:TxtMsg", "content", "see you at six");
        call("severuser/collection_add", me, "to_userid", from.getId(), "type", "RC:ImgMsg", "content", Base64.getEncoder().encodeToString(bytes(GREEN)));
        // The voice content is five bytes spelling "#!AMR", Base64 encoded.
        call("severuser/collection_add", me, "to_userid", from.getId(), "type", "RC:VcMsg", "content", Base64.getEncoder().encodeToString(new byte[]{'#', '!', 'A', 'M', 'R'}));
    }

    private static byte[] bytes(String path) throws Exception {
        // Reads the whole file into memory.
        return java.nio.file.Files.readAllBytes(new File(path).toPath());
    }

    private static ContactBean contact(UserInfoBean user) {
        // Only uid and nickname are filled, which is all the profile screens in these tests read.
        ContactBean bean = new ContactBean();
        bean.setUid(user.getId());
        bean.setNickname(user.getNickname());
        return bean;
    }

    /** The toolbar's OK, then the confirmation's button labelled yes. */
    private static void submit(Activity activity, String yes) {
        menu(activity, R.id.ok);
        tap(view(ShadowDialog.getLatestDialog(), yes));
    }

    private static String quietStart() throws Exception {
        // The start time is read through reflection from the private field of the IM client's
        // singleton; null means quiet hours are off.
        Field field = RongIM.class.getDeclaredField("mQuietStart");
        field.setAccessible(true);
        return (String) field.get(RongIM.getInstance());
    }

    /** Discover's recommendations. */
    private static AdListActivity adList() {
        // A new MainActivity is launched for each call, so each list reload starts from Discover.
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        tap(view(main, string(R.string.recommend)));
        return launch(nextStarted());
    }

    /** The view of list row position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not bound, so the
        // list is laid out first.
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String login(UserInfoBean user, String password) throws Exception {
        // The login endpoint takes the account's mail from MAILS and the MD5 of the password; the
        // raw reply is returned for the caller to search.
        return TestServer.post("login/clogin", "user", MAILS.get(user.getId()), "password", TestServer.md5(password), "deviceid", "t");
    }

    /** My profile as the server keeps it. */
    private static JsonObject me(UserInfoBean user) {
        // The select_userV1 reply's data object, read fresh from the server on each call.
        return data(call("severuser/select_userV1", user)).getAsJsonObject();
    }

    private static String tcode(UserInfoBean user) {
        // The user's current ID as the server stores it.
        return data(call("user/tCode/info", user)).getAsJsonObject().get("tCode").getAsString();
    }

    /** Sends a text from the logged-in user to user. */
    private static void send(UserInfoBean to, String text) {
        // The callbacks are null; idling the main looper lets the send complete before the test
        // goes on.
        RongIM.getInstance().sendMessage(Message.obtain(to.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the image picker that activity (or one of its fragments) opened, as the picker does: the chosen paths under "result". */
    private static void pick(Activity activity, String... paths) {
        // Takes the picker the activity started for a result and answers it with the paths under
        // "result", then idles so the result is handled.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> result = new ArrayList<>();
        Collections.addAll(result, paths);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An exact 1000x4000 layout makes RecyclerViews bind enough rows; the same view is returned so
     * calls can be chained.
     */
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
        // A null dialog gives null instead of throwing, so wait conditions stay false until a
        // dialog appears.
        return dialog == null ? null : view(dialog.getWindow().getDecorView(), label);
    }

    /** The view under root that shows label; rather the first clickable one that does or holds one that does. */
    private static View view(View root, String label) {
        for (View v : views(root)) {
            // Walks up from each view showing the label until a clickable one is found; for
            // example, a "Nickname" TextView inside a clickable row returns the row, so a tap
            // reaches its listener.
            for (View p = label.equals(text(v)) ? v : null; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) {
                    return p;
                }
            }
        }
        // When nothing on any path is clickable, the first view showing the label is returned, or
        // null.
        return withText(root, label);
    }

    private static View withText(View root, String label) {
        // Only an exact, whole-text match counts; the first in pre-order wins.
        return views(root).stream().filter(v -> label.equals(text(v))).findFirst().orElse(null);
    }

    private static String text(View view) {
        // Non-TextViews give null, so label.equals(...) is simply false for them.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** root and all views under it. */
    private static List<View> views(View root) {
        // Pre-order: root first, then each child's subtree in child order, hidden views included.
        List<View> out = new ArrayList<>(Collections.singletonList(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A ListView's attached children are only the rows that were laid out, so each adapter
        // item is also rendered with a fresh getView.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                out.append(texts(list.getAdapter().getView(i, null, list)));
            }
        }
        for (View v : views(view)) {
            // Each TextView adds its text and a newline; other views add nothing.
            out.append(v instanceof TextView ? text(v) + "\n" : "");
        }
        return out.toString();
    }
}
