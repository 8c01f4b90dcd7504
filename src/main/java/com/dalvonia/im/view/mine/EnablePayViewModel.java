/*
 * Boolean view model whose load does nothing, so no code shown here ever sets its data.
 */
package com.dalvonia.im.view.mine;

import com.dalvonia.im.base.BaseViewModel;

public class EnablePayViewModel extends BaseViewModel<Boolean> {


    @Override
    public void load() {
    }
}
