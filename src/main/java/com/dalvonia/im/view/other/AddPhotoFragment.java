/*
 * Keeps a three-column grid of picked photo paths that ends in a placeholder item, addTemp, while
 * more photos may be added. Tapping the placeholder opens PhotoPickFragment. Each picked path goes
 * to the listener and is inserted just before the placeholder. A delete removes the photo and
 * tells the listener its position. After each change sizeChange drops the placeholder once the
 * photo count reaches mMax (9 unless given) and brings it back below that. getPaths gives the
 * photos without the placeholder.
 */
package com.dalvonia.im.view.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvonia.im.R;
import com.dalvonia.im.view.dialog.PhotoPickFragment;
import com.dalvonia.leiel_android_core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddPhotoFragment extends BaseFragment {

    private OnChangePhotoListener mOnChangePhotoListener;

    /**
     * With no MAX argument, onCreate falls back to a limit of 9.
     */
    public static AddPhotoFragment newInstance() {
        Bundle args = new Bundle();
        AddPhotoFragment fragment = new AddPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static AddPhotoFragment newInstance(int max) {
        Bundle args = new Bundle();
        args.putInt(AddPhotoFragment.MAX,max);
        AddPhotoFragment fragment = new AddPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    /**
     * Created with the fragment, so the constructor can seed the placeholder before any view
     * exists.
     */
    private AddPhotoAdapter mAdapter =new AddPhotoAdapter(null);

    public void setOnChangePhotoListener(final OnChangePhotoListener onChangePhotoListener){
        mOnChangePhotoListener = onChangePhotoListener;

    }
    public static final String MAX = "TCHATMAX";
    private int mMax;
    public static final String addTemp = "TCHATTEMP";
    public AddPhotoFragment(){
        // The list starts as [addTemp], so an empty grid still shows the add cell.
        mAdapter.addData(addTemp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Needs a non-null arguments bundle, which both newInstance methods set; a fragment built
        // without one fails here.
        mMax = bundle.getInt(MAX,9);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_photo,container,false);
        mRecyclerView = view.findViewById(com.dalvonia.leiel_android_core.R.id.list);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity,3));
        mRecyclerView.setAdapter(mAdapter);
        // One picker instance is made per activity creation and reused on every placeholder tap.
        PhotoPickFragment photoPickFragment = PhotoPickFragment.newInstance();
        photoPickFragment.setOnPhotoToBase64(new PhotoPickFragment.OnPhotoToBase64() {
            @Override
            public void getString(String data) {
                if(mOnChangePhotoListener !=null){
                    mOnChangePhotoListener.getString(data);
                }
            }

            @Override
            public void getPath(String data) {
                if(mOnChangePhotoListener !=null){
                    mOnChangePhotoListener.getPath(data);
                }
                // Inserting at size-1 puts the photo before the placeholder, which is last while
                // there is room: [a, addTemp] becomes [a, b, addTemp].
                mAdapter.addData(mAdapter.getData().size()-1,data);
                sizeChange();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder cell opens the picker; taps on photos do nothing.
                if(addTemp.equals(mAdapter.getItem(position))){
                    photoPickFragment.show(getFragmentManager(),"PhotoPickFragment");
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(addTemp.equals(mAdapter.getItem(position))){
                    return;
                }
                // The grid position equals the photo's index among photos, since the placeholder
                // is always last, so listeners can remove by the same position.
                adapter.remove(position);
                if(mOnChangePhotoListener!=null){
                    mOnChangePhotoListener.remove(position);
                }
                sizeChange();

            }
        });
    }

    /**
     * Counts photos as item count minus one if the placeholder is present. With mMax 9: 9 photos
     * plus placeholder gives 9 <= 9, so it is removed; deleting one leaves 8, 9 <= 8 fails, and
     * the placeholder is appended again.
     */
    public void sizeChange() {
        boolean hasTemp = mAdapter.getData().contains(addTemp);
        if(mMax <=mAdapter.getItemCount()-(hasTemp ? 1 : 0)){
            if(hasTemp){
                // Relies on the placeholder being the last item.
                mAdapter.remove(mAdapter.getData().size() -1);
            }
        }else {
            if(!hasTemp){
                mAdapter.addData(addTemp);
            }
        }
    }
    public void setData(List<String> data){
        // The new list may lack the placeholder; sizeChange adds it if there is room.
        mAdapter.setNewData(data);
        sizeChange();
    }
    /**
     * Works on a copy so the adapter's list keeps its placeholder; remove(Object) drops its first
     * occurrence.
     */
    public  List<String> getPaths(){
        List<String> data = mAdapter.getData();
        List<String> list = new ArrayList<>();
        list.addAll(data);
        list.remove(addTemp);
        return list;
    }

    /**
     * remove gets the grid position of a deleted photo; the other two relay the picker's callbacks
     * of the same names.
     */
    public interface OnChangePhotoListener{
        void getString(String data);

        void remove(int position);

        void getPath(String data);
    }


}
