/*
 * Renders RedWalletMsg and handles taps on it. The status shown comes from AppManager, keyed by
 * the packet id held in the message content, not from the message itself; both bindView and
 * onItemClick read it there. Opening an unopened received packet calls
 * CommentHttpUtils.openRedPack. On success the status is stored as "1", the bubble is redrawn
 * through init, and the details screen opens. init is the one place that maps a status to a tint
 * and a label.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.util.CommentHttpUtils;
import com.dalvonia.im.view.redwallet.RedWalletMainActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Draws a red packet like TransferMsgItemProvider draws a transfer, coloured by its status in
 * AppManager ("0" unopened, "1" opened, "2" returned). A tap on an unopened packet received opens
 * it; any other tap shows its details.
 */
@ProviderTag(messageContent = RedWalletMsg.class)
public class RedWalletMsgItemProvider extends IContainerItemProvider.MessageProvider<RedWalletMsg> {

    /**
     * Views cached once per inflated layout; init also reads them back through the view tag.
     */
    class ViewHolder {
        LinearLayout mRoot;
        TextView mText;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_red_wallet_msg, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mRoot = view.findViewById(R.id.root);
        viewHolder.mText = view.findViewById(R.id.text);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RedWalletMsg redWalletMsg, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_no_right_test);
        } else {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_no_left_test);
        }
        // The status is looked up by the packet id stored as content, and any value other than "1"
        // or "2" draws as unopened.
        init(view, AppManager.getRedWalletStatus(redWalletMsg.getContent()));
    }

    @Override
    public Spannable getContentSummary(RedWalletMsg redWalletMsg) {
        return new SpannableString("[ Red packet ]");
    }

    @Override
    public void onItemClick(View view, int i, RedWalletMsg redWalletMsg, UIMessage uiMessage) {
        String tfid = redWalletMsg.getContent();
        // Only a received packet whose recorded status is "0" gets opened. A sent packet, or one
        // with any other status, goes straight to the details screen.
        if ("0".equals(AppManager.getRedWalletStatus(tfid)) && uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            // The success callback records status "1" before redrawing, so later binds of this row
            // show the packet as opened. On failure the body is shown as a toast and nothing else
            // changes.
            CommentHttpUtils.openRedPack(tfid, body -> {
                AppManager.putRedWalletStatus(tfid, "1");
                init(view, "1");
                goToInfoView(view, tfid);
            }, body -> ToastUtils.showShort(String.valueOf(body)));
        } else {
            goToInfoView(view, tfid);
        }
    }

    private void goToInfoView(View view, String tfid) {
        Intent intent = new Intent(view.getContext(), RedWalletMainActivity.class);
        intent.putExtra(RedWalletMainActivity.REDWALLETID, tfid);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sets the bubble tint and the label for the status "0", "1" or "2".
     */
    private void init(View view, String status) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        String label = view.getContext().getString(R.string.red_envelope);
        // The default branch covers "0" and any other unknown status, and shows the bare label.
        switch (status) {
            case "1":
                // ColorStateList.valueOf applies a single tint to every state of the bubble.
                viewHolder.mRoot.setBackgroundTintList(ColorStateList.valueOf(0xfff4a8a8));
                viewHolder.mText.setText(label + " (opened)");
                break;
            case "2":
                viewHolder.mRoot.setBackgroundTintList(ColorStateList.valueOf(0xfffedabd));
                viewHolder.mText.setText(label + " (returned)");
                break;
            default:
                viewHolder.mRoot.setBackgroundTintList(ColorStateList.valueOf(0xffea433c));
                viewHolder.mText.setText(label);
                break;
        }
    }
}
