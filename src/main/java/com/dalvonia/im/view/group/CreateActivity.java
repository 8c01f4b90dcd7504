/*
 * A screen for picking contacts either to create a new group or to add to an existing one, which
 * the optional "id" extra names. Without an id it lists all contacts and requires a group name.
 * With an id it hides the name field and lists either the group's members, when "isM" is true, or
 * the friends not yet in the group. The toolbar's ok item calls CreateViewModel.load, and its
 * GroupBean result triggers collecting the chosen user ids. Those ids go to GroupManageViewModel
 * when isM is true, or to CreateViewModel.createGroup otherwise. Either success posts a
 * group-change event and shows a dialog that finishes the activity.
 */
package com.dalvonia.im.view.group;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityCreateBinding;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupBean;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.view.contacts.ContactsFragmentV2;
import com.dalvonia.im.view.contacts.ContactsViewModel;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import io.rong.message.InformationNotificationMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建群，选择朋友列表
 */

public class CreateActivity extends SwipeActivity {

  private ActivityCreateBinding mBinding;

  private ContactsFragmentV2 mContactsFragment;
  private CreateViewModel mCreateViewModel;
  private String mName;
  private Toolbar mToolbar;
  private String mId;
  private String mGroupId;
  private GroupManageViewModel mGroupManageViewModel;
  /**
   * True from an ok tap until the resulting GroupBean is handled; it is saved in
   * onSaveInstanceState so a recreated activity still knows a request is pending.
   */
  private boolean mAwaitingGroup;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create);
    // Restored so that a GroupBean replayed to the new observer after recreation is acted on only
    // if it was still awaited.
    mAwaitingGroup = savedInstanceState != null && savedInstanceState.getBoolean("awaitingGroup");
    mContactsFragment = ContactsFragmentV2.newInstance(true);
    loadRootFragment(R.id.root, mContactsFragment);

    mToolbar = (Toolbar) findViewById(R.id.view_toolbar);
    setToolbar(mToolbar, getString(R.string.choose_group_people), true);

    mId = getIntent().getStringExtra("id");
    // Decides both which list is shown (when an id is given) and which ViewModel receives the
    // chosen contacts.
    final boolean isM = getIntent().getBooleanExtra("isM", false);
    if (!TextUtils.isEmpty(mId)) {
      GroupMemberViewModel groupMemberViewModel = ViewModelProviders.of(this).get(GroupMemberViewModel.class);
      groupMemberViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
        @Override public void onChanged(@Nullable final List<ContactBean> contactBeans) {
          // Outside member mode the group's members serve only as a filter: CanAddMemberViewModel
          // removes them from the friend list.
          if (!isM) {
            CanAddMemberViewModel addMemberViewModel = ViewModelProviders.of(CreateActivity.this).
                get(CanAddMemberViewModel.class);
            addMemberViewModel.getData().observe(CreateActivity.this, new Observer<List<ContactBean>>() {
              @Override public void onChanged(@Nullable List<ContactBean> contactBeans) {
                mContactsFragment.setNewData(contactBeans);

              }
            });
            addMemberViewModel.load(contactBeans);
          }else {
            mContactsFragment.setNewData(contactBeans);
          }
        }
      });
      groupMemberViewModel.load(mId);
      // Editing an existing group needs no name, which matches the check in the menu listener.
      mBinding.name.setVisibility(View.GONE);
    } else {
      ContactsViewModel contactsViewModel = ViewModelProviders.of(this).get(ContactsViewModel.class);
      contactsViewModel.getData().observe(this, new Observer<List<ContactBean>>() {
        @Override public void onChanged(@Nullable List<ContactBean> contactBeans) {
          mContactsFragment.setNewData(contactBeans);
        }
      });
      contactsViewModel.load();
    }

    // Only one of the two success observers is registered, and isM picks which one.
    if (isM) {
      mGroupManageViewModel = ViewModelProviders.of(this).get(GroupManageViewModel.class);
      mGroupManageViewModel.getData().observe(this, new Observer<String>() {
        @Override public void onChanged(@Nullable String s) {
          refresh();

          new SweetAlertDialog(CreateActivity.this, SweetAlertDialog.SUCCESS_TYPE)
              .setTitleText(getString(R.string.del_ok))
              .setConfirmText(getString(R.string.go_to_chat))
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {

                  sweetAlertDialog.dismissWithAnimation();

                  finish();
                }
              })
              .show();
        }
      });
    } else {
      mCreateViewModel = ViewModelProviders.of(this).get(CreateViewModel.class);
      mCreateViewModel.getLiveData().observe(this, new Observer<String>() {
        @Override public void onChanged(@Nullable String s) {

          refresh();

          new SweetAlertDialog(CreateActivity.this, SweetAlertDialog.SUCCESS_TYPE)
              .setTitleText(getString(R.string.create_ok))
              .setConfirmText(getString(R.string.go_to_chat))
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {

                  sweetAlertDialog.dismissWithAnimation();

                  finish();
                  InformationNotificationMessage.obtain("welcome");
                }
              })
              .show();

        }
      });
    }

    // ViewModelProviders keeps one instance per activity and class, so outside member mode this is
    // the same object observed above.
    mCreateViewModel = ViewModelProviders.of(this).get(CreateViewModel.class);
    mCreateViewModel.getData().observe(this, new Observer<GroupBean>() {
      @Override public void onChanged(@Nullable GroupBean s) {
        // Ignores a GroupBean that nobody is waiting for, such as the last value replayed after
        // recreation, so the ids are not sent twice.
        if (!mAwaitingGroup) {
          return;
        }
        mAwaitingGroup = false;
        String userId = "";
        // Builds a comma-separated id list with a trailing comma, preferring uid over userid. For
        // example, chosen contacts with uids "5" and "12" give "5,12,".
        for (ContactBean contactBean : mContactsFragment.getAdapter().getData()) {
          if (contactBean.isChoose()) {
            userId +=
                (contactBean.getUid() == null ? contactBean.getUserid() : contactBean.getUid())
                    + ",";
          }
        }
        // For a new group this is the id returned by the server; for an existing one it is the
        // parsed "id" extra.
        mGroupId = s.getGroup_id() + "";
        if (isM) {
          mGroupManageViewModel.load(mGroupId, userId);
        } else {

          mCreateViewModel.createGroup(mGroupId, userId);
        }
      }
    });
    mToolbar.inflateMenu(R.menu.ok);
    mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        mName = mBinding.name.getText().toString();

        // A name is required only when creating a group; an empty name passes when an id is
        // present.
        if (TextUtils.isEmpty(mName) && TextUtils.isEmpty(mId)) {
          ToastUtils.showShort(R.string.must_enter_group_name);
          return false;
        }

        // Set before load because, for an existing group, load emits the GroupBean at once through
        // setValue, and the observer must already see the flag.
        mAwaitingGroup = true;
        mCreateViewModel.load(mName, mId);
        return true;
      }
    });
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("awaitingGroup", mAwaitingGroup);
  }

  /**
   * Posts a MessageEvent flagged as a group member change on the default EventBus.
   */
  private void refresh() {
    MessageEvent messageEvent = new MessageEvent();
    messageEvent.setGroupMemberChange(true);
    EventBus.getDefault().post(messageEvent);
  }
}
