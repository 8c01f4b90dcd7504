/*
 * Renders each withdrawal record into item_with_draw_log, turning the numeric state into a status
 * label and copying the other fields into text views.
 */
package com.dalvonia.im.view.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.WithDrawLogBean;

import java.util.List;

/**
 * 提现记录
 */
public class WithDrawLogAdapter extends BaseQuickAdapter<WithDrawLogBean, BaseViewHolder> {


    /**
     * The data list may be null, which is how WithDrawLogActivity creates the adapter before any
     * page loads.
     */
    public WithDrawLogAdapter(List<WithDrawLogBean> data) {
        super(R.layout.item_with_draw_log, data);

    }

    @Override
    protected void convert( BaseViewHolder helper, WithDrawLogBean item) {
        String status = "";
        // States -1, 0 and 1 map to the three labels; any other value leaves the status text
        // empty.
        switch (item.getState()){
            case -1:
                status = "不通过";
                break;
            case 0:
                status = "处理中";
                break;
            case 1:
                status = "已完成";
                break;
        }
        // Numeric values are joined with "" so the String overload of setText is chosen, not the
        // one that treats an int as a string resource id.
        helper
        .setText(R.id.money, item.getValid() + "")
                .setText(R.id.bank_name, item.getBankname())
                .setText(R.id.bank_num, item.getCardid())
                .setText(R.id.quan, item.getQuan() + "")
                .setText(R.id.name, item.getUname())
                .setText(R.id.mark, item.getMemo())
                .setText(R.id.send_time, item.getTime())
                .setText(R.id.status, status)
                .setText(R.id.end_time, item.getEndtime());
    }
}
