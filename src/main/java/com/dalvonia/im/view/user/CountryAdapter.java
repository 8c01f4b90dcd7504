/*
 * Binds each CountryBean into an item_choose_country row, showing only its country name in the
 * row's text view.
 */
package com.dalvonia.im.view.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.model.CountryBean;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    public CountryAdapter(List<CountryBean> data) {
        super(R.layout.item_choose_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        helper.setText(R.id.text, item.getCountrie_name());
    }
}
