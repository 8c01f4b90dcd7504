/*
 * Drives the app's wallet, gift, anchor, red-packet and transfer screens under Robolectric against
 * a local test server, checking both what the screens show and the server-side state that results.
 * Each test creates accounts and sets up money, pay passwords and anchor items through direct
 * server calls in the helpers at the bottom, then walks the UI by finding views by text or hint,
 * tapping them, answering dialogs and pickers, and launching whatever activity the last tap
 * started. Waiting is done by polling conditions, because loads finish asynchronously. Money
 * checks read the test server's wallet state, so the UI and the stored balance are checked
 * separately.
 */
package com.dalvonia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvonia.im.base.FlutterPageActivity;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.UserInfoBean;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.rongcloud.OpenTransferMsg;
import com.dalvonia.im.rongcloud.RedWalletMsg;
import com.dalvonia.im.rongcloud.TransferMsg;
import com.dalvonia.im.rongcloud.plugin.RedPlugin;
import com.dalvonia.im.rongcloud.plugin.TransferPlugin;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.gift.AllGiftGirlActivity;
import com.dalvonia.im.view.gift.GiftAdapter;
import com.dalvonia.im.view.gift.GiftGirlActivity;
import com.dalvonia.im.view.gift.GiftGirlVideoListFragment;
import com.dalvonia.im.view.gift.GirlInfoActivity;
import com.dalvonia.im.view.gift.GirlPhotoActivity;
import com.dalvonia.im.view.gift.SearchGirlActivity;
import com.dalvonia.im.view.gift.SendGiftItemActivity;
import com.dalvonia.im.view.other.MyWebActivity;
import com.dalvonia.im.view.redwallet.GetRedWalletInfoViewModel;
import com.dalvonia.im.view.redwallet.RedWalletMainActivity;
import com.dalvonia.im.view.wallet.BuyLogActivity;
import com.dalvonia.im.view.wallet.GiftSendLogActivity;
import com.dalvonia.im.view.wallet.MyBalanceViewModel;
import com.dalvonia.im.view.wallet.PayBalanceActivity;
import com.dalvonia.im.view.wallet.PayBalanceLogActivity;
import com.dalvonia.im.view.wallet.PayPasswordActivity;
import com.dalvonia.im.view.wallet.PaySettingActivity;
import com.dalvonia.im.view.wallet.SendRedWalletActivity;
import com.dalvonia.im.view.wallet.UserPayBalanceActivity;
import com.dalvonia.im.view.wallet.WalletActivity;
import com.dalvonia.im.view.wallet.WithDrawActivity;
import com.dalvonia.im.view.wallet.WithDrawLogActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzj.pass.dialog.PayPassDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Gifts, the wallet, red packets, transfers and the Flutter pages. */
public class WalletTest extends AppTestBase {
    /**
     * Shared by every test and helper to build explicit intents and to reach the cache directory
     * for generated photos.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    @Test
    public void theWalletShowsTheBalanceFromZeroAndOpensItsEntries() throws Exception {
        // A fresh account starts with a zero balance, which is the first value the wallet screen
        // is expected to show.
        UserInfoBean wes = account("Wes");
        MainActivity main = enter(wes);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // The wallet entry is tapped from the main screen's fourth tab, and the activity it starts
        // is then built and set up by hand.
        tap(main.findViewById(R.id.my_wallet));
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, nextStarted()).setup();
        WalletActivity wallet = controller.get();
        // Balances are formatted to two decimals, so zero shows as 0.00.
        waitFor(() -> "0.00".equals(text(wallet, R.id.balance)));
        // The money is added on the server while the screen is already open; the pause and resume
        // below must make it reload, so 12.5 shows as 12.50.
        give(wes, "12.5");
        controller.pause().resume();
        waitFor(() -> "12.50".equals(text(wallet, R.id.balance)));

        // Each row pairs a visible label with the activity class its tap must start; sent and
        // received gifts share one log activity and differ only by an extra.
        Object[][] entries = {{"Top up", PayBalanceActivity.class}, {"Withdraw", WithDrawActivity.class},
                {"Top-up records", PayBalanceLogActivity.class}, {"Withdrawal records", WithDrawLogActivity.class},
                {"Purchase records", BuyLogActivity.class}, {"Gifts sent", GiftSendLogActivity.class},
                {"Gifts received", GiftSendLogActivity.class}};
        for (Object[] entry : entries) {
            tap(withText(wallet, (String) entry[0]));
            Intent next = nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // Only these two entries carry extras worth checking: the withdrawal screen receives
            // the current balance as text, and the received log receives the type receive.
            if (entry[0].equals("Withdraw")) {
                assertEquals("12.50", next.getStringExtra("TCHATPRICE"));
            } else if (entry[0].equals("Gifts received")) {
                assertEquals("receive", next.getStringExtra("TCHATTYPE"));
            }
        }
        ((Toolbar) wallet.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(R.id.more, 0);
        assertEquals(PaySettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePayPasswordIsTypedTwiceAndAMismatchStartsAgain() throws Exception {
        UserInfoBean pia = account("Pia");
        enter(pia);
        PaySettingActivity settings = launch(new Intent(APP, PaySettingActivity.class));
        tap(withText(settings, "Pay password"));
        PayPasswordActivity password = launch(nextStarted());
        tap(withText(password, "Set pay password"));
        // The first six digits are held, and the confirm button moves to the second entry.
        pin("123456");
        tapInDialog(string(R.string.confirm));
        // A different second entry must raise the mismatch dialog, and its button restarts the
        // whole two-step entry.
        pin("654321");
        assertNotNull(withText(dialog().getWindow().getDecorView(), "两次输入的密码不一致，请重新设置"));
        tapInDialog(string(R.string.sure));
        pin("123456");
        tapInDialog(string(R.string.confirm));
        pin("123456");
        waitFor(() -> withText(dialog().getWindow().getDecorView(), "支付密码设置成功") != null);
        // The server is expected to keep the MD5 of the digits, not the digits themselves.
        assertEquals(TestServer.md5("123456"), state(pia).get("paycode").getAsString());
    }

    @Test
    public void aTopUpWithProofWaitsForReviewAndStaysPendingInTheHistory() throws Exception {
        UserInfoBean tom = account("Tom");
        enter(tom);
        WalletActivity wallet = launch(new Intent(APP, WalletActivity.class));
        tap(withText(wallet, "Top up"));
        PayBalanceActivity pay = launch(nextStarted());
        type(pay, R.id.money, "10");
        tap(withText(pay, "Top up"));
        // The first Top up tap opens a dialog; confirming it starts the explanation web page,
        // whose URL ends with explain.html.
        tapInDialog("确定");
        Intent explanation = nextStarted();
        assertEquals(MyWebActivity.class.getName(), explanation.getComponent().getClassName());
        assertTrue(explanation.getStringExtra("url").endsWith("/explain.html"));
        // The second tap on the same button goes straight to the proof form, carrying the typed
        // amount 10 under the form's PRICE key.
        tap(withText(pay, "Top up"));
        Intent proof = nextStarted();
        assertEquals("10", proof.getStringExtra(UserPayBalanceActivity.PRICE));
        UserPayBalanceActivity submit = launch(proof);
        type(submit, R.id.text, "Paid by bank transfer");
        // Submitting with text but no picture is refused with a toast, so a proof photo is added
        // before the second submit.
        menu(submit, R.id.ok);
        tapInDialog(string(R.string.confirm));
        waitForText("请填写详细信息");
        pickPhotos(submit, gridOf(submit));
        menu(submit, R.id.ok);
        tapInDialog(string(R.string.confirm));
        waitFor(() -> withText(dialog().getWindow().getDecorView(), "提交完成，等待审核") != null);

        // A top-up waiting for review must not change the balance yet, so it stays 0.00 while the
        // history row shows the amount and a pending state.
        assertEquals("0.00", state(tom).get("balance").getAsString());
        PayBalanceLogActivity history = launch(new Intent(APP, PayBalanceLogActivity.class));
        // The list is laid out before reading, because its rows exist only once layout has run.
        waitFor(() -> texts(laidOut(history.findViewById(R.id.list))).contains("Paid by bank transfer"));
        String row = texts(history.findViewById(R.id.list));
        assertTrue(row, row.contains("申请金额10.00") && row.contains("处理中"));
    }

    @Test
    public void aWithdrawalWithinTheGiftIncomeWaitsForReviewAndOneBeyondItIsRefused() throws Exception {
        UserInfoBean lily = account("Lily");
        UserInfoBean tom = account("Tom");
        // Tom's gift to Lily's item is what gives her the income the withdrawal screen reports as
        // available.
        int item = anchorWithItem(lily);
        give(tom, "20");
        payCode(tom, "111111");
        call(tom, "somegood/gift/grant", "toid", "" + item, "payCode", TestServer.md5("111111"), "gtid", "3", "type", "somegood");
        payCode(lily, "222222");
        enter(lily);
        WithDrawActivity withdraw = launch(new Intent(APP, WithDrawActivity.class));
        // The available figure comes from Lily's gift income, 9.00 after Tom's gift.
        waitFor(() -> texts(withdraw.getWindow().getDecorView()).contains("Available: 9.00"));
        // A lone dot is not a usable amount and must leave the withdraw button disabled.
        type(withdraw, R.id.money, ".");
        assertFalse(withdraw.findViewById(R.id.btn).isEnabled());
        // Ten is above the 9.00 available, so a warning shows and the button stays disabled.
        type(withdraw, R.id.money, "10");
        waitFor(() -> withText(withdraw, "Amount exceeds the balance") != null);
        assertFalse(withdraw.findViewById(R.id.btn).isEnabled());

        // Five is within the 9.00; after the bank details and the pay password, the request goes
        // to manual review.
        type(withdraw, R.id.money, "5");
        hinted(withdraw, "Account holder name").setText("Lily Lee");
        hinted(withdraw, "Bank name").setText("City Bank");
        hinted(withdraw, "Card number").setText("6222 0000");
        tap(withdraw.findViewById(R.id.btn));
        pin("222222");
        waitFor(() -> withText(dialog().getWindow().getDecorView(), "等待人工审核") != null);
        // The requested amount leaves the gift income at once: 9.00 minus 5 gives 4.00.
        assertEquals("4.00", state(lily).get("gift").getAsString());

        WithDrawLogActivity log = launch(new Intent(APP, WithDrawLogActivity.class));
        waitFor(() -> texts(laidOut(log.findViewById(R.id.list))).contains("City Bank"));
        String row = texts(log.findViewById(R.id.list));
        // The log row is checked for 3.50 rather than the 5 that was typed, along with the pending
        // state and the account holder.
        assertTrue(row, row.contains("3.50") && row.contains("处理中") && row.contains("Lily Lee"));
    }

    @Test
    public void becomingAnAnchorSavesTheProfileShownOnTheAnchorPage() throws Exception {
        UserInfoBean ann = account("Ann");
        enter(ann);
        AllGiftGirlActivity gifts = launch(new Intent(APP, AllGiftGirlActivity.class));
        // The balance view model must have loaded before Send gift is tapped, since the tap acts
        // on that loaded data.
        waitFor(() -> ViewModelProviders.of(gifts).get(MyBalanceViewModel.class).getData().getValue() != null);
        tap(withText(gifts, "Send gift"));
        // For a user who is not yet an anchor, Send gift opens the profile form instead of the
        // item form.
        GirlInfoActivity info = launch(nextStarted());
        hinted(info, "Age").setText("25");
        // Only the age is filled in, so saving must be refused with the missing-name toast.
        menu(info, R.id.ok);
        waitForText("Please enter a name");
        hinted(info, "Name").setText("Lily");
        hinted(info, "Hobby").setText("Singing");
        hinted(info, "Intro").setText("I sing every night");
        pickPhotos(info, gridOf(info));
        menu(info, R.id.ok);
        waitFor(() -> withText(dialog().getWindow().getDecorView(), "编辑完成") != null);
        tapInDialog(string(R.string.confirm));
        // Confirming the completion dialog continues to the item form, as it would for an existing
        // anchor.
        assertEquals(SendGiftItemActivity.class.getName(), nextStarted().getComponent().getClassName());

        GiftGirlActivity page = launch(new Intent(APP, GiftGirlActivity.class).putExtra("TCHATID", ann.getId()).putExtra("USERNAME", "Ann"));
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("I sing every night"));
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Lily") && shown.contains("25") && shown.contains("Singing"));
        // The uploaded cover is stored as a URL on the local test server, so it starts with the
        // loopback address.
        assertTrue(call(ann, "somegood/anchor/info").getAsJsonObject().get("cover").getAsString().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void anAnchorPostsAGiftItemWithPicturesThatShowsOnTheAnchorPage() throws Exception {
        UserInfoBean mia = account("Mia");
        // Mia is made an anchor first, so Send gift opens the item form directly.
        anchor(mia);
        enter(mia);
        AllGiftGirlActivity gifts = launch(new Intent(APP, AllGiftGirlActivity.class));
        waitFor(() -> ViewModelProviders.of(gifts).get(MyBalanceViewModel.class).getData().getValue() != null);
        tap(withText(gifts, "Send gift"));
        SendGiftItemActivity post = launch(nextStarted());
        // An empty post is refused until text or media is added.
        menu(post, R.id.ok);
        waitForText("Please write something or add pictures or a video");
        type(post, R.id.text, "Evening song");
        tap(post.findViewById(R.id.add));
        answerPicker(post, photo("a.png"), photo("b.png"));
        menu(post, R.id.ok);
        // A successful post finishes the activity, which is the signal that the upload went
        // through.
        waitFor(post::isFinishing);

        JsonObject item = call(mia, "somegood/goods/user", "uid", mia.getId(), "type", "image").getAsJsonArray().get(0).getAsJsonObject();
        // The server stores the text Base64-encoded, so it is decoded before comparison; the two
        // picked photos become two images.
        assertEquals("Evening song", new String(Base64.decode(item.get("content").getAsString(), Base64.DEFAULT)));
        assertEquals(2, item.getAsJsonArray("img").size());
        // The item is a picture post, so it appears on tab 1 of the anchor page.
        RecyclerView list = items(anchorPage(mia), 1);
        waitFor(() -> texts(laidOut(list)).contains("Evening song"));
    }

    @Test
    public void theAnchorPageLoadsTheNextPageOfItemsAndAFailedPageOnATap() throws Exception {
        UserInfoBean uma = account("Uma");
        // Eleven items make a second page: the first page is expected to hold ten, and the
        // eleventh comes only with page two.
        for (int i = 0; i < 11; i++) {
            anchorWithItem(uma);
        }
        enter(account("Tom"));
        // The test server is told to fail requests to the items path whose query has page=2, so
        // the first page loads and the next one fails.
        call(uma, "test/fault", "path", "somegood/goods/user", "when", "page=2");
        RecyclerView list = items(anchorPage(uma), 1);
        GiftAdapter adapter = (GiftAdapter) list.getAdapter();
        waitFor(() -> withText(laidOut(list), "Load failed, tap to retry") != null);
        // After the failure only the ten first-page items are present, and tapping the retry row
        // must load the eleventh.
        assertEquals(10, adapter.getData().size());
        tap(clickable(withText(list, "Load failed, tap to retry")));
        waitFor(() -> laidOut(list) != null && adapter.getData().size() == 11);
    }

    @Test
    public void anchorsAreListedHottestFirstAndFoundByNickname() throws Exception {
        UserInfoBean quilla = account("Quilla");
        UserInfoBean rex = account("Rex");
        UserInfoBean sam = account("Sam");
        anchor(quilla);
        int item = anchorWithItem(rex);
        // Sam's gift to Rex's item gives Rex heat, so Rex must sort before Quilla, who has none.
        give(sam, "2000");
        payCode(sam, "333333");
        call(sam, "somegood/gift/grant", "toid", "" + item, "payCode", TestServer.md5("333333"), "gtid", "9", "type", "somegood");
        enter(sam);
        AllGiftGirlActivity gifts = launch(new Intent(APP, AllGiftGirlActivity.class));
        RecyclerView grid = gifts.findViewById(R.id.list);
        waitFor(() -> withText(laidOut(grid), "Rex") != null);
        // The first grid cell must belong to Rex and show 1314.
        assertTrue(texts(grid.getChildAt(0)).contains("1314"));
        tap(grid.getChildAt(0));
        Intent page = nextStarted();
        // Tapping an anchor opens that anchor's page with the id and nickname as extras.
        assertEquals(rex.getId(), page.getStringExtra("TCHATID"));
        assertEquals("Rex", page.getStringExtra("USERNAME"));

        tap(withText(gifts, string(R.string.search)));
        SearchGirlActivity search = launch(nextStarted());
        RecyclerView found = search.findViewById(R.id.list);
        // The lowercase fragment quil must still find Quilla; the editor action with id 0 triggers
        // the search.
        type(search, R.id.text, "quil");
        ((EditText) search.findViewById(R.id.text)).onEditorAction(0);
        waitFor(() -> withText(laidOut(found), "Quilla") != null);
        type(search, R.id.text, "nobody by this name");
        ((EditText) search.findViewById(R.id.text)).onEditorAction(0);
        // A name with no match leaves the list showing the prompt to enter a name.
        waitFor(() -> withText(laidOut(found), "输入想要搜索的人名吧") != null);
    }

    @Test
    public void theAnchorAlbumTakesPhotosAndDeletesTheMarkedOne() throws Exception {
        UserInfoBean gia = account("Gia");
        anchor(gia);
        enter(gia);
        GiftGirlActivity page = launch(new Intent(APP, GiftGirlActivity.class).putExtra("TCHATID", gia.getId()).putExtra("USERNAME", "Gia"));
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Gia"));
        tap(page.findViewById(R.id.edit_photo));
        GirlPhotoActivity album = launch(nextStarted());
        RecyclerView photos = album.findViewById(R.id.list);
        // Each round takes one photo through the floating button, the sheet's second choice and
        // the picker, then waits until the album holds n photos.
        for (int n = 1; n <= 2; n++) {
            tap(album.findViewById(R.id.floatingActionButton2));
            tap(dialog().findViewById(R.id.choose2));
            answerPicker(album, photo("p" + n + ".png"));
            // The lambda can only capture an effectively final variable, so the loop counter is
            // copied first.
            int count = n;
            waitFor(() -> photos.getAdapter().getItemCount() == count);
        }
        // Manage mode shows check boxes; the first photo is marked and Complete deletes it,
        // leaving one in the album and on the server.
        menu(album, R.id.manager);
        ((CheckBox) laidOut(photos).getChildAt(0).findViewById(R.id.checkBox)).setChecked(true);
        menu(album, R.id.complete);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        assertEquals(1, call(gia, "somegood/anchor/info").getAsJsonObject().getAsJsonArray("imgs").size());
    }

    @Test
    public void aGiftItemTakesComments() throws Exception {
        UserInfoBean lily = account("Lily");
        UserInfoBean tom = account("Tom");
        anchorWithItem(lily);
        enter(tom);
        RecyclerView list = items(anchorPage(lily), 1);
        // A new item shows its comment label with a count of 0, and that label opens the comment
        // sheet.
        waitFor(() -> withText(laidOut(list), string(R.string.comment) + " 0") != null);
        tap(withText(list, string(R.string.comment) + " 0"));
        View sheet = dialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.send_msg)).setText("Lovely song");
        tap(sheet.findViewById(R.id.send));
        // The send is confirmed first by a toast, then by the comment appearing in the sheet's
        // list.
        waitForToast(R.string.send_ok);
        waitFor(() -> withText(laidOut(sheet.findViewById(com.dalvonia.leiel_android_core.R.id.list)), "Lovely song") != null);
        // The comment is stored Base64-encoded and is read back through the anchor's account for
        // the item id.
        assertEquals("Lovely song", new String(Base64.decode(call(lily, "somegood/comment/list", "sgid", "" + firstItem(lily))
                .getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString(), Base64.DEFAULT)));
    }

    @Test
    public void aPaidGiftMovesMoneyToTheAnchorAndIntoBothLogs() throws Exception {
        UserInfoBean lily = account("Lily");
        UserInfoBean tom = account("Tom");
        anchorWithItem(lily);
        give(tom, "20");
        payCode(tom, "111111");
        enter(tom);
        // The sheet shows Tom's balance of 20.00 and a gift priced 9, and the price tile is the
        // one tapped.
        View sheet = giftSheet(anchorPage(lily));
        waitFor(() -> withText(sheet, "20.00") != null && withText(laidOut(sheet), "9") != null);
        tap(clickable(withText(sheet, "9")));
        pin("111111");
        waitForText("支付成功");
        // The gift price moves from sender to anchor: 20 minus 9 leaves 11.00, and Lily's gift
        // income becomes 9.00.
        assertEquals("11.00", state(tom).get("balance").getAsString());
        assertEquals("9.00", state(lily).get("gift").getAsString());

        // The purchase log shows the gift as spending for Tom and as income for Lily, each with
        // its sign, and each side's gift log names the other.
        String spent = logOf(launch(new Intent(APP, BuyLogActivity.class)));
        assertTrue(spent, spent.contains("Gift Bouquet to Lily") && spent.contains("-9.00"));
        assertTrue(logOf(launch(new Intent(APP, GiftSendLogActivity.class).putExtra("TCHATTYPE", "give"))).contains("Bouquet"));
        // Switching to Lily makes the following logs load from her account.
        enter(lily);
        assertTrue(logOf(launch(new Intent(APP, GiftSendLogActivity.class).putExtra("TCHATTYPE", "receive"))).contains("Tom"));
        String earned = logOf(launch(new Intent(APP, BuyLogActivity.class)));
        assertTrue(earned, earned.contains("Gift Bouquet from Tom") && earned.contains("+9.00"));
    }

    @Test
    public void aGiftNeedsAPayPasswordTheRightOneAndEnoughMoney() throws Exception {
        UserInfoBean lily = account("Lily");
        UserInfoBean tom = account("Tom");
        anchorWithItem(lily);
        enter(tom);
        View sheet = giftSheet(anchorPage(lily));
        waitFor(() -> withText(sheet, "0.00") != null && withText(laidOut(sheet), "9") != null);
        tap(clickable(withText(sheet, "9")));
        // With no pay password stored, the pad still opens, but the server reply must produce the
        // message asking to set one.
        pin("111111");
        waitForText("Please set a payment password first");
        payCode(tom, "111111");
        tap(clickable(withText(sheet, "9")));
        // A wrong code and then the right code with a zero balance each fail with their own
        // message.
        pin("999999");
        waitForText("Wrong payment password");
        tap(clickable(withText(sheet, "9")));
        pin("111111");
        waitForText("钱包余额不足请先充值!");
        // No failed attempt reaches the anchor, so her gift income stays 0.00.
        assertEquals("0.00", state(lily).get("gift").getAsString());
    }

    @Test
    public void aRedPacketSentFromTheChatIsOpenedByTheReceiver() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        give(ann, "20");
        payCode(ann, "123123");
        MainActivity main = enter(ann);
        // The red packet plugin is clicked with a chat input bar bound to Bob, and it starts the
        // send form.
        new RedPlugin().onClick(anyFragment(main), extension(main, bob));
        SendRedWalletActivity send = launch(nextStarted());
        waitFor(() -> withText(send, string(R.string.current_balance) + "20.00") != null);
        // Eight in total, split into two packets.
        type(send, R.id.money, "8");
        type(send, R.id.number, "2");
        tap(send.findViewById(R.id.pay));
        pin("123123");
        waitFor(send::isFinishing);
        // The full total leaves the sender at once, 20 minus 8 giving 12.00, and the server
        // records the count 2 it was sent.
        assertEquals("12.00", state(ann).get("balance").getAsString());
        assertEquals("2", call(ann, "test/sent", "path", "wallet/transfer/cash_out").getAsJsonObject().get("number").getAsString());

        MainActivity bobs = enter(bob);
        // Bob's history with Ann is polled until the packet message arrives, and its first message
        // is taken as the packet.
        waitFor(() -> !IMStore.get().history(Conversation.ConversationType.PRIVATE, ann.getId()).isEmpty());
        Message message = IMStore.get().history(Conversation.ConversationType.PRIVATE, ann.getId()).get(0);
        RedWalletMsg packet = (RedWalletMsg) message.getContent();
        // The bubble is built and bound through the message template registered for this message
        // type, the same path the chat list would use.
        @SuppressWarnings("unchecked")
        IContainerItemProvider.MessageProvider<RedWalletMsg> template = (IContainerItemProvider.MessageProvider<RedWalletMsg>)
                RongIM.getInstance().getMessageTemplate(RedWalletMsg.class);
        View bubble = template.newView(bobs, null);
        template.bindView(bubble, 0, packet, UIMessage.obtain(message));
        assertEquals(string(R.string.red_envelope), text(bubble, R.id.text));
        // Clicking the bubble starts the details page with the packet id and changes the bubble
        // label to opened.
        template.onItemClick(bubble, 0, packet, UIMessage.obtain(message));
        Intent details = nextStarted();
        assertEquals(packet.getContent(), details.getStringExtra(RedWalletMainActivity.REDWALLETID));
        assertEquals(string(R.string.red_envelope) + " (opened)", text(bubble, R.id.text));
        // After the click, Bob's balance is expected to be the full 8.00.
        assertEquals("8.00", state(bob).get("balance").getAsString());
        RedWalletMainActivity opened = launch(details);
        GetRedWalletInfoViewModel info = ViewModelProviders.of(opened).get(GetRedWalletInfoViewModel.class);
        waitFor(() -> info.getData().getValue() != null);
        // The details page must load the packet's sender, which is Ann.
        assertEquals(ann.getId(), info.getData().getValue().getUid());
    }

    @Test
    public void aRedPacketBeyondTheBalanceOrWithAWrongPasswordGetsTheAppsMessage() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        payCode(ann, "123123");
        enter(ann);
        Intent intent = new Intent(APP, SendRedWalletActivity.class).putExtra("id", bob.getId());
        SendRedWalletActivity empty = launch(intent);
        waitFor(() -> withText(empty, string(R.string.current_balance) + "0.00") != null);
        // A second decimal point is rejected, so the malformed input leaves the field empty.
        type(empty, R.id.money, "1.2.3");
        assertEquals("", text(empty, R.id.money));
        type(empty, R.id.money, "5");
        // With a 0.00 balance, even a valid amount keeps the pay button disabled.
        assertFalse(empty.findViewById(R.id.pay).isEnabled());

        give(ann, "10");
        // The same intent is launched again, so the new screen reads the balance of 10.00.
        SendRedWalletActivity send = launch(intent);
        waitFor(() -> withText(send, string(R.string.current_balance) + "10.00") != null);
        type(send, R.id.money, "8");
        tap(send.findViewById(R.id.pay));
        pin("000000");
        waitForText("支付密码错误");
        // Giving minus ten brings the balance back to zero while the screen still shows 10.00, so
        // the failure must come from the server's check.
        give(ann, "-10");
        tap(send.findViewById(R.id.pay));
        pin("123123");
        waitForText("当前余额不足，请立即充值");
        // A refused payment must leave the form open.
        assertFalse(send.isFinishing());
    }

    @Test
    public void transfersAndTheRedBallOpenTheFlutterPagesAndTheTransferShowsItsStatus() throws Exception {
        UserInfoBean ann = account("Ann");
        UserInfoBean bob = account("Bob");
        befriend(ann, bob);
        // Bob is logged in first so he can send Ann a message; the activity this start-up launches
        // is consumed and discarded.
        MyApp.getInstance().saveUserInfo(bob);
        MyApp.getInstance().loginOK(bob.getToken());
        nextStarted();
        // The payload is JSON whose content field is itself a JSON string holding the transfer id
        // t9 and state 1.
        RongIM.getInstance().sendMessage(Message.obtain(ann.getId(), Conversation.ConversationType.PRIVATE,
                new OpenTransferMsg("{\"content\": \"{\\\"tfid\\\": \\\"t9\\\", \\\"state\\\": 1}\"}".getBytes())), null, null, null);
        MainActivity main = enter(ann);
        // Once Ann is logged in, the received message must record state 1 for transfer t9.
        waitFor(() -> "1".equals(AppManager.getRedWalletStatus("t9")));
        TransferMsg transfer = new TransferMsg("{\"content\": \"t9\"}".getBytes());
        Message message = Message.obtain(bob.getId(), Conversation.ConversationType.PRIVATE, transfer);
        @SuppressWarnings("unchecked")
        IContainerItemProvider.MessageProvider<TransferMsg> template = (IContainerItemProvider.MessageProvider<TransferMsg>)
                RongIM.getInstance().getMessageTemplate(TransferMsg.class);
        View bubble = template.newView(main, null);
        template.bindView(bubble, 0, transfer, UIMessage.obtain(message));
        // The bound bubble's background tint must equal this exact color.
        assertEquals(ColorStateList.valueOf(0xfff4a8a8), bubble.findViewById(R.id.root).getBackgroundTintList());
        template.onItemClick(bubble, 0, transfer, UIMessage.obtain(message));
        // The transfer bubble, the transfer plugin and the red ball each open the Flutter page,
        // told apart by the text they pass: the transfer id, the peer's id and the user's token.
        assertTrue(flutterPage(nextStarted()).contains("tfid: t9"));

        new TransferPlugin().onClick(anyFragment(main), extension(main, bob));
        assertTrue(flutterPage(nextStarted()).contains("id: " + bob.getId()));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        tap(main.findViewById(R.id.my_red_ball));
        assertTrue(flutterPage(nextStarted()).contains("token: " + ann.getToken()));
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The data of a successful answer to user's request. */
    private static JsonElement call(UserInfoBean user, String path, String... fields) throws Exception {
        // The request's field list is the token pair followed by the caller's pairs; for example
        // give(user, "12.5") posts token, the user's token, amount and 12.5.
        String[] all = new String[fields.length + 2];
        all[0] = "token";
        all[1] = user.getToken();
        System.arraycopy(fields, 0, all, 2, fields.length);
        JsonObject answer = new JsonParser().parse(TestServer.post(path, all)).getAsJsonObject();
        // Every helper call must succeed; a false flag fails the test and prints the whole answer.
        assertTrue(answer.toString(), answer.get("flag").getAsBoolean());
        return answer.get("data");
    }

