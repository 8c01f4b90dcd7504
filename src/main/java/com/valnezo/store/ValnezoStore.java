package com.valnezo.store;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.setup.StoreSetup;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiDrawableProvider;
import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiTabIconProvider;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiSet;

import org.json.JSONObject;

/** A point of control over the whole library.*/
public class ValnezoStore {

  /**
   * 动图键盘商店版本：2.2.1
   */
  public static final String VERSION = "2.2.1";

  /**
   * Holds the application context, never an Activity, so this static reference does not keep a
   * screen alive. load() reads it, so initConfig must run first.
   */
  static Context appContext;

  private static ValnezoStore instance;

  private AccessTokenProvider tokenProvider = new AccessTokenProvider();

  DTStoreSendMessageListener sendMessageListener;

  /**
   * Each instance starts its own token provider and registers as the SDK store listener. load() is
   * what publishes it.
   */
  public ValnezoStore() {
    this.tokenProvider.start();

    com.valnezo.sdk.SdkManager.setStoreListener(new StoreListener(this));
  }

  /**
   * Provides appContext, appId and appSecret, which are required.
   * @param context The current application context.
   * @param appId The application ID (or identifier).
   * @param appSecret Your application secret.
   */
  public static void initConfig(Context context, String appId, String appSecret) {
    appContext = context.getApplicationContext();
    com.valnezo.sdk.SdkManager.init(appContext, appId, appSecret);
    StoreSetup.init(context);
  }

  static Context getAppContext() {
    return appContext;
  }

  /**
   * Set the userInfo.<br/>
   * It's important to set userInfo for user loginning. If the user hasn't logged, let the fields null.
   * @param uId user id of current user.
   * @param nickname user nick name of current user.
   * @param gender gender of current user.
   * @param phone phone number of current user.
   * @param email email of current user.
   * @param avatar avatar URL link.
   * @param jsonParams other json params of current user.
   */
  public static void setUserInfo(String uId, String nickname, DTGender gender, String phone, String email, String avatar, JSONObject jsonParams) {
    com.valnezo.sdk.SdkManager.setUserInfo( uId, nickname, gender, phone, email, avatar, jsonParams);
  }

  /**
   * Creates the store instance and loads the underlying SDKs.
   */
  public static void load() {
    // The token provider is published only after construction. Until load() runs, RemoteApi throws
    // IllegalStateException.
    instance = new ValnezoStore();
    AccessTokenProvider.setInstance(instance.tokenProvider);

    // bqmm sdk load
    com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().init(appContext, ValnezoSdk.appId, ValnezoSdk.appSecret, "");

    DTImageView.setImageLoadHandler(new ImageLoadHandler());

    // valnezo sdk load
    com.valnezo.sdk.SdkManager.setEventHandler(new SdkEventHandler());
  }

  public static ValnezoStore getInstance() {
    return instance;
  }

  /**
   * Requires a prior load(). Afterwards getInstance returns null and RemoteApi calls throw until
   * load() runs again.
   */
  public static void destroy() {
    com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().destroy();
    com.valnezo.sdk.SdkManager.destroy();

    instance.tokenProvider.close();
    AccessTokenProvider.setInstance(null);
    instance = null;
  }

  /**
   * Needs load() first, since it writes to the instance. The same listener is also wrapped for the
   * bqmm sticker path.
   */
  public static void setSendMessageListener(DTStoreSendMessageListener l) {
    instance.sendMessageListener = l;
    com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().setStickerSendListener(new SendStickerAdapter(l));
  }

  /**
   * To load an image into a DTImageView from Valnezo server.
   * @param imageView your {@link DTImageView} instance.
   * @param id id of image.
   * @param token access token of the image.
   * @param width width of this {@link DTImageView}
   * @param height height of this {@link DTImageView}
   */
  public static void loadImageInto(DTImageView imageView, String id, String token, int width, int height) {
    com.valnezo.sdk.SdkManager.loadImage(id,token,imageView,width,height,null);
  }

  /**
   * Shows the Valnezo popup and clears the focus of the bound {@link DTStoreEditView}, if any.
   * @param activity the current Activity.
   */
  public static void showValnezoPopup(Activity activity) {
    com.valnezo.sdk.SdkManager.showPopup(activity);
    // Focus is cleared only after the popup is shown. With no edit view bound, this step is
    // skipped.
    DTStoreEditView editText = com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().getEditView();
    if (editText != null) {
      editText.clearFocus();
    }
  }

  /**
   * To bind a {@link DTStoreEditView} with this library.
   * @param editText your enhanced EditText; never null.
   */
  public static void setEditText(DTStoreEditView editText) {
    // Needs load() first. Views are bound only once both this and setKeyboard have been called, in
    // either order.
    com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().setEditView(editText);
    instance.editTextSet = true;
    notifyIfReady();
  }

  /**
   * Setup popup to show or hide when clicks on search button.
   * @param rootView the root view of layout.
   * @param editText your enhanced EditText; never null.
   */
  public static void setupSearchPopupAboveView(View rootView, DTStoreEditView editText) {
    com.valnezo.sdk.SdkManager.setupSearchPopup(rootView,editText);
  }

  /**
   * Binds the keyboard with this library.
   * @param keyboard your {@link DTStoreKeyboard} instance to be binded with this library.
   */
  public static void setKeyboard(DTStoreKeyboard keyboard) {
    com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().setKeyboard(keyboard, new KeyboardHandler());
    instance.keyboardSet = true;
    notifyIfReady();
  }

  /**
   * Sets the drawable provider for unicode emojis of this library.
   * @param drawableProvider your {@link DTStoreUnicodeEmojiDrawableProvider} instance.
   */
  public static void setUnicodeEmojiDrawableProvider(DTStoreUnicodeEmojiDrawableProvider drawableProvider) {
    com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().setUnicodeEmojiDrawableSource(new UnicodeEmojiDrawableAdapter(drawableProvider));
  }

  /**
   * Sets a customized unicode emoji set for this library.
   * @param emojiSet your unicode emoji set.
   */
  public static void setUnicodeEmojiSet(Object[] emojiSet) {
    UnicodeEmojiSet.setEmojis(emojiSet);
  }

  /**
   * Sets the drawable provider for unicode emoji key tab icons of this library.
   * @param emojiTabIconProvider your {@link DTStoreUnicodeEmojiTabIconProvider} instance.
   */
  public static void setUnicodeEmojiTabIconProvider(DTStoreUnicodeEmojiTabIconProvider emojiTabIconProvider) {
    com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().setUnicodeEmojiTabIconSource(new UnicodeEmojiTabIconAdapter(emojiTabIconProvider));
  }

  /**
   * These are never reset, so a later setEditText or setKeyboard call runs bindViews again.
   */
  private boolean editTextSet;
  private boolean keyboardSet;

  /**
   * Runs bindViews only when both the edit view and the keyboard have been set on the current
   * instance.
   */
  private static void notifyIfReady() {
    ValnezoStore instance = ValnezoStore.instance;
    if (instance.editTextSet && instance.keyboardSet) {
      com.ixdetec.bqmmsdk.core.BqmmManager.getInstance().bindViews();
    }
  }
}
