/*
 * Shows one category of gifts as a five-column grid and lets the user pay for a chosen gift with a
 * password. PayGiftFragment creates it with the recipient id and hands it the gifts through
 * setData. Tapping a gift passes its gtid to onSet, which builds a pay-password dialog. When the
 * password is complete, its MD5 hex digest goes to PayGiftToViewModel with the recipient id and
 * gtid. The ViewModel's result then dismisses that dialog and shows a short toast, and
 * mPayPassDialog is the dialog shared between onSet and that observer.
 */
package com.dalvonia.im.view.gift.paygift;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.model.GiftBean;
import com.dalvonia.leiel_android_core.util.GridDividerItemDecoration;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import java.util.List;

public class GiftListFragment extends Fragment {

  /**
   * Bundle key for the recipient id; it is the same string as PayGiftFragment.ID.
   */
  public static final String ID = "TCHATID";
  private String id;
  private PayGiftToViewModel payGiftToViewModel;
  PayPassDialog mPayPassDialog;
  private RecyclerView recyclerView;
  /**
   * Built with no data when the fragment is constructed, so setData can fill it right after
   * newInstance, before the view or RecyclerView exist.
   */
  private GetGiftAdapter getGiftAdapter = new GetGiftAdapter(null);


  public static GiftListFragment newInstance(String id) {
    Bundle bundle = new Bundle();
    bundle.putString(ID, id);
    GiftListFragment hf = new GiftListFragment();
    hf.setArguments(bundle);
    return hf;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is null unless the fragment was built through newInstance, and this line then
    // throws.
    id = getArguments().getString(ID);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_gift_list, container, false);
    recyclerView = view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
    recyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity()));
    return view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
    recyclerView.setAdapter(getGiftAdapter);

    // Scoped to this fragment, so each gift tab has its own payment ViewModel and observer.
    payGiftToViewModel = ViewModelProviders.of(this).get(PayGiftToViewModel.class);
    payGiftToViewModel.getData().observe(this, new Observer() {
      @Override public void onChanged(@Nullable Object s) {
        // Only load, called from the dialog built in onSet, emits here, so mPayPassDialog is
        // already set.
        mPayPassDialog.dismiss();
        ToastUtils.showShort("支付成功");
      }
    });

    getGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftBean.DataBean dataBean = (GiftBean.DataBean) getGiftAdapter.getItem(position);
        if (dataBean != null) {
          // gtid is an int; appending "" gives the String that onSet and the payment request take.
          int gtid = dataBean.getGtid();
          onSet(gtid + "");
        }
      }
    });

  }

  public void onSet(final String gtid) {
    mPayPassDialog = new PayPassDialog(getActivity());
    mPayPassDialog.getPayViewPass().setForgetText("");
    mPayPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
      @Override
      public void onPassFinish(String passContent) {
        // The password is sent only as its MD5 hex digest, and the empty string fills the last
        // parameter.
        payGiftToViewModel.load(id, EncryptUtils.encryptMD5ToString(passContent), gtid, "");
      }

      @Override
      public void onPayClose() {
        mPayPassDialog.dismiss();
      }

      @Override
      public void onPayForget() {
        ToastUtils.showShort(R.string.buliding);
      }
    });
  }

  public void setData(List<GiftBean.DataBean> data){
    getGiftAdapter.setNewData(data);
  }
}
