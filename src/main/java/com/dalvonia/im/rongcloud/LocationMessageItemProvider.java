/*
 * Renders the library's LocationMessage as a bubble card. newView inflates the layout once and
 * caches its three views in a ViewHolder stored as the view tag. bindView picks the bubble side
 * from the message direction and fills in the place name and coordinates. onItemClick builds a
 * geo: URI for an outside map viewer, and getContentSummary supplies the conversation-list text.
 */
package com.dalvonia.im.rongcloud;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvonia.im.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import java.util.Locale;

/**
 * Replaces the SDK's location template (messages from the map plugin) with a card of the place
 * name and coordinates; a tap hands the place to a map app, if one is installed.
 */
@ProviderTag(messageContent = LocationMessage.class)
public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {

    /**
     * Caches the child views so that bindView, which runs again on reused views, does not repeat
     * the findViewById lookups.
     */
    class ViewHolder {
        LinearLayout mRoot;
        TextView mName;
        TextView mText;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_msg, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mRoot = view.findViewById(R.id.root);
        viewHolder.mName = view.findViewById(R.id.name);
        viewHolder.mText = view.findViewById(R.id.text);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, LocationMessage locationMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            viewHolder.mRoot.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        viewHolder.mName.setText(locationMessage.getPoi());
        // Locale.US keeps a dot as the decimal separator at five places, so lat 39.9042 and lng
        // 116.4074 show as "39.90420, 116.40740".
        viewHolder.mText.setText(String.format(Locale.US, "%.5f, %.5f", locationMessage.getLat(), locationMessage.getLng()));
    }

    @Override
    public Spannable getContentSummary(LocationMessage locationMessage) {
        // A null or empty place name leaves only the label.
        return new SpannableString("[ Location ] " + NoticeMsgItemProvider.textOr(locationMessage.getPoi(), ""));
    }

    @Override
    public void onItemClick(View view, int i, LocationMessage locationMessage, UIMessage uiMessage) {
        // Puts the point both in the location and in the query. %f prints six decimals, so the URI
        // reads "geo:39.904200,116.407400?q=39.904200,116.407400".
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", locationMessage.getLat(), locationMessage.getLng(),
                locationMessage.getLat(), locationMessage.getLng()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without this check, startActivity would throw ActivityNotFoundException when no app
        // handles geo: URIs; in that case the tap does nothing.
        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            view.getContext().startActivity(intent);
        }
    }
}