    /** The test-only server module gives user amount. */
    private static void give(UserInfoBean user, String amount) throws Exception {
        // Negative amounts are also passed through, which the red-packet test uses to bring a
        // balance back down to zero.
        call(user, "test/wallet/give", "amount", amount);
    }

    private static JsonObject state(UserInfoBean user) throws Exception {
        // Holds at least the balance, gift income and stored pay code that the tests read.
        return call(user, "test/wallet/state").getAsJsonObject();
    }

    private static void payCode(UserInfoBean user, String pin) throws Exception {
        // Sets the pay password to the MD5 of pin, with an empty old password.
        call(user, "severuser/upuserinfo", "type", "paycode", "ypassword", "", "xpassword", TestServer.md5(pin));
    }

    private static void anchor(UserInfoBean user) throws Exception {
        // The anchor profile takes the user's nickname, age 24 and empty text fields.
        call(user, "somegood/anchor/update", "uname", user.getNickname(), "age", "24", "hobby", "", "signature", "", "intro", "");
    }

    /** Makes user an anchor with one gift item; its id. */
    private static int anchorWithItem(UserInfoBean user) throws Exception {
        anchor(user);
        // The item's text is Base64 without line breaks, as the server expects item content.
        call(user, "somegood/goods/add", "content", Base64.encodeToString("a song".getBytes(), Base64.NO_WRAP),
                "imgs", "", "seeing", "1", "vid", "", "guard", "1", "timing", "", "bgcolor", "0");
        // The id comes from reading back the first entry of the user's item list.
        return firstItem(user);
    }

