/*
 * Binds contacts or groups to rows of a sorted, letter-sectioned list with avatar, name, rank and
 * an optional check box. setNewData sorts the list by name, drops the signed-in user's entry and
 * entries without an id, and keeps that list in mBackData. MyFilter searches mBackData by note or
 * nickname and replaces the shown mData, while mBackData stays whole. convert decides each row's
 * section header by looking back past blocked rows. In choose mode it either lets several rows be
 * ticked or keeps only the last tapped row chosen.
 */
package com.dalvonia.im.view.contacts;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.model.GroupMemberBean;
import com.dalvonia.im.other.CharacterParser;
import com.dalvonia.im.other.SortChineseName;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactsAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    /**
     * No longer filled: a row shows the header when the nearest row before it that is not blocked
     * has another letter.
     */
    Map<String, Integer> mMap = new HashMap<>();
    /**
     * When true, convert shows the check box on each unblocked row; setChoose rebinds all rows so
     * the change shows at once.
     */
    private boolean isChoose;
    // 自定义过滤器
    private MyFilter mMyFilter;
    /**
     * The full list last passed to setNewData; filtering reads from it and never removes from it.
     */
    private List<ContactBean> mBackData;
    /**
     * Selects single selection in choose mode; it is read when rows are bound.
     */
    private boolean isSingle;

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public ContactsAdapter(List<ContactBean> data) {
        super(R.layout.item_choose_firend, data);
    }

    public MyFilter getMyFilter() {
        if (mMyFilter == null) {
            mMyFilter = new MyFilter();
        }
        return mMyFilter;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
        notifyDataSetChanged();
    }

    public void filter(String str) {
        getMyFilter().filter(str);
    }


    @Deprecated
    public void setNewData(List<ContactBean> data, List<GroupMemberBean> atMember, boolean isAdd) {
        if (data == null || atMember == null) {
            setNewData(data);
            return;
        }
        if (!isAdd) {
            // Iterating over a copy lets data be changed inside the loop without a
            // ConcurrentModificationException.
            List<ContactBean> checkData = new CopyOnWriteArrayList<>();
            checkData.addAll(data);
            for (ContactBean contactBean : checkData) {
                for (GroupMemberBean groupMemberBean : atMember) {
                    if (groupMemberBean.getUserid().equals(contactBean.getUid())) {
                        data.remove(contactBean);
                    }
                }
            }
            setNewData(data);
        } else {
            List<ContactBean> target = new ArrayList<>();
            for (ContactBean contactBean : data) {
                for (GroupMemberBean groupMemberBean : atMember) {
                    if (groupMemberBean.getUserid().equals(contactBean.getUid())) {
                        target.add(contactBean);
                    }
                }
            }
            setNewData(target);
        }

    }

    @Override
    public int getEmptyViewCount() {
        // A null list still counts one empty view, so the empty layout shows instead of nothing.
        if (mData == null) {
            return 1;
        }
        return super.getEmptyViewCount();
    }

    @Override
    public void setNewData(List<ContactBean> data) {

        if (data != null && data.size() > 0) {
            // Sorts the caller's list in place, so the caller also sees the new order and the
            // removals below.
            Collections.sort(data, new SortChineseName(mContext));

            int position = -1;
            // The loop does not stop at a match, so if the signed-in user's id appears more than
            // once only the last such entry is removed; the iterator pass then drops every entry
            // whose id is null.
            for (int i = 0; i < data.size(); i++) {
                ContactBean contactBean = data.get(i);
                if (IDUtil.getID(contactBean) != null)
                    if (IDUtil.getID(contactBean).equals(MyApp.getInstance().getId())) {
                        position = i;
                    }
            }
            if (position > -1) {
                data.remove(position);
            }

            Iterator<ContactBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                ContactBean next = iterator.next();
                if (IDUtil.getID(next) == null) iterator.remove();
            }


        }
        super.setNewData(data);
        // Set after super.setNewData, so mBackData is the same list the adapter shows until a
        // filter replaces mData.
        mBackData = data;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ContactBean item) {
        // Rows with blackstatus 1 are shown blank, without header or check box.
        if (item.getBlackstatus() == 1) {
            helper.setImageResource(R.id.img, R.drawable.rc_default_portrait);
            helper.setText(R.id.name, "").setText(R.id.rank, "").setChecked(R.id.ok, false);
            helper.getView(R.id.title).setVisibility(View.GONE);
            helper.getView(R.id.ok).setVisibility(View.GONE);
            return;
        }
        String nameInGroup = IDUtil.getName(item);

        if (item.isGroup()) {
            helper.setImageResource(R.id.img, R.drawable.rc_default_group_portrait);
        } else {
            GlideImageLoader.loadImageViewRadiusWithError(mContext, item.getPic(), 4, (ImageView) helper.getView(R.id.img), R.drawable.rc_default_portrait);
        }

        String title = getSectionTitle(item);
        String rank = "";

        // States "2" and "3" get a rank label; "1", any other value or null leave it empty.
        if (item.getState() != null)
            switch (item.getState()) {


                case "1":
                    rank = "";
                    break;
                case "2":
                    rank = mContext.getString(R.string.administrator);
                    break;
                case "3":
                    rank = mContext.getString(R.string.group_manager);
                    break;

                default:
                    rank = "";
                    break;
            }
        helper.setText(R.id.name, nameInGroup).setText(R.id.title, title).setText(R.id.rank, rank);
        View tv = helper.getView(R.id.title);
        //设置分组标题
        int prev = helper.getAdapterPosition() - getHeaderLayoutCount() - 1;
        while (prev >= 0 && prev < mData.size() && mData.get(prev).getBlackstatus() == 1) prev--;
        // Example: with letters A, A (blocked), A, B, the third row looks back past the blocked
        // row to the first A and hides its header, the B row sees A before it and shows one, and
        // the first row has no predecessor and shows its header.
        if (prev < 0 || prev >= mData.size() || !title.equals(getSectionTitle(mData.get(prev)))) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
        if (isChoose) {
            helper.setVisible(R.id.ok, true);
            if (!isSingle) {

                // The listener writes to the item only when the button is pressed, so the
                // setChecked call that follows, which fires it as well, is not taken as a user
                // choice.
                helper.setOnCheckedChangeListener(R.id.ok, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isPressed()) {
                            item.setChoose(isChecked);
                        }

                    }
                }).setChecked(R.id.ok, item.isChoose());
            } else {
                helper.setChecked(R.id.ok, item.isChoose()).setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears every chosen row, refreshing only those that change, then marks
                        // the tapped row; the adapter position is used directly as the index into
                        // mData.
                        for (int j = 0; j < mData.size(); j++) {
                            ContactBean tmp = mData.get(j);
                            if (tmp.isChoose()) {
                                tmp.setChoose(false);
                                notifyItemChanged(j, tmp);
                            }
                        }
                        ContactBean chosen = mData.get(helper.getAdapterPosition());
                        chosen.setChoose(true);
                        notifyItemChanged(helper.getAdapterPosition(), chosen);

                    }
                });

            }

        }
    }

    /**
     * Takes the first character of the name's spelling from CharacterParser: a letter gives its
     * uppercase form, e.g. a spelling starting "zh" gives "Z"; a null or empty spelling or a
     * non-letter start, such as a digit, gives "#".
     */
    private String getSectionTitle(ContactBean bean) {
        String spelling = CharacterParser.getInstance().getSpelling(IDUtil.getName(bean));
        if (spelling != null && spelling.length() > 0) {
            char first = spelling.toCharArray()[0];
            if (Character.isLetter(first) || Character.isUpperCase(first)) {
                return spelling.substring(0, 1).toUpperCase();
            }
        }
        return "#";
    }

    class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();

            List<ContactBean> list = new ArrayList<>();
            String filterStr = constraint.toString().trim().toLowerCase();

            if (TextUtils.isEmpty(filterStr)) {
                //没有过滤的内容，则使用源数据
                // Before the first list arrives (a restored empty search box) mData is kept.
                if (mBackData == null) return null;
                // An empty query restores the full list itself, not a copy.
                list = mBackData;
            } else {
                if (mBackData == null||mBackData.size()==0) {
                    return null;
                }
                // 在这里实现过滤
                for (ContactBean str : mBackData) {
                   String name= str.getNote() == null ?  str.getNickname()  : str.getNote();
                    if (-1 != name.toLowerCase().indexOf(filterStr)) {
                        list.add(str);

                    }
                }

            }

            result.values = list;
            result.count = list.size();

            return result;
        }



        //把过滤后的值返回出来
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Null means no source list was available, so the rows shown stay as they are.
            if (results == null) {
                return;
            }
            // Replaces only the shown list; mBackData keeps the full set for later queries.
            mData = (List<ContactBean>) results.values;
            notifyDataSetChanged();
        }

    }
}
