/*
 * Maps Android layout resource ids and root-view tags to data-binding objects for 67 layouts, and
 * maps binding variable ids to their names. getDataBinder turns a resource id into an internal id
 * from 1 to 67 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag and hands off
 * to one of two switch helpers, chosen by blocks of 50 ids, which builds the matching
 * *BindingImpl. getLayoutId goes the other way, from a tag string to a resource id, through a
 * HashMap built on first use, and convertBrIdToString resolves variable ids through a similar
 * table. All three tables are filled once when their class initializes and nothing here changes
 * them afterwards; collectDependencies adds the base adapters mapper to this one.
 */
package com.dalvonia.im;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.databinding.ActivityAbooutBindingImpl;
import com.dalvonia.im.databinding.ActivityAdDetailBindingImpl;
import com.dalvonia.im.databinding.ActivityAdListBindingImpl;
import com.dalvonia.im.databinding.ActivityAddAdBindingImpl;
import com.dalvonia.im.databinding.ActivityAddFriendBindingImpl;
import com.dalvonia.im.databinding.ActivityAllGiftGirlBindingImpl;
import com.dalvonia.im.databinding.ActivityBuyLogBindingImpl;
import com.dalvonia.im.databinding.ActivityChangePasswordBindingImpl;
import com.dalvonia.im.databinding.ActivityCollectionSingleBindingImpl;
import com.dalvonia.im.databinding.ActivityContactsBindingImpl;
import com.dalvonia.im.databinding.ActivityConversationBindingImpl;
import com.dalvonia.im.databinding.ActivityCreateBindingImpl;
import com.dalvonia.im.databinding.ActivityFontSizeBindingImpl;
import com.dalvonia.im.databinding.ActivityGengeralBindingImpl;
import com.dalvonia.im.databinding.ActivityGiftBindingImpl;
import com.dalvonia.im.databinding.ActivityGiftGirlBindingImpl;
import com.dalvonia.im.databinding.ActivityGiftSendLogBindingImpl;
import com.dalvonia.im.databinding.ActivityGirlInfoBindingImpl;
import com.dalvonia.im.databinding.ActivityGirlPhotoBindingImpl;
import com.dalvonia.im.databinding.ActivityGroupInfoBindingImpl;
import com.dalvonia.im.databinding.ActivityGroupListBindingImpl;
import com.dalvonia.im.databinding.ActivityImgListBindingImpl;
import com.dalvonia.im.databinding.ActivityImgMomentBindingImpl;
import com.dalvonia.im.databinding.ActivityImgMomentDetailBindingImpl;
import com.dalvonia.im.databinding.ActivityLoginBindingImpl;
import com.dalvonia.im.databinding.ActivityMainBindingImpl;
import com.dalvonia.im.databinding.ActivityMsgListBindingImpl;
import com.dalvonia.im.databinding.ActivityMyFansBindingImpl;
import com.dalvonia.im.databinding.ActivityMyFocusBindingImpl;
import com.dalvonia.im.databinding.ActivityMyPhotoBindingImpl;
import com.dalvonia.im.databinding.ActivityMyVideoFansBindingImpl;
import com.dalvonia.im.databinding.ActivityMyVideoFocusBindingImpl;
import com.dalvonia.im.databinding.ActivityNewFriendBindingImpl;
import com.dalvonia.im.databinding.ActivityPayBalanceBindingImpl;
import com.dalvonia.im.databinding.ActivityPayBalanceLogBindingImpl;
import com.dalvonia.im.databinding.ActivityPayPasswordBindingImpl;
import com.dalvonia.im.databinding.ActivityPaySettingBindingImpl;
import com.dalvonia.im.databinding.ActivityPersonBindingImpl;
import com.dalvonia.im.databinding.ActivityPlayVideoBindingImpl;
import com.dalvonia.im.databinding.ActivityPrivateBindingImpl;
import com.dalvonia.im.databinding.ActivityRedWalletMainBindingImpl;
import com.dalvonia.im.databinding.ActivityRegBindingImpl;
import com.dalvonia.im.databinding.ActivitySearchGirlBindingImpl;
import com.dalvonia.im.databinding.ActivitySearchLoactionBindingImpl;
import com.dalvonia.im.databinding.ActivitySearchMsgBindingImpl;
import com.dalvonia.im.databinding.ActivitySelectLanguageBindingImpl;
import com.dalvonia.im.databinding.ActivitySendGiftItemBindingImpl;
import com.dalvonia.im.databinding.ActivitySendImgBindingImpl;
import com.dalvonia.im.databinding.ActivitySendRedWalletBindingImpl;
import com.dalvonia.im.databinding.ActivitySetTimeoutBindingImpl;
import com.dalvonia.im.databinding.ActivitySettingBindingImpl;
import com.dalvonia.im.databinding.ActivitySingleVideoAnimationBindingImpl;
import com.dalvonia.im.databinding.ActivityTconversationBindingImpl;
import com.dalvonia.im.databinding.ActivityUserInfoBindingImpl;
import com.dalvonia.im.databinding.ActivityUserVideoListBindingImpl;
import com.dalvonia.im.databinding.ActivityWalletBindingImpl;
import com.dalvonia.im.databinding.ActivityWhoCanSeeBindingImpl;
import com.dalvonia.im.databinding.ActivityWithDrawBindingImpl;
import com.dalvonia.im.databinding.ActivityWithDrawLogBindingImpl;
import com.dalvonia.im.databinding.DemoCosllBindingImpl;
import com.dalvonia.im.databinding.FragmentContactsBindingImpl;
import com.dalvonia.im.databinding.FragmentDiscoverBindingImpl;
import com.dalvonia.im.databinding.FragmentGroupMemberBindingImpl;
import com.dalvonia.im.databinding.FragmentMineBindingImpl;
import com.dalvonia.im.databinding.FragmentRegFragment02V2BindingImpl;
import com.dalvonia.im.databinding.FragmentRegFragment03V2BindingImpl;
import com.dalvonia.im.databinding.ViewMyVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds three lookup tables: resource id to internal id (INTERNAL_LAYOUT_ID_LOOKUP), tag string to
 * resource id (InnerLayoutIdLookup) and variable id to name (InnerBrLookup). The internal ids
 * exist only so the two switch helpers can key on small compile-time constants, because R.layout
 * values are not usable as case labels here. Adding a layout means touching every table and one
 * helper switch, and the new id must fall into the block its helper covers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal ids take every value from 1 to 67 exactly once. 0 is left unused on purpose:
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not a
   * layout of this mapper", so no real layout may ever be given 0.
   */
  private static final int LAYOUT_ACTIVITYABOOUT = 1;

  /**
   * These constants are not declared in numeric order: ADDAD is 4 but comes before ADDETAIL (2)
   * and ADLIST (3). Only the values matter, because every lookup goes through the numbers stored
   * in INTERNAL_LAYOUT_ID_LOOKUP and the case labels, never through declaration order.
   */
  private static final int LAYOUT_ACTIVITYADDAD = 4;

  /**
   * Id 2 pairs with R.layout.activity_ad_detail in the static block and with the
   * "layout/activity_ad_detail_0" tag test in internalGetViewDataBinding0. All three must agree,
   * or the lookup lands on the wrong case.
   */
  private static final int LAYOUT_ACTIVITYADDETAIL = 2;

  private static final int LAYOUT_ACTIVITYADDFRIEND = 5;

  private static final int LAYOUT_ACTIVITYADLIST = 3;

  private static final int LAYOUT_ACTIVITYALLGIFTGIRL = 6;

  private static final int LAYOUT_ACTIVITYBUYLOG = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYCOLLECTIONSINGLE = 9;

  private static final int LAYOUT_ACTIVITYCONTACTS = 10;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 11;

  private static final int LAYOUT_ACTIVITYCREATE = 12;

  private static final int LAYOUT_ACTIVITYFONTSIZE = 13;

  private static final int LAYOUT_ACTIVITYGENGERAL = 14;

  private static final int LAYOUT_ACTIVITYGIFT = 15;

  /**
   * Distinct from LAYOUT_ACTIVITYALLGIFTGIRL (6). Each has its own resource, tag string and
   * binding class, so the two layouts never share a case.
   */
  private static final int LAYOUT_ACTIVITYGIFTGIRL = 16;

  private static final int LAYOUT_ACTIVITYGIFTSENDLOG = 17;

  private static final int LAYOUT_ACTIVITYGIRLINFO = 18;

  private static final int LAYOUT_ACTIVITYGIRLPHOTO = 19;

  private static final int LAYOUT_ACTIVITYGROUPINFO = 20;

  private static final int LAYOUT_ACTIVITYGROUPLIST = 21;

  private static final int LAYOUT_ACTIVITYIMGLIST = 22;

  private static final int LAYOUT_ACTIVITYIMGMOMENT = 23;

  private static final int LAYOUT_ACTIVITYIMGMOMENTDETAIL = 24;

  private static final int LAYOUT_ACTIVITYLOGIN = 25;

  private static final int LAYOUT_ACTIVITYMAIN = 26;

  private static final int LAYOUT_ACTIVITYMSGLIST = 27;

  private static final int LAYOUT_ACTIVITYMYFANS = 28;

  private static final int LAYOUT_ACTIVITYMYFOCUS = 29;

  private static final int LAYOUT_ACTIVITYMYPHOTO = 30;

  private static final int LAYOUT_ACTIVITYMYVIDEOFANS = 31;

  private static final int LAYOUT_ACTIVITYMYVIDEOFOCUS = 32;

  private static final int LAYOUT_ACTIVITYNEWFRIEND = 33;

  private static final int LAYOUT_ACTIVITYPAYBALANCE = 34;

  private static final int LAYOUT_ACTIVITYPAYBALANCELOG = 35;

  private static final int LAYOUT_ACTIVITYPAYPASSWORD = 36;

  private static final int LAYOUT_ACTIVITYPAYSETTING = 37;

  private static final int LAYOUT_ACTIVITYPERSON = 38;

  private static final int LAYOUT_ACTIVITYPLAYVIDEO = 39;

  private static final int LAYOUT_ACTIVITYPRIVATE = 40;

  private static final int LAYOUT_ACTIVITYREDWALLETMAIN = 41;

  private static final int LAYOUT_ACTIVITYREG = 42;

  private static final int LAYOUT_ACTIVITYSEARCHGIRL = 43;

  private static final int LAYOUT_ACTIVITYSEARCHLOACTION = 44;

  private static final int LAYOUT_ACTIVITYSEARCHMSG = 45;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 46;

  private static final int LAYOUT_ACTIVITYSENDGIFTITEM = 47;

  private static final int LAYOUT_ACTIVITYSENDIMG = 48;

  private static final int LAYOUT_ACTIVITYSENDREDWALLET = 49;

  /**
   * 50 is the last id handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0 in the
   * block switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYSETTIMEOUT = 50;

  /**
   * 51 is the first id of the second block: (51 - 1) / 50 = 1, so this id and every later one are
   * served by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 51;

  private static final int LAYOUT_ACTIVITYSINGLEVIDEOANIMATION = 52;

  private static final int LAYOUT_ACTIVITYTCONVERSATION = 53;

  private static final int LAYOUT_ACTIVITYUSERINFO = 54;

  private static final int LAYOUT_ACTIVITYUSERVIDEOLIST = 55;

  private static final int LAYOUT_ACTIVITYWALLET = 56;

  private static final int LAYOUT_ACTIVITYWHOCANSEE = 57;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 58;

  private static final int LAYOUT_ACTIVITYWITHDRAWLOG = 59;

  private static final int LAYOUT_DEMOCOSLL = 60;

  private static final int LAYOUT_FRAGMENTCONTACTS = 61;

  private static final int LAYOUT_FRAGMENTDISCOVER = 62;

  private static final int LAYOUT_FRAGMENTGROUPMEMBER = 63;

  private static final int LAYOUT_FRAGMENTMINE = 64;

  private static final int LAYOUT_FRAGMENTREGFRAGMENT02V2 = 65;

  private static final int LAYOUT_FRAGMENTREGFRAGMENT03V2 = 66;

  /**
   * 67 is the highest id. (67 - 1) / 50 = 1 keeps it in the second helper, and it matches the
   * initial capacities of 67 given to both layout tables.
   */
  private static final int LAYOUT_VIEWMYVIDEO = 67;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 67
   * equals the number of puts in the static block, so the table never has to grow while being
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Each put links one resource id to one internal constant, and the order of the puts does not
    // affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aboout, LAYOUT_ACTIVITYABOOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_detail, LAYOUT_ACTIVITYADDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_list, LAYOUT_ACTIVITYADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_ad, LAYOUT_ACTIVITYADDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_friend, LAYOUT_ACTIVITYADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_gift_girl, LAYOUT_ACTIVITYALLGIFTGIRL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_log, LAYOUT_ACTIVITYBUYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_single, LAYOUT_ACTIVITYCOLLECTIONSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts, LAYOUT_ACTIVITYCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create, LAYOUT_ACTIVITYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_font_size, LAYOUT_ACTIVITYFONTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gengeral, LAYOUT_ACTIVITYGENGERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift, LAYOUT_ACTIVITYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_girl, LAYOUT_ACTIVITYGIFTGIRL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_send_log, LAYOUT_ACTIVITYGIFTSENDLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_girl_info, LAYOUT_ACTIVITYGIRLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_girl_photo, LAYOUT_ACTIVITYGIRLPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_info, LAYOUT_ACTIVITYGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_list, LAYOUT_ACTIVITYGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_list, LAYOUT_ACTIVITYIMGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_moment, LAYOUT_ACTIVITYIMGMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_moment_detail, LAYOUT_ACTIVITYIMGMOMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_list, LAYOUT_ACTIVITYMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_focus, LAYOUT_ACTIVITYMYFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_photo, LAYOUT_ACTIVITYMYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_video_fans, LAYOUT_ACTIVITYMYVIDEOFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_video_focus, LAYOUT_ACTIVITYMYVIDEOFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_friend, LAYOUT_ACTIVITYNEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_balance, LAYOUT_ACTIVITYPAYBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_balance_log, LAYOUT_ACTIVITYPAYBALANCELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_password, LAYOUT_ACTIVITYPAYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_setting, LAYOUT_ACTIVITYPAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_video, LAYOUT_ACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private, LAYOUT_ACTIVITYPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_wallet_main, LAYOUT_ACTIVITYREDWALLETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg, LAYOUT_ACTIVITYREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_girl, LAYOUT_ACTIVITYSEARCHGIRL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_loaction, LAYOUT_ACTIVITYSEARCHLOACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_msg, LAYOUT_ACTIVITYSEARCHMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_gift_item, LAYOUT_ACTIVITYSENDGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_img, LAYOUT_ACTIVITYSENDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_red_wallet, LAYOUT_ACTIVITYSENDREDWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_timeout, LAYOUT_ACTIVITYSETTIMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_video_animation, LAYOUT_ACTIVITYSINGLEVIDEOANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tconversation, LAYOUT_ACTIVITYTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_video_list, LAYOUT_ACTIVITYUSERVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_who_can_see, LAYOUT_ACTIVITYWHOCANSEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_draw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_draw_log, LAYOUT_ACTIVITYWITHDRAWLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demo_cosll, LAYOUT_DEMOCOSLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_member, LAYOUT_FRAGMENTGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reg_fragment02_v2, LAYOUT_FRAGMENTREGFRAGMENT02V2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reg_fragment03_v2, LAYOUT_FRAGMENTREGFRAGMENT03V2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_video, LAYOUT_VIEWMYVIDEO);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For a known id it compares the tag with the one
   * string that layout's root carries and constructs the matching *BindingImpl from the component
   * and view. A tag mismatch throws IllegalArgumentException, and an id outside 1 to 50 falls
   * through the switch and yields null. getDataBinder only calls this after checking that the tag
   * is non-null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case returns or throws, so no case ever falls through into the next one.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOOUT: {
        // equals is called on the string literal, so a tag that is not a String, for example an
        // Integer set through View.setTag, just compares false and ends in the throw below instead
        // of raising a ClassCastException.
        if ("layout/activity_aboout_0".equals(tag)) {
          return new ActivityAbooutBindingImpl(component, view);
        }
        // Reached when the id is known but the view's tag differs, for example when the view was
        // inflated from another layout or its tag was later replaced with setTag. The message
        // includes the received tag so the mismatch can be seen.
        throw new IllegalArgumentException("The tag for activity_aboout is invalid. Received: " + tag);
      }
      // Tags follow the pattern "layout/<name>_0". The literal must match the key for the same
      // layout in InnerLayoutIdLookup character for character, or getLayoutId and this check would
      // disagree about the same view.
      case  LAYOUT_ACTIVITYADDETAIL: {
        if ("layout/activity_ad_detail_0".equals(tag)) {
          return new ActivityAdDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADLIST: {
        if ("layout/activity_ad_list_0".equals(tag)) {
          return new ActivityAdListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDAD: {
        if ("layout/activity_add_ad_0".equals(tag)) {
          return new ActivityAddAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDFRIEND: {
        if ("layout/activity_add_friend_0".equals(tag)) {
          return new ActivityAddFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
      }
      // Distinct from activity_gift_girl further down. An exact equals on the full tag keeps the
      // two apart, even though one name contains the other.
      case  LAYOUT_ACTIVITYALLGIFTGIRL: {
        if ("layout/activity_all_gift_girl_0".equals(tag)) {
          return new ActivityAllGiftGirlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_gift_girl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYLOG: {
        if ("layout/activity_buy_log_0".equals(tag)) {
          return new ActivityBuyLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTIONSINGLE: {
        if ("layout/activity_collection_single_0".equals(tag)) {
          return new ActivityCollectionSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTS: {
        if ("layout/activity_contacts_0".equals(tag)) {
          return new ActivityContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSATION: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new ActivityConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATE: {
        if ("layout/activity_create_0".equals(tag)) {
          return new ActivityCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFONTSIZE: {
        if ("layout/activity_font_size_0".equals(tag)) {
          return new ActivityFontSizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_font_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENGERAL: {
        if ("layout/activity_gengeral_0".equals(tag)) {
          return new ActivityGengeralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gengeral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFT: {
        if ("layout/activity_gift_0".equals(tag)) {
          return new ActivityGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift is invalid. Received: " + tag);
      }
      // Tested with equals on the whole tag, so "layout/activity_all_gift_girl_0" never satisfies
      // this case despite sharing the "gift_girl_0" ending.
      case  LAYOUT_ACTIVITYGIFTGIRL: {
        if ("layout/activity_gift_girl_0".equals(tag)) {
          return new ActivityGiftGirlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_girl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTSENDLOG: {
        if ("layout/activity_gift_send_log_0".equals(tag)) {
          return new ActivityGiftSendLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_send_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIRLINFO: {
        if ("layout/activity_girl_info_0".equals(tag)) {
          return new ActivityGirlInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_girl_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIRLPHOTO: {
        if ("layout/activity_girl_photo_0".equals(tag)) {
          return new ActivityGirlPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_girl_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPINFO: {
        if ("layout/activity_group_info_0".equals(tag)) {
          return new ActivityGroupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPLIST: {
        if ("layout/activity_group_list_0".equals(tag)) {
          return new ActivityGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGLIST: {
        if ("layout/activity_img_list_0".equals(tag)) {
          return new ActivityImgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGMOMENT: {
        if ("layout/activity_img_moment_0".equals(tag)) {
          return new ActivityImgMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGMOMENTDETAIL: {
        if ("layout/activity_img_moment_detail_0".equals(tag)) {
          return new ActivityImgMomentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_moment_detail is invalid. Received: " + tag);
      }
      // Same shape as every other case: the tag must match this layout's literal exactly, or an
      // IllegalArgumentException naming activity_login is thrown.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGLIST: {
        if ("layout/activity_msg_list_0".equals(tag)) {
          return new ActivityMsgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFANS: {
        if ("layout/activity_my_fans_0".equals(tag)) {
          return new ActivityMyFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFOCUS: {
        if ("layout/activity_my_focus_0".equals(tag)) {
          return new ActivityMyFocusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_focus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPHOTO: {
        if ("layout/activity_my_photo_0".equals(tag)) {
          return new ActivityMyPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYVIDEOFANS: {
        if ("layout/activity_my_video_fans_0".equals(tag)) {
          return new ActivityMyVideoFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_video_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYVIDEOFOCUS: {
        if ("layout/activity_my_video_focus_0".equals(tag)) {
          return new ActivityMyVideoFocusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_video_focus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWFRIEND: {
        if ("layout/activity_new_friend_0".equals(tag)) {
          return new ActivityNewFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYBALANCE: {
        if ("layout/activity_pay_balance_0".equals(tag)) {
          return new ActivityPayBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYBALANCELOG: {
        if ("layout/activity_pay_balance_log_0".equals(tag)) {
          return new ActivityPayBalanceLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_balance_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYPASSWORD: {
        if ("layout/activity_pay_password_0".equals(tag)) {
          return new ActivityPayPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYSETTING: {
        if ("layout/activity_pay_setting_0".equals(tag)) {
          return new ActivityPaySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSON: {
        if ("layout/activity_person_0".equals(tag)) {
          return new ActivityPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYVIDEO: {
        if ("layout/activity_play_video_0".equals(tag)) {
          return new ActivityPlayVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVATE: {
        if ("layout/activity_private_0".equals(tag)) {
          return new ActivityPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_private is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREDWALLETMAIN: {
        if ("layout/activity_red_wallet_main_0".equals(tag)) {
          return new ActivityRedWalletMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_wallet_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREG: {
        if ("layout/activity_reg_0".equals(tag)) {
          return new ActivityRegBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHGIRL: {
        if ("layout/activity_search_girl_0".equals(tag)) {
          return new ActivitySearchGirlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_girl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHLOACTION: {
        if ("layout/activity_search_loaction_0".equals(tag)) {
          return new ActivitySearchLoactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_loaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHMSG: {
        if ("layout/activity_search_msg_0".equals(tag)) {
          return new ActivitySearchMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
        if ("layout/activity_select_language_0".equals(tag)) {
          return new ActivitySelectLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDGIFTITEM: {
        if ("layout/activity_send_gift_item_0".equals(tag)) {
          return new ActivitySendGiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_gift_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDIMG: {
        if ("layout/activity_send_img_0".equals(tag)) {
          return new ActivitySendImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDREDWALLET: {
        if ("layout/activity_send_red_wallet_0".equals(tag)) {
          return new ActivitySendRedWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_red_wallet is invalid. Received: " + tag);
      }
      // Last case of this helper, id 50; the next id, 51, belongs to internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYSETTIMEOUT: {
        if ("layout/activity_set_timeout_0".equals(tag)) {
          return new ActivitySetTimeoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_timeout is invalid. Received: " + tag);
      }
    }
    // Only reached for ids that have no case here, that is 51 to 67 or an unused value.
    // getDataBinder never routes those to this method, so through that path this return is not
    // hit.
    return null;
  }

  /**
   * Same scheme as internalGetViewDataBinding0 for internal ids 51 to 67: return the matching
   * binding when the tag matches, throw IllegalArgumentException when it does not, and return null
   * for any id this switch lacks.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels here are exactly the ids for which (id - 1) / 50 equals 1, so no id appears in
    // both helpers.
    switch(internalId) {
      // Id 51, the first of this block. Example: R.layout.activity_setting maps to 51 in
      // INTERNAL_LAYOUT_ID_LOOKUP, (51 - 1) / 50 = 1 selects this helper, and the tag
      // "layout/activity_setting_0" yields an ActivitySettingBindingImpl.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLEVIDEOANIMATION: {
        if ("layout/activity_single_video_animation_0".equals(tag)) {
          return new ActivitySingleVideoAnimationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_video_animation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTCONVERSATION: {
        if ("layout/activity_tconversation_0".equals(tag)) {
          return new ActivityTconversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tconversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERVIDEOLIST: {
        if ("layout/activity_user_video_list_0".equals(tag)) {
          return new ActivityUserVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHOCANSEE: {
        if ("layout/activity_who_can_see_0".equals(tag)) {
          return new ActivityWhoCanSeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_who_can_see is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_with_draw_0".equals(tag)) {
          return new ActivityWithDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_with_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWLOG: {
        if ("layout/activity_with_draw_log_0".equals(tag)) {
          return new ActivityWithDrawLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_with_draw_log is invalid. Received: " + tag);
      }
      // Handled like every activity case; the tag check does not depend on the layout's name
      // prefix.
      case  LAYOUT_DEMOCOSLL: {
        if ("layout/demo_cosll_0".equals(tag)) {
          return new DemoCosllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for demo_cosll is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTS: {
        if ("layout/fragment_contacts_0".equals(tag)) {
          return new FragmentContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPMEMBER: {
        if ("layout/fragment_group_member_0".equals(tag)) {
          return new FragmentGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGFRAGMENT02V2: {
        if ("layout/fragment_reg_fragment02_v2_0".equals(tag)) {
          return new FragmentRegFragment02V2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reg_fragment02_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGFRAGMENT03V2: {
        if ("layout/fragment_reg_fragment03_v2_0".equals(tag)) {
          return new FragmentRegFragment03V2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reg_fragment03_v2 is invalid. Received: " + tag);
      }
      // Id 67, the highest internal id and the last case in either helper.
      case  LAYOUT_VIEWMYVIDEO: {
        if ("layout/view_my_video_0".equals(tag)) {
          return new ViewMyVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_video is invalid. Received: " + tag);
      }
    }
    // Only reached for ids 1 to 50 or an unused value, neither of which getDataBinder sends here.
    return null;
  }

  /**
   * Entry point for one root view. It converts the resource id to an internal id, reads the view's
   * tag, then chooses a helper by block. An unknown layout id gives null, a known id with a null
   * tag throws RuntimeException, and a known id with the wrong tag throws IllegalArgumentException
   * from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table yields 0, because that is SparseIntArray's default
    // for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this mapper. For any other layoutId the method skips the tag
    // check entirely and returns null rather than throwing, so views of foreign layouts are never
    // inspected.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed into the helper, so the null check below and the helper's
      // comparison both act on the same value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, unlike a wrong tag, which the helpers
        // report as IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across helper methods in blocks of 50
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers ids 1 to 50. Example: activity_login maps to 25, and (25 - 1) / 50 = 0
        // sends it here.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 100, of which only 51 to 67 exist. Example: view_my_video maps
        // to 67, and (67 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id this mapper does not know. With ids capped at 67 the block index is
    // only ever 0 or 1, so a known id always returns from one of the two cases above.
    return null;
  }

  /**
   * Variant for a layout made of several root views. It returns null for every input. Its only
   * other effect is a RuntimeException when the layout is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards against null or empty input before views[0] is read, which would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal lookup as the single-view overload, with 0 again meaning unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known and unknown layouts alike end here, since no case in this method builds a binding.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource id, which is the same kind of id
   * getDataBinder accepts. It returns 0 for a null tag or a tag not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null keeps InnerLayoutIdLookup from being initialized just to answer a
    // call that cannot match. HashMap.get(null) would also return null here, since no null key is
    // stored.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys triggers InnerLayoutIdLookup's static initializer, so its 67-entry
    // map is built on the first non-null call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a found resource id and maps a miss to 0. Matching is exact:
    // "layout/activity_main_0" gives R.layout.activity_main, but "layout/activity_main" or
    // "layout/activity_main_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name through InnerBrLookup. Ids 0 to 14 resolve, for
   * example 13 gives "user" and 0 gives "_all", while any other id, such as 15 or -1, returns null
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching sKeys here initializes InnerBrLookup on the first call, so the name table is only
    // built if a caller needs it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers to be consulted besides this one. Each call builds a new one-element list
   * holding a new base adapters mapper, so callers may modify the result without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. Java initializes a nested class only on first use,
   * so the table is filled on the first convertBrIdToString call and the JVM's
   * class-initialization locking makes that happen once, even with several threads.
   */
  private static class InnerBrLookup {
    /**
     * 15 names go into a table sized for 16, so filling it never needs to grow the arrays inside
     * the SparseArray.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 is reserved for "_all"; the names from id 1 up are the binding variable names used by
      // the layouts. Ids run from 0 to 14 with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "item");
      sKeys.put(3, "test");
      sKeys.put(4, "activity");
      sKeys.put(5, "string");
      sKeys.put(6, "show");
      sKeys.put(7, "handle");
      sKeys.put(8, "title");
      sKeys.put(9, "groupMyName");
      sKeys.put(10, "money");
      sKeys.put(11, "balance");
      sKeys.put(12, "isGroup");
      sKeys.put(13, "user");
      sKeys.put(14, "info");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId, built on first access like
   * InnerBrLookup. It holds the same 67 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string
   * and valued by R.layout id rather than by internal id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 67 rounds up to a table
     * of 128 slots with a resize threshold of 96, so the 67 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key here is the exact literal the matching helper case tests with equals. Changing
      // one without the other would make getLayoutId return a resource id whose binding then
      // rejects the same tag.
      sKeys.put("layout/activity_aboout_0", R.layout.activity_aboout);
      sKeys.put("layout/activity_ad_detail_0", R.layout.activity_ad_detail);
      sKeys.put("layout/activity_ad_list_0", R.layout.activity_ad_list);
      sKeys.put("layout/activity_add_ad_0", R.layout.activity_add_ad);
      sKeys.put("layout/activity_add_friend_0", R.layout.activity_add_friend);
      sKeys.put("layout/activity_all_gift_girl_0", R.layout.activity_all_gift_girl);
      sKeys.put("layout/activity_buy_log_0", R.layout.activity_buy_log);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_collection_single_0", R.layout.activity_collection_single);
      sKeys.put("layout/activity_contacts_0", R.layout.activity_contacts);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_create_0", R.layout.activity_create);
      sKeys.put("layout/activity_font_size_0", R.layout.activity_font_size);
      sKeys.put("layout/activity_gengeral_0", R.layout.activity_gengeral);
      sKeys.put("layout/activity_gift_0", R.layout.activity_gift);
      sKeys.put("layout/activity_gift_girl_0", R.layout.activity_gift_girl);
      sKeys.put("layout/activity_gift_send_log_0", R.layout.activity_gift_send_log);
      sKeys.put("layout/activity_girl_info_0", R.layout.activity_girl_info);
      sKeys.put("layout/activity_girl_photo_0", R.layout.activity_girl_photo);
      sKeys.put("layout/activity_group_info_0", R.layout.activity_group_info);
      sKeys.put("layout/activity_group_list_0", R.layout.activity_group_list);
      sKeys.put("layout/activity_img_list_0", R.layout.activity_img_list);
      sKeys.put("layout/activity_img_moment_0", R.layout.activity_img_moment);
      sKeys.put("layout/activity_img_moment_detail_0", R.layout.activity_img_moment_detail);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_msg_list_0", R.layout.activity_msg_list);
      sKeys.put("layout/activity_my_fans_0", R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_focus_0", R.layout.activity_my_focus);
      sKeys.put("layout/activity_my_photo_0", R.layout.activity_my_photo);
      sKeys.put("layout/activity_my_video_fans_0", R.layout.activity_my_video_fans);
      sKeys.put("layout/activity_my_video_focus_0", R.layout.activity_my_video_focus);
      sKeys.put("layout/activity_new_friend_0", R.layout.activity_new_friend);
      sKeys.put("layout/activity_pay_balance_0", R.layout.activity_pay_balance);
      sKeys.put("layout/activity_pay_balance_log_0", R.layout.activity_pay_balance_log);
      sKeys.put("layout/activity_pay_password_0", R.layout.activity_pay_password);
      sKeys.put("layout/activity_pay_setting_0", R.layout.activity_pay_setting);
      sKeys.put("layout/activity_person_0", R.layout.activity_person);
      sKeys.put("layout/activity_play_video_0", R.layout.activity_play_video);
      sKeys.put("layout/activity_private_0", R.layout.activity_private);
      sKeys.put("layout/activity_red_wallet_main_0", R.layout.activity_red_wallet_main);
      sKeys.put("layout/activity_reg_0", R.layout.activity_reg);
      sKeys.put("layout/activity_search_girl_0", R.layout.activity_search_girl);
      sKeys.put("layout/activity_search_loaction_0", R.layout.activity_search_loaction);
      sKeys.put("layout/activity_search_msg_0", R.layout.activity_search_msg);
      sKeys.put("layout/activity_select_language_0", R.layout.activity_select_language);
      sKeys.put("layout/activity_send_gift_item_0", R.layout.activity_send_gift_item);
      sKeys.put("layout/activity_send_img_0", R.layout.activity_send_img);
      sKeys.put("layout/activity_send_red_wallet_0", R.layout.activity_send_red_wallet);
      sKeys.put("layout/activity_set_timeout_0", R.layout.activity_set_timeout);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_single_video_animation_0", R.layout.activity_single_video_animation);
      sKeys.put("layout/activity_tconversation_0", R.layout.activity_tconversation);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_user_video_list_0", R.layout.activity_user_video_list);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_who_can_see_0", R.layout.activity_who_can_see);
      sKeys.put("layout/activity_with_draw_0", R.layout.activity_with_draw);
      sKeys.put("layout/activity_with_draw_log_0", R.layout.activity_with_draw_log);
      sKeys.put("layout/demo_cosll_0", R.layout.demo_cosll);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_group_member_0", R.layout.fragment_group_member);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_reg_fragment02_v2_0", R.layout.fragment_reg_fragment02_v2);
      sKeys.put("layout/fragment_reg_fragment03_v2_0", R.layout.fragment_reg_fragment03_v2);
      // Last of the 67 entries, matching LAYOUT_VIEWMYVIDEO (67) and the final put into
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_my_video_0", R.layout.view_my_video);
    }
  }
}
