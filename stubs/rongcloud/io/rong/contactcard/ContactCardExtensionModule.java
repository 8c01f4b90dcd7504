// Stand-in for RongCloud's io.rong.contactcard.ContactCardExtensionModule: a "card" plugin that sends a picked contact, and its template.
package io.rong.contactcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.DefaultProviders;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ContactCardExtensionModule implements IExtensionModule {
    private final IContactCardInfoProvider mInfoProvider;
    private final IContactCardClickListener mClickListener;

    public ContactCardExtensionModule(IContactCardInfoProvider infoProvider, IContactCardClickListener clickListener) {
        mInfoProvider = infoProvider;
        mClickListener = clickListener;
        RongIM.registerMessageType(ContactMessage.class);
        RongIM.registerMessageTemplate(new CardProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        if (conversationType == Conversation.ConversationType.PRIVATE || conversationType == Conversation.ConversationType.GROUP) {
            list.add(new CardPlugin());
        }
        return list;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return new ArrayList<>();
    }

    /** Lists the provider's contacts; the picked one is sent as a ContactMessage. */
    private class CardPlugin implements IPluginModule {
        @Override
        public Drawable obtainDrawable(Context context) {
            // This stub shows a stock Android icon and, below, a fixed English title; RongCloud's
            // card plugin uses the kit's own drawable and string resources.
            return context.getResources().getDrawable(android.R.drawable.ic_menu_myplaces);
        }

        @Override
        public String obtainTitle(Context context) {
            return "Card";
        }

        @Override
        public void onClick(Fragment fragment, RongExtension extension) {
            Context context = fragment.getActivity();
            mInfoProvider.getContactAllInfoProvider(list -> {
                if (list == null || list.isEmpty() || context == null) return;
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName();
                new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
                    UserInfo user = list.get(which);
                    ContactMessage card = ContactMessage.obtain(user.getUserId(), user.getName(),
                            user.getPortraitUri() == null ? null : user.getPortraitUri().toString());
                    RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), card), null, null, null);
                }).show();
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    /** Portrait and name; a tap goes to the click listener. */
    @ProviderTag(messageContent = ContactMessage.class)
    private class CardProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            LinearLayout card = new LinearLayout(context);
            card.setGravity(Gravity.CENTER_VERTICAL);
            int pad = RongContext.dp(context, 10);
            card.setPadding(pad, pad, pad, pad);
            int size = RongContext.dp(context, 40);
            card.addView(new AsyncImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setPadding(pad, 0, pad, 0);
            card.addView(name);
            return card;
        }

        @Override
        public void bindView(View view, int position, ContactMessage content, UIMessage message) {
            DefaultProviders.bubble(view, message);
            ViewGroup card = (ViewGroup) view;
            ((AsyncImageView) card.getChildAt(0)).setAvatar(content.getImgUrl(),
                    RongContext.res(view.getContext(), "rc_default_portrait", "drawable"));
            ((TextView) card.getChildAt(1)).setText(content.getName());
        }

        @Override
        public Spannable getContentSummary(ContactMessage content) {
            return new SpannableString("[Card] " + (content.getName() == null ? "" : content.getName()));
        }

        @Override
        public void onItemClick(View view, int position, ContactMessage content, UIMessage message) {
            if (mClickListener != null) mClickListener.onContactCardClick(view, content);
        }
    }
}
