/*
 * Shows one image moment, chosen by the "id" intent extra, in a single-column list where the user
 * can comment on it, like it, delete it or open the author's photos. Three view models feed one
 * shared ImgMomentAdapter. DetailMsgViewModel appends the loaded rows. DelPhotoViewModel publishes
 * a comma-separated id string whose matching rows are removed. GoodImgMomentModel publishes an
 * adapter position whose like state is flipped. Row clicks only start those loads, so every
 * visible change arrives through an observer. Two flags guard against a value that a retained view
 * model replays when the screen is re-created.
 */
package com.dalvonia.im.view.dynamic;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.view.imgmoment.DelPhotoViewModel;
import com.dalvonia.im.view.imgmoment.GoodImgMomentModel;
import com.dalvonia.im.view.imgmoment.ImgMomentAdapter;
import com.dalvonia.im.view.imgmoment.MyPhotoActivity;
import com.dalvonia.im.view.imgmoment.msg.MsgListDialogFragment;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.List;

public class MsgDetailActivity extends SwipeActivity {

    /**
     * Shared by all three observers and the click listener; the positions that GoodImgMomentModel
     * sends back index into this adapter's list.
     */
    private ImgMomentAdapter mImgMomentAdapter;
    private GoodImgMomentModel mGoodImgMomentModel;
    private DelPhotoViewModel mDelPhotoViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        setToolbar(null,"",true);
        String id = getIntent().getStringExtra("id");
        // Starts with no data, so rows appear only once the detail view model publishes.
        mImgMomentAdapter = new ImgMomentAdapter(R.layout.item_img_moment_no_forwad,null);
        DetailMsgViewModel detailImgMomentViewModel = ViewModelProviders.of(this).get(DetailMsgViewModel.class);
        // addData appends, so each emission adds rows after the existing ones rather than
        // replacing them.
        detailImgMomentViewModel.getData().observe(this,(data)->{
            mImgMomentAdapter.addData(data);
        });
        // Loads only when nothing is held yet; after re-creation, observe already redelivers the
        // retained value, and loading again would append a second copy.
        if (detailImgMomentViewModel.getData().getValue() == null) {
            detailImgMomentViewModel.load(id);
        }
        mDelPhotoViewModel = ViewModelProviders.of(this).get(DelPhotoViewModel.class);
        // A one-element array lets the lambda clear it. It is true when a result existed before
        // the observer was attached, so the first delivery is a replay.
        final boolean[] skipDel = {mDelPhotoViewModel.getData().getValue() != null};
        mDelPhotoViewModel.getData().observe(this,(data)->{
            // For example, "a,b" gives ids a and b, and each row whose uid equals one of them is
            // removed from the adapter.
            String[] ids = data.split(",");
            List<MomentBean> list = mImgMomentAdapter.getData();
            for (String id1 : ids) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUid().equals(id1)){
                        mImgMomentAdapter.remove(i);
                    }
                }
            }
            // This toast shows after the matching pass even when no row matched, but not for a
            // result replayed to a re-created screen.
            if (skipDel[0]) {
                skipDel[0] = false;
            } else {
                ToastUtils.showLong(R.string.del_ok);
            }
        });
        mGoodImgMomentModel = ViewModelProviders.of(this).get(GoodImgMomentModel.class);
        // Same replay guard for likes, but here the replayed position is ignored entirely so the
        // count is not changed a second time.
        final boolean[] skipLike = {mGoodImgMomentModel.getData().getValue() != null};
        mGoodImgMomentModel.getData().observe(this,(data)->{
            if (skipLike[0]) {
                skipLike[0] = false;
                return;
            }
            // data is the adapter position that the like click passed to load.
            MomentBean item = mImgMomentAdapter.getItem(data);
            // For example, a row not liked with zang 5 becomes liked with 6; a second toggle
            // returns it to not liked with 5.
            item.setZangstatus(!item.isZangstatus());
            if (item.isZangstatus()){
                item.setZang(item.getZang()+1);
            }else {
                item.setZang(item.getZang()-1);
            }
            // The item is passed as the payload, so the row can rebind only what changed.
            mImgMomentAdapter.notifyItemChanged(data,item);
        });
        mImgMomentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comment:
                        // The comment dialog is keyed by the moment's uid and its author's userid.
                        MsgListDialogFragment.newInstance(mImgMomentAdapter.getItem(position).getUid(), mImgMomentAdapter.getItem(position).getUserid()).show(MsgDetailActivity.this.getSupportFragmentManager(), "MsgListDialogFragment");
                        break;
                    case R.id.img:
                        Intent intent = new Intent(MsgDetailActivity.this, MyPhotoActivity.class);
                        intent.putExtra("uid", mImgMomentAdapter.getItem(position).getUserid());
                        // The title extra is the author's nickname followed by a fixed suffix.
                        intent.putExtra("name", mImgMomentAdapter.getItem(position).getNickname() + "生活");
                        startActivity(intent);
                        break;
                    case R.id.like:
                        // The position travels with the request so the observer can find the same
                        // row when the result comes back.
                        mGoodImgMomentModel.load(mImgMomentAdapter.getItem(position).getUid(), mImgMomentAdapter.getItem(position).getUserid(), position);
                        break;
                    case R.id.del:
                        new SweetAlertDialog(MsgDetailActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.alert))
                                .setContentText(getString(R.string.are_you_del))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.sure))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The delete request starts only after confirmation; the
                                        // row disappears later, when DelPhotoViewModel publishes.
                                        mDelPhotoViewModel.load(mImgMomentAdapter.getItem(position).getUid());
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                        break;
                    default:
                        // Any other clicked child only shows a short toast.
                        ToastUtils.showShort(getString(R.string.buliding));
                        break;
                }
            }
        });
        // The list id comes from the core library's resources, not this app's R.
        final RecyclerView view1 = (RecyclerView) findViewById(com.dalvonia.leiel_android_core.R.id.list);
        view1.setLayoutManager(new LinearLayoutManager(this));
        view1.setAdapter(mImgMomentAdapter);
    }

}
