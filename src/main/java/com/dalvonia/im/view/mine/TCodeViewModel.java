/*
 * Requests the user's t-code through CommentHttpUtils and publishes it through the inherited
 * LiveData. The callback hands over a plain Object that is cast to TCodeBean, so the callback must
 * deliver that type or the cast throws.
 */
package com.dalvonia.im.view.mine;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.model.TCodeBean;
import com.dalvonia.im.util.CommentHttpUtils;

public class TCodeViewModel extends BaseViewModel<TCodeBean> {
    @Override
    public void load() {
        CommentHttpUtils.getUserTCode(new CommentHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(Object object) {
                TCodeBean response = (TCodeBean) object;
                getData().setValue(response);
            }
        });
    }
}
