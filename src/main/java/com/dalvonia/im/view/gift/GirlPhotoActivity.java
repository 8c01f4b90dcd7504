/*
 * Lists a user's album photos. When the viewer is that user, it also lets them add photos and
 * delete a selected set. Ownership is decided by comparing the signed-in id with the girl id
 * extra, and only the owner gets the manage menu and the add button. The manage, complete and
 * cancel menu items switch the adapter's check-box mode. Complete sends the checked photos' samids
 * to a delete view model, and its result removes the matching rows. Adding goes from the photo
 * picker to an image upload, then to an album-add request whose result is appended to the list.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivityGirlPhotoBinding;
import com.dalvonia.im.model.GirlInfoBean;
import com.dalvonia.im.util.CommentHttpUtils;
import com.dalvonia.im.view.dialog.PhotoPickFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class GirlPhotoActivity extends SwipeActivity {
    public final static String IMGPATH = "TCHATIMGPATH";
    public final static String GIRLID = "TCHATGIRLID";

    private PhotoPickFragment mPhotoPickFragment;

    private GirlPhotoAdapter mImgAdapter;
    private ActivityGirlPhotoBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_girl_photo);

        String girlid = getIntent().getStringExtra(GIRLID);

        // Both view models are final locals, so the menu and picker callbacks below can capture
        // them.
        final DelGirlPhotoViewModel delGirlPhotoViewModel = ViewModelProviders.of(this).get(DelGirlPhotoViewModel.class);
        delGirlPhotoViewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String dels) {
                // The response is read as samids joined by commas. For example, "4,9," splits into
                // "4" and "9", since split drops trailing empty strings, and each one is parsed as
                // an int and matched against the rows' samids.
                String[] split = dels.split(",");
                List<GirlInfoBean.ImgsBean> data = mImgAdapter.getData();
                for (String del : split) {
                    for(int i = 0; i < data.size(); ++i) {
                        if(data.get(i).getSamid() == Integer.parseInt(del)){
                            mImgAdapter.remove(i);
                        }
                    }
                }
                ToastUtils.showLong(R.string.delete_ok);
            }
        });

        // Title means "All photos".
        final Toolbar toolbar = setToolbar(null, "所有照片", true);
        // If the extra is missing, equals returns false and the screen stays read-only.
        if(MyApp.getInstance().getId().equals(girlid)) {
            toolbar.inflateMenu(R.menu.manager);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Menu items are toggled by index: item 0 is shown only outside manage mode,
                    // and items 1 and 2 are shown only inside it.
                    Menu menu = toolbar.getMenu();
                    switch (item.getItemId()) {
                        case R.id.manager:
                            // Entering manage mode is ignored if the list is already in it, so
                            // repeated taps don't toggle it back off.
                            if (!mImgAdapter.isManager()) {
                                mImgAdapter.setManager(!mImgAdapter.isManager());
                                menu.getItem(0).setVisible(false);
                                menu.getItem(1).setVisible(true);
                                menu.getItem(2).setVisible(true);
                            }
                            break;
                        case R.id.complete:
                            // Builds a comma-terminated list of the checked samids. Rows checked
                            // as 4 and 9 give "4,9,".
                            String s = "";
                            for (GirlInfoBean.ImgsBean imgsBean : mImgAdapter.getData()) {
                                if (imgsBean.isDel())
                                    s += imgsBean.getSamid() + ",";
                            }
                            // The list leaves manage mode at once, while the checked rows are
                            // removed later, when the delete result arrives through the observer
                            // above.
                            delGirlPhotoViewModel.load(s);
                            mImgAdapter.setManager(!mImgAdapter.isManager());
                            menu.getItem(0).setVisible(true);
                            menu.getItem(1).setVisible(false);
                            menu.getItem(2).setVisible(false);
                            break;
                        case R.id.cancel:
                            mImgAdapter.setManager(!mImgAdapter.isManager());
                            menu.getItem(0).setVisible(true);
                            menu.getItem(1).setVisible(false);
                            menu.getItem(2).setVisible(false);
                            break;
                    }
                    return true;
                }
            });

            mBinding.floatingActionButton2.show();
        } else {
            mBinding.floatingActionButton2.hide();
        }

        // The photos arrive as a parcelable list in the intent, so this screen makes no request to
        // load them.
        ArrayList<GirlInfoBean.ImgsBean> imgs = getIntent().getParcelableArrayListExtra(IMGPATH);

        mBinding.list.setLayoutManager(new LinearLayoutManager(this));

        // false is passed as the adapter's mMine flag. bindToRecyclerView attaches the adapter and
        // lets it find its views in that list.
        mImgAdapter = new GirlPhotoAdapter(imgs, false);
        mImgAdapter.bindToRecyclerView(mBinding.list);

        final GirlPhotoAddViewModel girlPhotoAddViewModel = ViewModelProviders.of(this).get(GirlPhotoAddViewModel.class);
        girlPhotoAddViewModel.getData().observe(this, new Observer<List<GirlInfoBean.ImgsBean>>() {
            @Override
            public void onChanged(@Nullable List<GirlInfoBean.ImgsBean> imgsBeans) {
                // Photos returned by the add request are appended to the end of the list.
                mImgAdapter.addData(imgsBeans);
            }
        });

        mPhotoPickFragment = PhotoPickFragment.newInstance();
        mPhotoPickFragment.setOnPhotoToBase64(new PhotoPickFragment.OnPhotoToBase64() {
            @Override
            public void getString(String s) {

            }

            @Override
            public void getPath(String s) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(s);
                // Only the single picked path is uploaded. The callback's result is cast to String
                // and passed on as the url for the album-add request.
                CommentHttpUtils.uploadImg(paths, new CommentHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        girlPhotoAddViewModel.load((String) o);
                    }
                });
            }
        });
    }

    /**
     * Opens the picker. Its getPath callback then starts the upload-and-add chain.
     */
    public void onSend(View view) {
        mPhotoPickFragment.show(getSupportFragmentManager(),"mPhotoPickFragment");
    }
}
