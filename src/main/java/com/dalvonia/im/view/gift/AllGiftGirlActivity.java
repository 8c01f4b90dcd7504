/*
 * Shows a paged two-column grid of users from AllGirlViewModel under a picture banner, and picks
 * the send screen from the account returned by MyBalanceViewModel. onCreate runs init, initView
 * and initData in that order: the adapter must exist before it is bound to the list, and the view
 * models come last, after which refresh fetches the first page. The view model's page index, set
 * before each result is posted, tells the observer whether a result replaces the grid and refills
 * the banner or is appended as a further page.
 */
package com.dalvonia.im.view.gift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityAllGiftGirlBinding;
import com.dalvonia.im.model.AllGirlBean;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.im.util.BannerImageLoader;
import com.dalvonia.im.view.wallet.MyBalanceViewModel;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class AllGiftGirlActivity extends SwipeActivity {

    private AllGirlViewModel allGirlViewModel;
    private ActivityAllGiftGirlBinding binding;
    private AllGirlAdapter allGirlAdapter;
    private List<AllGirlBean> list;
    private BalanceBean mBalanceBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_gift_girl);
        setToolbar(null,"小礼物",true);
        init();
        initView();
        initData();
    }

    /**
     * Gives the banner the app's image loader and a cube-out page transition; start is called only
     * after the images and settings are in place.
     */
    private void startImgs(List<String> imgs){

        binding.banner.setImageLoader(new BannerImageLoader());
        binding.banner.setImages(imgs);

        binding.banner.setBannerAnimation(Transformer.CubeOut);

        binding.banner.start();
    }

    /**
     * Goes to SendGiftItemActivity only when the loaded balance has isAnchor equal to 1. Any other
     * value, or no balance yet (mBalanceBean stays null until MyBalanceViewModel answers), opens
     * GirlInfoActivity.
     */
    public void toSend(View view){
        if (mBalanceBean != null){
            if (mBalanceBean.getIsAnchor()==1){
                ActivityUtils.startActivity(SendGiftItemActivity.class);
            }else {
                ActivityUtils.startActivity(GirlInfoActivity.class);
            }
        }else {
            ActivityUtils.startActivity(GirlInfoActivity.class);
        }
    }

    public void goToSearchGirl(View view){
        ActivityUtils.startActivity(SearchGirlActivity.class);
    }

    private void init(){
        list = new ArrayList<>();
        allGirlAdapter = new AllGirlAdapter(null);
        allGirlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's user id and nickname to GiftGirlActivity as the TCHATID
                // and USERNAME extras.
                Intent intent =new Intent(AllGiftGirlActivity.this,GiftGirlActivity.class);
                intent.putExtra("TCHATID",allGirlAdapter.getItem(position).getUser().getId());
                intent.putExtra("USERNAME",allGirlAdapter.getItem(position).getUser().getNickname());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    private void initView(){
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        binding.list.setLayoutManager(layoutManager);
        allGirlAdapter.bindToRecyclerView(binding.list);
        // Reaching the bottom asks the view model for the next page; allGirlViewModel is assigned
        // in initData, which runs inside onCreate before any scrolling can happen.
        allGirlAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                 @Override
                                                 public void onLoadMoreRequested() {
                                                     allGirlViewModel.load();
                                                 }
                                             }
                , binding.list);
        // Keeps load-more from firing while the first rows do not fill the screen.
        allGirlAdapter.disableLoadMoreIfNotFullPage();
    }

    private void initData(){
        allGirlViewModel= ViewModelProviders.of(this).get(AllGirlViewModel.class);
        allGirlViewModel.getData().observe(this, new Observer<List<AllGirlBean>>() {
            @Override
            public void onChanged(List<AllGirlBean> allGirlBeans) {
                // Pages are requested ten at a time, so a null or short result means there is
                // nothing more to fetch, and the load-more footer is closed.
                if (allGirlBeans==null||allGirlBeans.size()<10){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allGirlAdapter.loadMoreEnd();
                        }
                    });
                }
                // refresh sets the index to 2 before posting and each load adds one, so 2 or less
                // marks the first page: refresh gives 2 (replace), the next load gives 3 (append).
                if (allGirlViewModel.getIndex()<=2){
                    List<String> imgs = new ArrayList<>();
                    for (AllGirlBean bean : allGirlBeans != null ? allGirlBeans : new ArrayList<AllGirlBean>()) {
                        // The check runs before each add, so at most four pictures reach the
                        // banner: after the fourth, the size is 4, which is greater than 3, and
                        // the loop stops.
                        if (imgs.size()>3){
                            break;
                        }
                        imgs.add(bean.getUser().getPic());
                    }
                    startImgs(imgs);
                    allGirlAdapter.setNewData(allGirlBeans);
                }else {
                    // Later pages are appended, and the footer is reset so that another page can
                    // be requested.
                    if (allGirlBeans != null) allGirlAdapter.addData(allGirlBeans);
                    allGirlAdapter.loadMoreComplete();
                }

                if (allGirlBeans==null||allGirlBeans.size()<10){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allGirlAdapter.loadMoreEnd();
                        }
                    });
                }
            }
        });
        allGirlViewModel.refresh();

        // Fetched once on creation; the observer only stores the result for toSend to read.
        MyBalanceViewModel mMyBalanceViewModel= ViewModelProviders.of(this).get(MyBalanceViewModel.class);
        mMyBalanceViewModel.getData().observe(this, new Observer<BalanceBean>() {
            @Override
            public void onChanged(BalanceBean balanceBean) {
                mBalanceBean = balanceBean;
            }
        });
        mMyBalanceViewModel.load();
    }

}
