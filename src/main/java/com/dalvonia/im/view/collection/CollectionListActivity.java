/*
 * Shows the user's saved items and lets them open, forward or delete one. The view model's load
 * starts in onCreate, and a skeleton placeholder covers the list until the observer fills the
 * adapter. A tap opens a detail screen, passing the item id with this screen's own "id" and "type"
 * extras. A long press opens a two-item flip menu: the first item builds an instant message for
 * SelectFriendActivity, and the second asks for confirmation and then deletes the item on the
 * server.
 */
package com.dalvonia.im.view.collection;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.CollectionListBean;
import com.dalvonia.im.view.select.SelectFriendActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.SimpleDividerDecoration;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.wangyuwei.flipshare.FlipShareView;
import me.wangyuwei.flipshare.ShareItem;

/**
 * 收藏列表
 */
public class CollectionListActivity extends SwipeActivity implements FlipShareView.OnFlipClickListener {

    private RecyclerView mList;
    private CollectionListAdapter mAdapter;
    private CollectionListViewModel mCollectionListViewModel;
    private RecyclerViewSkeletonScreen mSkeletonScreen;
    /**
     * Passed on unchanged as the "uid" extra when an item is opened.
     */
    private String mId;
    /**
     * Passed on unchanged as the "type" extra when an item is opened.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        setToolbar(null, getString(R.string.collection), true);


        mList = (RecyclerView) findViewById(com.dalvonia.leiel_android_core.R.id.list);

        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");

        mCollectionListViewModel = ViewModelProviders.of(this).get(CollectionListViewModel.class);
        // LiveData gives its latest value to an observer registered later, so the observer added
        // at the end of onCreate still receives the result.
        mCollectionListViewModel.load();

        mList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the observer fills the real list with setNewData.
        mAdapter = new CollectionListAdapter(null);
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new SimpleDividerDecoration(this));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CollectionListActivity.this, CollectionSingleActivity.class);
                // Reads the id from the adapter's current data at tap time, so the position
                // matches the row that is shown.
                intent.putExtra("id", mAdapter.getData().get(position).getId());
                intent.putExtra("uid", mId);
                intent.putExtra("type", mType);
                ActivityUtils.startActivity(intent);
            }
        });


        // Shows view_loading_sk rows in place of the adapter's rows until hide() is called in the
        // observer.
        mSkeletonScreen = Skeleton.bind(mList)
                .adapter(mAdapter)
                .load(R.layout.view_loading_sk)
                .show();


        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {


                // Menu items are numbered in the order they are added: 0 forwards the item and 1
                // deletes it, and that number arrives in onItemClick.
                FlipShareView flipShareView = new FlipShareView
                        .Builder(CollectionListActivity.this, view)
                        .addItem(new ShareItem(getString(R.string.send_to_other), Color.WHITE, 0xFF43549C, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)))
                        .addItem(new ShareItem(getString(R.string.del), Color.WHITE, 0xFF4999F0, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)))
                        .setBackgroundColor(0x60000000)
                        .setItemDuration(0)     //item出现的时长
                        .setSeparateLineColor(0x30000000)
                        .setAnimType(2).create().setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                            @Override
                            public void dismiss() {

                            }

                            @Override
                            public void onItemClick(int which) {
                                switch (which) {
                                    case 0:

                                        Intent intent = new Intent(CollectionListActivity.this, SelectFriendActivity.class);
                                        // A forwarded item always becomes a private-conversation
                                        // message; its content depends on the row's view type.
                                        io.rong.imlib.model.Message rongMessage = new io.rong.imlib.model.Message();
                                        rongMessage.setConversationType(Conversation.ConversationType.PRIVATE);

                                        MessageContent content = null;
                                        String base64 = mAdapter.getItem(position).getContent();
                                        // Uses the same 0/1/2 view types as the adapter: type 0
                                        // only shows a toast and returns before anything starts,
                                        // type 1 becomes text and type 2 becomes an image.
                                        int itemViewType = mAdapter.getItemViewType(position);
                                        switch (itemViewType) {
                                            case 0:
                                                ToastUtils.showShort(R.string.no_support_vudio);
                                                return;
                                            case 1:
                                                content = new TextMessage(base64);
                                                break;
                                            case 2:
                                                // The image goes to one fixed file in the app's
                                                // external cache, and any older copy is deleted
                                                // first, so each forward overwrites the one before.
                                                File imgFile = new File(PathUtils.getExternalAppCachePath() + "/123.jpg");
                                                if (imgFile.exists()) {
                                                    imgFile.delete();
                                                }

                                                // The item content is decoded from Base64 into image
                                                // bytes and written to that file. Both Uri arguments
                                                // and the remote Uri then point at the same file,
                                                // and the Base64 text is attached as well.
                                                byte[] decode = EncodeUtils.base64Decode(base64);
                                                FileIOUtils.writeFileFromBytesByStream(imgFile, decode);
                                                ImageMessage image = ImageMessage.obtain(Uri.fromFile(imgFile), Uri.fromFile(imgFile), true);
                                                image.setRemoteUri(Uri.fromFile(imgFile));
                                                image.setBase64(base64);
                                                content = image;
                                                break;
                                        }
                                        rongMessage.setContent(content);
                                        // Passes the message under "item", with "isSingle" set to
                                        // true.
                                        intent.putExtra("isSingle", true);
                                        intent.putExtra("item", rongMessage);
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        sureDel(position);
                                        break;

                                }
                            }
                        });

                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                return true;
            }
        });
        mCollectionListViewModel.getData().observe(this, new Observer<List<CollectionListBean>>() {
            @Override
            public void onChanged(List<CollectionListBean> collectionListBeans) {
                // setNewData replaces the whole list, and because the skeleton is hidden only
                // here, it stays visible until the first successful load.
                mAdapter.setNewData(collectionListBeans);
                mSkeletonScreen.hide();
            }
        });

        // Shown whenever the adapter has no data, including after the last item is deleted.
        mAdapter.setEmptyView(getEmptyLayout(R.layout.view_empty_data, mList, getString(R.string.no_data), null));
    }

    /**
     * Asks for confirmation, then posts the item's id to collection_del; the row is removed only
     * after the request succeeds.
     */
    private void sureDel(final int position) {
        new SweetAlertDialog(this, 3)
                .setTitleText(getString(R.string.are_you_delete_this_collection))
                .setContentText(getString(R.string.are_tou_sure))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.sure))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // The bean is captured when the user confirms, so the later removal
                        // targets this exact item even if positions shift.
                        final CollectionListBean collectionListBean = mAdapter.getData().get(position);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", collectionListBean.getId());
                        NetWork.post(NetConfig.NETROOT + "/severuser/collection_del",
                                this,
                                map,
                                new NetCallBack<List<CollectionListBean>>() {
                                    @Override
                                    public void onSuccess(Response<List<CollectionListBean>> response) {
                                        // Looks the item up again instead of reusing position,
                                        // because the list may change while the request runs; -1
                                        // means it is already gone and nothing is removed.
                                        int index = mAdapter.getData().indexOf(collectionListBean);
                                        if (index >= 0) {
                                            mAdapter.remove(index);
                                        }
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                });
                    }
                })
                .show();
    }


    @Override
    public void dismiss() {

    }

    @Override
    public void onItemClick(int i) {

    }
}
