/*
 * Fetches the friend list from the server and publishes it to the LiveData and FriendManager, even
 * when the body is null. For a non-null list, it then refreshes the RongIM user info cache for
 * each friend on a background thread.
 */
package com.dalvonia.im.view.contacts;

import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.other.FriendManager;
import com.dalvonia.im.util.IDUtil;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ContactsViewModel extends BaseViewModel<List<ContactBean>> {
    /**
     * One task slot shared across loads; cancellation is requested on the previous task before it
     * is reused or replaced.
     */
    private ThreadUtils.SimpleTask<Object> mTask;

    @Override
    public void load() {

        NetWork.get(NetConfig.NETROOT + "/severfriend/friend_listV1", this, null, new NetCallBack<List<ContactBean>>() {
            @Override
            public void onSuccess(Response<List<ContactBean>> response) {
                final List<ContactBean> body = response.body();

                // Published before the null check, so observers also receive a null body.
                getData().setValue(body);
                FriendManager.setList(body);
                if (body == null) {
                    return;
                }
                if (mTask != null) {
                    mTask.cancel(false);
                }
                // A new task is built only when none exists or the existing one reports itself
                // cancelled.
                if (mTask == null || mTask.isCanceled()) {
                    mTask = new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            LogUtils.d(Thread.currentThread().getName());
                            for (ContactBean contactBean : body) {
                                // A null picture URL becomes an empty string, because Uri.parse
                                // rejects null.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(IDUtil.getID(contactBean), IDUtil.getName(contactBean), Uri.parse(contactBean.getPic() == null
                                        ? "" : contactBean.getPic())));
                            }
                            cancel(false);
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {

                        }
                    };
                }

                // executeBySingle runs on a single-thread pool, so cache refreshes from successive
                // loads run one after another.
                ThreadUtils.executeBySingle(mTask);


            }

            @Override
            public void onMyError(int code, String errmess) {
                // Every error shows the same short toast; the LiveData keeps its previous value.
                ToastUtils.showShort(R.string.no_add_friend);
            }
        });


    }
}
