/*
 * A BaseViewModel subclass with a load entry taking phone and code strings.
 */
package com.dalvonia.im.view.user.reg;

import com.dalvonia.im.base.BaseViewModel;

public class VerifyCodeViewModel extends BaseViewModel{
    public void load(String phone,String code){
    }
}
