/*
 * Main settings screen. It shows the cache size, two toggles (quiet notifications and a floating
 * view) and entry points to sub-screens, sharing, cache cleanup and logout. Both switches start
 * from flags stored in AppManager. The quiet switch changes the RongIM notification quiet hours
 * and saves its flag only after the SDK reports success, while the floating-view switch saves
 * straight away. Cache size is measured on a background thread, written into a label and measured
 * again after each cleanup.
 */
package com.dalvonia.im.view.other;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivitySettingBinding;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.view.mine.BeBlackActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.DataCleanManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class SettingActivity extends SwipeActivity {
    private ActivitySettingBinding mBinding;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The layout's own toolbar is passed to setToolbar, unlike the sibling screens, which pass
        // null.
        mToolbar = findViewById(R.id.view_toolbar);
        setToolbar(mToolbar, getString(R.string.setting), true);
        getCatchData();
        // The initial state is set before the listener is attached, so restoring it calls no SDK
        // method.
        mBinding.switch1.setChecked(AppManager.isIsQuite());
        mBinding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved only in the success callbacks. On error the switch is set
                // back to its previous state, matching the stored flag.
                final CompoundButton.OnCheckedChangeListener self = this;
                // Checking sets quiet hours starting at 00:00:00 with a span argument of 1439;
                // unchecking removes them.
                if (isChecked)
                    RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            AppManager.setIsQuite(true);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // The listener is detached while reverting; otherwise setChecked would
                            // call it again and start the opposite SDK request.
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(!isChecked);
                            buttonView.setOnCheckedChangeListener(self);
                        }
                    });
                else
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            AppManager.setIsQuite(false);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(!isChecked);
                            buttonView.setOnCheckedChangeListener(self);
                        }
                    });

            }
        });
        mBinding.switch2.setChecked(AppManager.isIsShowFolatView());
        mBinding.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes from a press on the switch are saved; changes made in code are
                // ignored.
                if (!buttonView.isPressed()) {
                    return;
                }
                AppManager.setIsShowFolatView(isChecked);
            }
        });
        // A long press on the About row shares a fixed link as plain text through the system
        // chooser.
        mBinding.activitySettingAbout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://fir.im/TChat");
                startActivity(Intent.createChooser(shareIntent, "SHARE"));
                return true;
            }
        });
    }

    /**
     * Runs the size lookup on a single background thread and sets the label in onSuccess. The
     * format string is read beforehand, on the calling thread.
     */
    private void getCatchData() {
        String sAgeFormat = getResources().getString(R.string.current_data_size);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                String s = null;
                try {
                    // The format string receives the total size text from DataCleanManager; if
                    // that throws, null is returned.
                    s = String.format(sAgeFormat, DataCleanManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return s;
            }

            @Override
            public void onSuccess(String result) {
                // A null result, from a failed lookup, is shown as "0KB".
                mBinding.activitySettingSize.setText(result == null ? "0KB" : result);
            }
        });
    }

    public void toSelectLanguage(View view) {
        ActivityUtils.startActivity(SelectLanguageActivity.class);
    }

    public void toBeBlack(View view) {
        ActivityUtils.startActivity(BeBlackActivity.class);
    }

    public void toFontSize(View view) {
        ActivityUtils.startActivity(FontSizeActivity.class);
    }

    public void toGeneral(View view) {
        ActivityUtils.startActivity(GengeralActivity.class);
    }

    /**
     * Shares the app's store listing link as plain text through the system chooser.
     */
    public void shareMine(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalvonia.im");
        startActivity(Intent.createChooser(shareIntent, "SHARE"));
    }

    public void toMyPrivate(View view) {
        ActivityUtils.startActivity(PrivateActivity.class);
    }

    /**
     * Logout is delegated entirely to MyApp; this screen does nothing else.
     */
    public void quitApp(View view) {
        MyApp.getInstance().unLogin();
    }

    /**
     * The cache is cleared only on confirm, and the size is measured again right after so the
     * label shows the new figure. Cancel just closes the dialog.
     */
    public void cleanData(View view) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.clean_data_title))
                .setContentText(getString(R.string.clean_data_content))
                .setConfirmText(getString(R.string.sure))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Clearing comes before getCatchData starts the new measurement.
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        getCatchData();
                        sweetAlertDialog.dismissWithAnimation();

                    }
                })
                .setCancelText(getString(R.string.cancel))
                .show();
    }

    /**
     * Despite its name, this opens AbooutActivity.
     */
    public void checkUpdate(View view) {
        ActivityUtils.startActivity(AbooutActivity.class);
    }

}
