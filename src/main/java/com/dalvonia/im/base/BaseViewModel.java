package com.dalvonia.im.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/** A request and its result: load() asks, getData() carries the answer to the observers. */
public class BaseViewModel<T> extends ViewModel {
    private MutableLiveData<T> mData;

    public MutableLiveData<T> getData() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    public void load() {
    }
}
