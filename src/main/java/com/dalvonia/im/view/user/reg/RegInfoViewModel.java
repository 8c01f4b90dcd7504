/*
 * Holds a UserBean; load publishes the given bean as the current value of getData.
 */
package com.dalvonia.im.view.user.reg;

import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.model.UserBean;

public class RegInfoViewModel extends BaseViewModel<UserBean>{


    public void load(UserBean bean){
        getData().setValue(bean);
    }
}