    private static int firstItem(UserInfoBean user) throws Exception {
        // Takes the id of the entry at index 0 of the user's item list, so it depends on the order
        // in which the server returns items.
        return call(user, "somegood/goods/user", "uid", user.getId()).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static GiftGirlActivity anchorPage(UserInfoBean anchor) {
        // Opens the anchor page with the same two extras the anchor grid passes when a cell is
        // tapped.
        return launch(new Intent(APP, GiftGirlActivity.class).putExtra("TCHATID", anchor.getId()).putExtra("USERNAME", anchor.getNickname()));
    }

    /** The list of the anchor page's tab (0 videos, 1 pictures), that tab chosen. */
    private static RecyclerView items(GiftGirlActivity page, int tab) {
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(tab);
        // Idling the main looper lets the pager create and attach the tab fragments before they
        // are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> tabs = new ArrayList<>();
        // Fragments of the list type are collected in the manager's order, and the tab index is
        // taken as a position in that list.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftGirlVideoListFragment) {
                tabs.add(f);
            }
        }
        return tabs.get(tab).getView().findViewById(com.dalvonia.leiel_android_core.R.id.list);
    }

    /** The gift sheet that the heat button of the page's first picture item opens. */
    private static View giftSheet(GiftGirlActivity page) {
        RecyclerView list = items(page, 1);
        // The heat label of an item with no gifts reads 热度 0, and its tap opens the gift sheet,
        // which is the newest dialog.
        waitFor(() -> withText(laidOut(list), "热度 0") != null);
        tap(withText(list, "热度 0"));
        return dialog().getWindow().getDecorView();
    }

    private static Fragment anyFragment(FragmentActivity activity) {
        // Returns the first fragment the manager holds; the plugins only need a host fragment to
        // start from.
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The chat input bar of a private chat with other. */
    private static RongExtension extension(Activity activity, UserInfoBean other) {
        RongExtension extension = new RongExtension(activity);
        // Binding the bar to a private conversation gives the plugins the peer's id.
        extension.setConversation(Conversation.ConversationType.PRIVATE, other.getId());
        return extension;
    }

    private static String flutterPage(Intent intent) {
        // Fails unless the intent targets the Flutter host, then returns every text on the
        // launched page, joined by newlines.
        assertEquals(FlutterPageActivity.class.getName(), intent.getComponent().getClassName());
        return texts(launch(intent).getWindow().getDecorView());
    }

    private static String logOf(Activity log) {
        RecyclerView list = log.findViewById(R.id.list);
        // Waits until the laid-out list has at least one row, so an empty log keeps waiting.
        waitFor(() -> laidOut(list).getChildCount() > 0);
        return texts(list);
    }

    /** The latest dialog still showing. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Shown dialogs are searched from newest to oldest, because closed ones stay in the list
        // and the newest showing one is the one on top.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    private static void tapInDialog(String label) {
        tap(withText(dialog().getWindow().getDecorView(), label));
    }

    /** Types digits on the pay password pad that shows. */
    private static void pin(String digits) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only a showing pay password pad counts, so an alert dialog opened above it is skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof PayPassDialog && shown.get(i).isShowing()) {
                for (char c : digits.toCharArray()) {
                    // Each digit is typed by tapping the pad key whose text is that digit.
                    tap(withText(((PayPassDialog) shown.get(i)).getPayViewPass(), String.valueOf(c)));
                }
                return;
            }
        }
        throw new AssertionError("no pay password pad");
    }

    private static void waitForText(String text) {
        // Polls until the latest toast has exactly this text.
        waitFor(() -> text.equals(toast()));
    }

    private static void menu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(item, 0);
        // Idling after the action runs the work the menu handler posts to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The photo grid (AddPhotoFragment) of a form. */
    private static RecyclerView gridOf(Activity activity) {
        // The search is limited to the form's root, since the list id is shared with other
        // layouts.
        return ((ViewGroup) activity.findViewById(R.id.root)).findViewById(com.dalvonia.leiel_android_core.R.id.list);
    }

    /** Adds a photo through a form's photo grid: its add tile, the sheet's gallery entry, the picker. */
    private static void pickPhotos(Activity activity, RecyclerView grid) throws Exception {
        // Laying out the grid creates its tiles; the last tile is taken to be the add tile.
        laidOut(grid);
        tap(grid.getChildAt(grid.getChildCount() - 1));
        tap(dialog().findViewById(R.id.choose2));
        answerPicker(activity, photo("proof.png"));
    }

    /** The image picker that activity (or its fragment) started answers with the photos at paths. */
    private static void answerPicker(Activity activity, String... paths) {
        // Fails if nothing was started for a result; the reply goes to that intent with RESULT_OK
        // and a string list of paths under result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        ArrayList<String> result = new ArrayList<>();
        for (String path : paths) {
            result.add(path);
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        // Idling lets the result handler run before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String photo(String name) throws Exception {
        File file = new File(APP.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 40 ARGB image as PNG into the cache directory, replacing any file
            // with the same name, and returns its absolute path.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static EditText hinted(Activity activity, String hint) {
        for (View v : all(activity.getWindow().getDecorView())) {
            // Fields without a hint are skipped; contentEquals lets a styled hint still match
            // plain text.
            if (v instanceof EditText && ((EditText) v).getHint() != null && hint.contentEquals(((EditText) v).getHint())) {
                return (EditText) v;
            }
        }
        // A missing field fails the test at once rather than returning null.
        throw new AssertionError("no field " + hint);
    }

    private static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static View withText(View root, String text) {
        for (View v : all(root)) {
            // Compares the whole text, so a partial match is not found; the first match in
            // depth-first order wins.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        // Returns null rather than failing, so callers can poll for a view that is not there yet.
        return null;
    }

    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View v : all(root)) {
            if (v instanceof TextView) {
                // Every text view, empty ones included, adds its text and a newline, so callers
                // search the result with contains.
                out.append(((TextView) v).getText()).append('\n');
            }
        }
        return out.toString();
    }

    private static List<View> all(View view) {
        List<View> out = new ArrayList<>();
        // Pre-order, depth first, with the root itself first.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static <T extends View> T laidOut(T view) {
        // Measuring with 0 for both specs leaves the size unconstrained, and the fixed 1000 by
        // 4000 layout then gives a recycler list room to create its item views.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 4000);
        return view;
    }

}
