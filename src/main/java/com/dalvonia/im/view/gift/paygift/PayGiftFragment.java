/*
 * A bottom-sheet dialog for giving a paid gift to the user whose id it is created with. It shows
 * one tab per gift category and the current wallet balance. In onActivityCreated it observes and
 * then loads two ViewModels. GetGiftViewModel's category list becomes GiftListFragment pages in a
 * ViewPager tied to the TabLayout, and MyBalanceViewModel's balance fills the money text. The
 * recipient id read in onCreate is passed to every page, and the page carries out the payment
 * itself, while the to_balance button opens PayBalanceActivity.
 */
package com.dalvonia.im.view.gift.paygift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.model.BalanceBean;
import com.dalvonia.im.model.GiftBean;
import com.dalvonia.im.util.TabsAdapter;
import com.dalvonia.im.view.wallet.MyBalanceViewModel;
import com.dalvonia.im.view.wallet.PayBalanceActivity;

import java.util.ArrayList;
import java.util.List;

public class PayGiftFragment extends BottomSheetDialogFragment {

  private ViewPager pager;
  private TabLayout tabLayout;
  private ArrayList<Fragment> baseFragments;
  private ArrayList<String> title;
  /**
   * Same key string as GiftListFragment.ID; the value is copied into each page's own arguments.
   */
  public static final String ID = "TCHATID";
  private String id;
  private TextView mMoney;

  public static PayGiftFragment newInstance(String id) {
    Bundle bundle = new Bundle();
    bundle.putString(ID, id);
    PayGiftFragment hf = new PayGiftFragment();
    hf.setArguments(bundle);
    return hf;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here, before any data arrives, because the gift observer appends pages and titles to
    // these lists.
    baseFragments = new ArrayList<>();
    title = new ArrayList<>();
    id = getArguments().getString(ID);

  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pay_gift, container, false);
    pager = view.findViewById(R.id.pager);
    tabLayout = view.findViewById(R.id.tab);
    mMoney = view.findViewById(R.id.money);
    view.findViewById(R.id.to_balance).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        goToPayBalance(view);
      }
    });
    return view;
  }

  public void goToPayBalance(View view) {
    ActivityUtils.startActivity(PayBalanceActivity.class);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    GetGiftViewModel getGiftViewModel = ViewModelProviders.of(this).get(GetGiftViewModel.class);
    getGiftViewModel.getData().observe(this, new Observer<List<GiftBean>>() {
      @Override public void onChanged(@Nullable List<GiftBean> giftBeans) {
        if (giftBeans != null) {
          for (GiftBean giftBean : giftBeans) {
            // Each category adds one page and one title at the same index. For example, two
            // categories from the server give two pages and two tabs, in server order.
            GiftListFragment localOrderFragment = GiftListFragment.newInstance(id);
            localOrderFragment.setData(giftBean.getData());
            baseFragments.add(localOrderFragment);
            title.add(giftBean.getTypeName());
          }

          // The child fragment manager is used because the pages are nested inside this dialog
          // fragment.
          TabsAdapter tabsAdapter =
              new TabsAdapter(getChildFragmentManager(), baseFragments, title);
          pager.setAdapter(tabsAdapter);
          tabLayout.setupWithViewPager(pager);
        }
      }
    });
    getGiftViewModel.load();


    MyBalanceViewModel myBalanceViewModel = ViewModelProviders.of(this).get(MyBalanceViewModel.class);
    myBalanceViewModel.getData().observe(this, new Observer<BalanceBean>() {
      @Override public void onChanged(@Nullable BalanceBean balanceBean) {
        // Appending "" turns the balance value into text for the TextView.
        mMoney.setText(balanceBean.getBalance()+"");
      }
    });
    myBalanceViewModel.load();
  }


}
