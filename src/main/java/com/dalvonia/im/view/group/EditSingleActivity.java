/*
 * Edits a single line of text for a group, prefilled from the intent's "content" extra with the
 * cursor at its end. On the toolbar's ok tap, empty text is rejected with a toast. Otherwise the
 * text either goes to an OnSingleTextBack listener, if one was set, or is posted with the "id"
 * extra as the new group name to group_name_edite. A successful rename is broadcast as a
 * MessageEvent on the default EventBus and closes the screen; the listener path sends no request
 * and leaves the screen open.
 */
package com.dalvonia.im.view.group;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.GroupInfoBean;
import com.dalvonia.im.other.MessageEvent;
import com.dalvonia.im.other.OnSingleTextBack;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_net.net.NetDialogCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑单文本
 */

public class EditSingleActivity extends SwipeActivity {

    public EditText mEditText;
    private String mValue;
    private Toolbar mToolbar;
    private String mId;
    /**
     * When non-null, this listener replaces the network save; it is checked at each tap, so it may
     * be set at any time before the user confirms.
     */
    private OnSingleTextBack mOnSingleTextBack;


    public EditText getEditText() {
        return mEditText;
    }

    public String getmId() {
        return mId;
    }

    public void setOnSingleTextBack(OnSingleTextBack onSingleTextBack) {
        this.mOnSingleTextBack = onSingleTextBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_single);
        mToolbar = (Toolbar) findViewById(R.id.view_toolbar);
        mEditText = (EditText) findViewById(R.id.text);

        setToolbar(mToolbar, getString(R.string.please_enter_content), true);
        mToolbar.inflateMenu(R.menu.ok);
        mId = getIntent().getStringExtra("id");
        String content = getIntent().getStringExtra("content");
        if (content != null && !content.isEmpty()) {
            getEditText().setText(content);
            // Moves the cursor after the prefilled text, for example to index 5 for a
            // five-character name.
            getEditText().setSelection(content.length());
        }
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mValue = mEditText.getText().toString();
                if (TextUtils.isEmpty(mValue)) {
                    ToastUtils.showShort(R.string.please_enter_content);
                    return false;
                }
                if (mOnSingleTextBack == null) {

                    Map<String, String> map = new HashMap<>();
                    map.put("groupid", mId);
                    map.put("groupname", mValue);
                    NetWork.post(NetConfig.NETROOT + "/usergroup/group_name_edite", this, map, new NetDialogCallBack<GroupInfoBean>() {
                        @Override
                        public void onSuccess(Response<GroupInfoBean> response) {
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setName(mValue);
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        }
                    });
                } else {
                    // Hands the text off without finishing the activity, so closing it is left to
                    // whoever receives the text.
                    mOnSingleTextBack.getText(mValue);
                }

                return false;
            }
        });
    }
}
