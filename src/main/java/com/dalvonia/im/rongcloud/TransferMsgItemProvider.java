/*
 * Renders transfer messages in the chat list as a bubble holding one status icon. newView inflates
 * the row and keeps its views in a ViewHolder stored as the view tag. bindView picks the bubble
 * side from the message direction, then init reads the same tag to tint the bubble and set the
 * icon from a status looked up with the message content. A tap passes that content to
 * FlutterUtils.goToGetTransferInfo, and the list summary is a fixed label.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.util.FlutterUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = TransferMsg.class)
public class TransferMsgItemProvider extends IContainerItemProvider.MessageProvider<TransferMsg> {


    /**
     * Caches the child views, so binding a reused row needs no findViewById.
     */
    class ViewHolder {
        LinearLayout mRoot;
        ImageView red_wallet;


    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transfer_msg, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mRoot = (LinearLayout) view.findViewById(R.id.root);
        viewHolder.red_wallet = view.findViewById(R.id.red_wallet);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, TransferMsg redPackMsgBean, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_no_right_test);
        } else {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_no_left_test);
        }
        // The status comes from AppManager keyed by the content string, not from the message
        // itself, so the row shows whatever state AppManager holds at bind time.
        init(view,AppManager.getRedWalletStatus(redPackMsgBean.getContent()));
    }

    @Override
    public Spannable getContentSummary(TransferMsg redPackMsgBean) {
        LogUtils.d(redPackMsgBean.getContent());
        return new SpannableString("[ 转账消息 ]");
    }

    @Override
    public void onItemClick(View view, int i, TransferMsg redPackMsgBean, UIMessage uiMessage) {
        goToInfoView(view, redPackMsgBean);
    }

    private void goToInfoView(View view, TransferMsg redPackMsgBean) {
        FlutterUtils.goToGetTransferInfo(view.getContext(), redPackMsgBean.getContent());
    }

    /**
     * 按转账状态设置图标和气泡颜色："0"、"1"、"2"
     */
    private void init(View view,String status) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Rows are reused, so the default tint and a cleared icon tint are set first. A status
        // other than the three cases keeps this default tint but leaves whatever icon the row last
        // showed.
        viewHolder.mRoot.setBackgroundTintList(ColorStateList.valueOf(0xffef8d37));
        viewHolder.red_wallet.setImageTintList(null);
        switch (status) {
            case "0":
                viewHolder.red_wallet.setImageResource(R.drawable.ic_transfer);
                break;
            case "1":
                viewHolder.red_wallet.setImageResource(R.drawable.ic_get_transfer);
                viewHolder.mRoot.setBackgroundTintList(ColorStateList.valueOf(0xfff4a8a8));
                break;
            case "2":
                viewHolder.red_wallet.setImageResource(R.drawable.ic_back_transfer);
                viewHolder.mRoot.setBackgroundTintList(ColorStateList.valueOf(0xfffedabd));
                break;
        }

    }
}
