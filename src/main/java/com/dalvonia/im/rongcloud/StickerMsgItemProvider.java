/*
 * Draws StickerMsg content by parsing it with Gson into a MyStickerMessage on every bind, then
 * switching between an image view and a text view in one layout. getContentSummary does not parse
 * and always returns the same label, and taps do nothing.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Draws the MyStickerMessage in a StickerMsg: a GIF as its image (content is the image URL), a
 * store sticker as its code text.
 */
@ProviderTag(messageContent = StickerMsg.class)
public class StickerMsgItemProvider extends IContainerItemProvider.MessageProvider<StickerMsg> {

    /**
     * Both views sit in the same layout, and bindView shows exactly one of them.
     */
    class ViewHolder {
        ImageView mImg;
        TextView mText;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker_msg, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mImg = view.findViewById(R.id.img);
        viewHolder.mText = view.findViewById(R.id.text);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, StickerMsg stickerMsg, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Null or empty content parses to null; malformed JSON makes Gson throw here.
        MyStickerMessage sticker = new Gson().fromJson(stickerMsg.getContent(), MyStickerMessage.class);
        boolean gif = sticker != null && sticker.getType() == MyStickerMessage.Type.GIF;
        // Both visibilities are reset on every bind because rows are reused: a view last bound to
        // a GIF must hide its image when it shows a sticker code.
        viewHolder.mImg.setVisibility(gif ? View.VISIBLE : View.GONE);
        viewHolder.mText.setVisibility(gif ? View.GONE : View.VISIBLE);
        if (gif) {
            GlideImageLoader.loadImageView(view.getContext(), sticker.getContent(), viewHolder.mImg);
        } else {
            // A null parse shows the generic label instead of reading from a null object.
            viewHolder.mText.setText(sticker == null ? "[ Sticker ]" : sticker.getContent());
        }
    }

    @Override
    public Spannable getContentSummary(StickerMsg stickerMsg) {
        return new SpannableString("[ Sticker ]");
    }

    @Override
    public void onItemClick(View view, int i, StickerMsg stickerMsg, UIMessage uiMessage) {
    }
}
