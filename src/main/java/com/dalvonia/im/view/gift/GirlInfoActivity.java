/*
 * Screen for editing the current user's display information: a cover photo chosen in an embedded
 * photo fragment, plus fields bound to the view model. On start it requests the user's current
 * info. When that arrives it rebinds the layout and puts the existing cover into the photo
 * fragment. The photo fragment reports the chosen photo as a string, which is kept in mString, and
 * the toolbar action submits it. When the update's data stream fires, a dialog offers to go
 * straight to sending a new item or to close the screen.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.blankj.utilcode.util.ActivityUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityGirlInfoBinding;
import com.dalvonia.im.model.GirlInfoBean;
import com.dalvonia.im.view.other.AddPhotoFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class GirlInfoActivity extends SwipeActivity {

    public final static String IMGPATH = "TCAHTIMGPATH";

    private ActivityGirlInfoBinding mBinding;
    private String mString;
    private String mPath;

    private UpdateGirlInfoViewModel mUpdateGirlInfoViewModel;
    private List<String> mImgs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_girl_info);
        mImgs = getIntent().getStringArrayListExtra(IMGPATH);
        // Title means "Edit display information". The ok menu supplies the single submit action
        // handled below.
        Toolbar toolbar = setToolbar(null, "编辑展示信息", true);
        toolbar.inflateMenu(R.menu.ok);

        final AddPhotoFragment addPhotoFragment = AddPhotoFragment.newInstance(1);


        addPhotoFragment.setOnChangePhotoListener(new AddPhotoFragment.OnChangePhotoListener() {
            @Override
            public void getPath(String path) {
                // The listener runs whenever the user picks or changes the photo, so these fields
                // hold the latest choice.
                mPath = path;
            }

            @Override
            public void remove(int position) {

            }

            @Override
            public void getString(String string) {
                mString = string;
            }
        });

        // Places the photo fragment in the root container so that it manages its own picking UI.
        loadRootFragment(R.id.root, addPhotoFragment);


        mUpdateGirlInfoViewModel = ViewModelProviders.of(this).get(UpdateGirlInfoViewModel.class);
        mUpdateGirlInfoViewModel.getData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Title and body mean "Editing complete" and "Send a new message now?". Confirm
                // opens SendGiftItemActivity and leaves this screen open, while cancel closes it.
                new SweetAlertDialog(GirlInfoActivity.this, 2)
                        .setTitleText("编辑完成")
                        .setContentText("立即发送新消息？")
                        .setConfirmText(getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                ActivityUtils.startActivity(SendGiftItemActivity.class);
                            }
                        })
                        .setCancelText(getString(R.string.cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        })
                        .show();
            }
        });
        // Loads the info of the signed-in user, identified by the id that MyApp holds.
        mUpdateGirlInfoViewModel.get(MyApp.getInstance().getId());
        mUpdateGirlInfoViewModel.getInfo().observe(this, new Observer<GirlInfoBean>() {
            @Override
            public void onChanged(@Nullable GirlInfoBean girlInfoBean) {
                // Binding the view model again makes the layout read the fields that have just
                // been filled in.
                mBinding.setItem(mUpdateGirlInfoViewModel);
                ArrayList<String> strings = new ArrayList<>();
                // Only the cover is shown in the photo fragment, as a one-element list.
                strings.add(girlInfoBean.getCover());
                addPhotoFragment.setData(strings);
            }
        });
        // Binds at once so that the layout shows the view model's initial state while the request
        // is in flight.
        mBinding.setItem(mUpdateGirlInfoViewModel);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Submits the last string the photo fragment reported, or null if the user picked
                // nothing during this session. The second argument is always null here.
                mUpdateGirlInfoViewModel.load(mString, null);
                return true;
            }
        });
    }
}
