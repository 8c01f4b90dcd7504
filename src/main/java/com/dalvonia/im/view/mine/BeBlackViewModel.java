/*
 * Fetches the block list, publishes it, hands it to FriendManager, and then, on an IO thread,
 * pushes each contact's display name and avatar into RongIM's user-info cache. Each load cancels
 * the previous cache task before starting its own.
 */
package com.dalvonia.im.view.mine;

import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.BaseViewModel;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.ContactBean;
import com.dalvonia.im.other.FriendManager;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class BeBlackViewModel extends BaseViewModel<List<ContactBean>> {

    /**
     * Replaced on every load; a previous task still running is canceled.
     */
    private ThreadUtils.SimpleTask<Object> mTask;

    @Override
    public void load() {
        // Sent with no form parameters.
        NetWork.post(NetConfig.NETROOT + "/black/blacklist", this, null, new NetCallBack<List<ContactBean>>() {
            @Override
            public void onSuccess(Response<List<ContactBean>> response) {
                final List<ContactBean> list = response.body();
                // LiveData and FriendManager are both updated before the null check, so a null
                // body reaches both of them while no cache task starts.
                getData().setValue(list);
                FriendManager.setList(list);
                if (list == null) return;
                // Each load builds a new task for its own list; a previous task still running is
                // canceled first.
                if (mTask != null) {
                    mTask.cancel();
                }
                    mTask = new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            LogUtils.d(Thread.currentThread().getName());
                            // The display name is the note when it is non-null, otherwise the
                            // nickname. For example, note "Work" with nickname "Sam" gives "Work".
                            // A null picture becomes an empty-string Uri.
                            for (ContactBean bean : list) {
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                        bean.getUid(),
                                        bean.getNote() == null ? bean.getNickname() : bean.getNote(),
                                        Uri.parse(bean.getPic() == null ? "" : bean.getPic())));
                            }
                            mTask.onCancel();
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {

                        }
                    };
                // Runs on ThreadUtils' IO pool. The onSuccess callback above ignores the result.
                ThreadUtils.executeByIo(mTask);
            }

            @Override
            public void onMyError(int error, String errorMsg) {
                // Any failure shows the no_add_friend toast and leaves the current data unchanged.
                ToastUtils.showShort(R.string.no_add_friend);
            }
        });
    }
}
