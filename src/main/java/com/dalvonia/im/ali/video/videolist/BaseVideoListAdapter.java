/*
 * Holds the item list that AlivcVideoListView reads by position. Only that view's package can
 * replace or extend the list, through setData and addMoreData, and each is followed by the
 * matching RecyclerView notification. Subclasses create the holders and bind their content;
 * calling super.onBindViewHolder makes the cover visible again on a recycled holder.
 */
package com.dalvonia.im.ali.video.videolist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen video pages for AlivcVideoListView: each holder has a cover, shown until its video
 * plays, and a container the player's view is put into.
 */
public abstract class BaseVideoListAdapter<H extends BaseVideoListAdapter.BaseHolder, T extends IVideoSourceModel>
        extends RecyclerView.Adapter<H> {
    protected List<T> list = new ArrayList<>();

    public BaseVideoListAdapter(Context context) {
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.getCoverView().setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<T> getDataList() {
        return list;
    }

    @SuppressWarnings("unchecked")
    void setData(List<? extends IVideoSourceModel> data) {
        list.clear();
        // The unchecked cast relies on callers passing items of type T. A wrong element type fails
        // only where an item is read as T.
        list.addAll((List<T>) data);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    void addMoreData(List<? extends IVideoSourceModel> data) {
        int start = list.size();
        list.addAll((List<T>) data);
        // With 10 items and 5 new ones, the inserted range starts at 10 and has length 5.
        notifyItemRangeInserted(start, data.size());
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract ImageView getCoverView();

        public abstract ViewGroup getContainerView();
    }
}
