/*
 * Lets a user pick an ad type, photos and a price multiplier, then uploads the photos, submits the
 * ad and pays for it through Alipay. ChooseType requests the type titles and shows them in a list
 * dialog, and the pick sets mTypeid. choosePhoto returns compressed image paths into mPaths. The
 * toolbar menu uploads mPaths, then passes the returned image strings and the form fields to
 * AdUploadViewModel. That view model's result string starts the Alipay payment on a worker thread,
 * and the outcome comes back to the main thread through MyHandler.
 */
package com.dalvonia.im.view.ad;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.databinding.ActivityAddAdBinding;
import com.dalvonia.im.model.AdTypeBean;
import com.dalvonia.im.model.UploadImgBean;
import com.dalvonia.im.util.BannerImageLoader;
import com.dalvonia.im.util.PayResult;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.CompressUtils;
import com.dalvonia.leiel_android_core.view.ComDialogFragment.StringListDialogFragment;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 广告发布界面
 */
public class AddAdActivity extends SwipeActivity
        implements StringListDialogFragment.Listener {

    private AdUploadViewModel mAdUploadViewModel;
    private AdTypeViewModel mAdTypeViewModel;
    /**
     * Type id chosen in the type dialog; it stays null until a row is picked, and the submit check
     * sends nothing while it is null.
     */
    private String mTypeid;
    /**
     * Latest list from AdTypeViewModel, in the same order as the dialog rows, so onStringClicked
     * can index it with the clicked row number.
     */
    private List<AdTypeBean> mAdTypeBeans;
    /**
     * Absolute paths of the compressed copies of the picked images; each gallery result replaces
     * the whole list.
     */
    private List<String> mPaths;
    /**
     * Unit price taken from the "price" extra; changePrice parses it as a double and multiplies it
     * by the chosen multiplier.
     */
    private String mPrice;
    /**
     * Multiplier from the radio group (3, 6 or 12), sent as text with the ad.
     */
    private int mInt;
    /**
     * Value of the "pid" extra, forwarded unchanged to the upload request.
     */
    private String mPid;
    /**
     * Receives the payment result on the main thread; it is created in initData, before any
     * payment can start.
     */
    private MyHandler mHandler;
    private ActivityAddAdBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow();
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_ad);
        // initData must run before initView: initView calls changePrice, which reads mPrice, and
        // the menu handler uses the view models set up in initData.
        initData();
        initView();
    }

    private void initData() {

        mPrice = getIntent().getStringExtra("price");
        mPid = getIntent().getStringExtra("pid");

        mAdUploadViewModel = ViewModelProviders.of(this).get(AdUploadViewModel.class);
        // Each new value from the upload view model is taken as the Alipay order string and starts
        // a payment at once.
        mAdUploadViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                doAlipay(s);
            }
        });
        mAdTypeViewModel = ViewModelProviders.of(this).get(AdTypeViewModel.class);
        // When the type list arrives, its titles are copied in order into an array and shown as a
        // list dialog; the chosen row comes back through onStringClicked.
        mAdTypeViewModel.getData().observe(this, new Observer<List<AdTypeBean>>() {
            @Override
            public void onChanged(List<AdTypeBean> adTypeBeans) {
                mAdTypeBeans = adTypeBeans;
                String[] strings = new String[adTypeBeans.size()];
                for (int i = 0; i < adTypeBeans.size(); i++) {
                    strings[i] = adTypeBeans.get(i).getTitle();
                }
                StringListDialogFragment.newInstance(strings).show(
                        getSupportFragmentManager(), "StringListDialogFragment");
            }
        });

        mHandler = new MyHandler(this);
    }

    /**
     * Holds the activity only through a weak reference, so a payment still running after the
     * screen closes does not keep it in memory. A message that arrives after the activity is gone
     * is dropped. The handler is built on the main thread, so handleMessage runs there and may
     * touch the UI.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AddAdActivity> mAddAdActivityWeakReference;

        public MyHandler(AddAdActivity addAdActivity) {
            mAddAdActivityWeakReference = new WeakReference<>(addAdActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddAdActivity addAdActivity = mAddAdActivityWeakReference.get();
            if (addAdActivity != null) {
                // msg.obj is the map returned by PayTask.payV2 and posted by doAlipay; msg.what is
                // not checked, so every message is read as a payment result.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Any other status, including an empty or missing one, shows the failure toast and
                // leaves the form open.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    addAdActivity.finish();
                } else {
                    ToastUtils.showShort(R.string.pay_fail);
                }
            }
        }
    }

    /**
     * Runs the payment off the main thread, because payV2 blocks until the Alipay flow ends, and
     * hands the result map back through mHandler.
     */
    private void doAlipay(String s) {
        // Removes every "amp;" in the string, so "a=1&amp;b=2" becomes "a=1&b=2". It is removed
        // wherever it appears, not only after "&".
        final String replace = s.replace("amp;", "");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AddAdActivity.this);
                Map<String, String> result = alipay.payV2(replace, true);
                Message msg = new Message();
                // 101 only tags the message; handleMessage does not read it.
                msg.what = 101;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sets up the toolbar with its submit menu, the banner's image loader and the price radio
     * group.
     */
    private void initView() {
        //顶部工具条
        Toolbar toolbar = setToolbar(null, getString(R.string.add_shop), true);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Submitting needs a type chosen through the dialog and at least one picked photo;
                // otherwise a toast asks for the missing part and nothing is sent.
                if (mTypeid != null &&
                        mBinding.intro.getText() != null &&
                        mBinding.companyName.getText() != null &&
                        mBinding.address.getText() != null) {
                    if (mPaths != null && mPaths.size() > 0) {
                        // The progress dialog stays up for the whole upload and is dismissed only
                        // in onSuccess.
                        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddAdActivity.this, 5)
                                .setTitleText(getString(R.string.upload_photo_loading))
                                .setContentText(getString(R.string.upload));
                        sweetAlertDialog.show();
                        List<File> files = new ArrayList<>();
                        for (String s : mPaths) {
                            files.add(FileUtils.getFileByPath(s));
                        }
                        // All picked files go in one upload request; the ad itself is submitted
                        // only after that request succeeds.
                        NetWork.upload(NetConfig.OLDNETROOT + "/advert/upload", AddAdActivity.this, files, new NetCallBack<UploadImgBean>() {
                            @Override
                            public void onSuccess(Response<UploadImgBean> response) {
                                // Each returned image string is Base64-encoded and followed by a
                                // comma, so two images give "A,B," with a trailing comma, and that
                                // text becomes the props argument.
                                String props = "";
                                for (String img : response.body().getImgs()) {
                                    String base64ToString = EncodeUtils.base64Encode2String(img.getBytes());
                                    props = props + base64ToString + ",";
                                    LogUtils.d(img);
                                }

                                // Arguments are positional: type id, image list, phone, money,
                                // pid, multiplier as text, an empty string, intro, company name
                                // and address. The observer in initData then starts payment with
                                // the result.
                                mAdUploadViewModel.load(
                                        mTypeid,
                                        props,
                                        mBinding.phone.getText().toString(),
                                        mBinding.money.getText().toString(),
                                        mPid,
                                        mInt + "",
                                        "",
                                        mBinding.intro.getText().toString(),
                                        mBinding.companyName.getText().toString(),
                                        mBinding.address.getText().toString());
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    } else {
                        ToastUtils.showShort(R.string.please_choose_pirtrue);
                    }
                } else {
                    ToastUtils.showShort(R.string.pelase_enter_data);
                }
                return false;
            }
        });
        toolbar.inflateMenu(R.menu.ok);

        //初始化banner
        mBinding.banner.setImageLoader(new BannerImageLoader());

        // Shows the price for multiplier 3 before the user touches the radio group; for example, a
        // price extra of "10" shows "30.0".
        changePrice(3);
        mBinding.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button to a multiplier: radioButton12 gives 3, radioButton13 gives 6
                // and radioButton14 gives 12. Any other id leaves the price as it was.
                switch (checkedId) {
                    case R.id.radioButton12:
                        changePrice(3);
                        break;
                    case R.id.radioButton13:
                        changePrice(6);
                        break;
                    case R.id.radioButton14:
                        changePrice(12);
                        break;
                }
            }
        });
    }

    /**
     * Stores the multiplier for the later submit and shows the price times it in Double's string
     * form; for example, "25" with 12 gives "300.0".
     */
    private void changePrice(int i) {
        mInt = i;
        double price = Double.parseDouble(mPrice) * i;
        mBinding.price.setText(price + "");
    }

    /**
     * Replaces the banner's images and restarts it, so it shows only the latest selection.
     */
    private void startImgs(List<String> paths) {
        mBinding.banner.setImages(paths);
        mBinding.banner.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves mPaths unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001:
                    data.getStringExtra("result");
                    break;
                case 1002:
                    String imgDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TCHAT/.img";
                    List<String> pathList = data.getStringArrayListExtra("result");
                    // A new list replaces the earlier selection instead of adding to it.
                    mPaths = new ArrayList<>();
                    for (String s : pathList) {
                        // Each pick is compressed first, so both the banner and the upload use the
                        // compressed copies.
                        File file = CompressUtils.compressFile(this, s);
                        mPaths.add(file.getAbsolutePath());
                    }
                    startImgs(mPaths);
                    break;
            }
        }

    }

    /**
     * Sends the device language to the type request, with Malay "ms" sent as "ms-rMy" and any
     * other language sent as its plain code, such as "en". The list comes back in the observer set
     * in initData.
     */
    public void ChooseType(View view) {

        Locale locale = getLocale();
        String parm;
        if (locale.getLanguage().equals("ms")) {
            parm = "ms-rMy";
        } else {
            parm = locale.getLanguage();
        }

        mAdTypeViewModel.load(parm);
    }

    @Override
    public void onStringClicked(int which) {
        if (mAdTypeBeans != null) {
            String title = mAdTypeBeans.get(which).getTitle();
            mTypeid = mAdTypeBeans.get(which).getTypeid();
            mBinding.type.setText(title);
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any payment result still queued, so no message runs after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the image picker for up to nine images, with the camera allowed and no crop. Request
     * code 1002 must match the case in onActivityResult.
     */
    public void choosePhoto(View view) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .maxNum(9)
                .rememberSelected(true)
                .btnBgColor(getResources().getColor(R.color.colorAccent))
                .btnTextColor(Color.WHITE)
                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                .backResId(R.drawable.ic_back_tchat)
                .title(getString(R.string.choose_a_picture))
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .cropSize(10, 14, 440, 600)
                .needCrop(false)
                .needCamera(true)
                .build();
        ISNav.getInstance().toListActivity(this, config, 1002);
    }
}
