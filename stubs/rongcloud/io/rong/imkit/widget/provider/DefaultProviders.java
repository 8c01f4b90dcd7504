// Stand-in for RongCloud's built-in message templates (text, image, voice, notices); the app's templates replace them.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.NotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public final class DefaultProviders {

    public static List<IContainerItemProvider.MessageProvider<?>> all() {
        return Arrays.asList(new TextProvider(), new ImageProvider(), new VoiceProvider(), new NoticeProvider());
    }

    /** The app's chat bubble for this direction, when it has one. */
    public static void bubble(View view, UIMessage message) {
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        int res = RongContext.res(view.getContext(), send ? "rc_ic_bubble_right" : "rc_ic_bubble_left", "drawable");
        if (res != 0) view.setBackgroundResource(res);
    }

    private static TextView text(Context context, float size) {
        TextView view = new AutoLinkTextView(context);
        view.setTextSize(size);
        int pad = RongContext.dp(context, 10);
        view.setPadding(pad, pad, pad, pad);
        view.setMaxWidth(RongContext.dp(context, 240));
        return view;
    }

    @ProviderTag(messageContent = TextMessage.class)
    static class TextProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
        public View newView(Context context, ViewGroup group) {
            return text(context, 15);
        }

        public void bindView(View view, int position, TextMessage content, UIMessage message) {
            bubble(view, message);
            ((TextView) view).setText(content.getContent());
        }

        public Spannable getContentSummary(TextMessage content) {
            return new SpannableString(content.getContent() == null ? "" : content.getContent());
        }

        public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        }
    }

    @ProviderTag(messageContent = ImageMessage.class)
    static class ImageProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
        public View newView(Context context, ViewGroup group) {
            ImageView view = new ImageView(context);
            int size = RongContext.dp(context, 120);
            view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        public void bindView(View view, int position, ImageMessage content, UIMessage message) {
            ImageView image = (ImageView) view;
            if (content.getBase64() != null) {
                byte[] data = Base64.decode(content.getBase64(), Base64.DEFAULT);
                image.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            } else if (content.getMediaUrl() != null) {
                Glide.with(view.getContext()).load(content.getMediaUrl()).into(image);
            }
        }

        /**
         * A fixed English label here, where RongCloud takes the summary from a localized string
         * resource; the same holds for the voice label below.
         */
        public Spannable getContentSummary(ImageMessage content) {
            return new SpannableString("[Image]");
        }

        /**
         * Does nothing in this stub, while RongCloud opens the picture in a full-screen viewer.
         */
        public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        }
    }

    @ProviderTag(messageContent = VoiceMessage.class)
    static class VoiceProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {
        public View newView(Context context, ViewGroup group) {
            return text(context, 15);
        }

        public void bindView(View view, int position, VoiceMessage content, UIMessage message) {
            bubble(view, message);
            ((TextView) view).setText("\u25B6 " + content.getDuration() + "\"");
        }

        public Spannable getContentSummary(VoiceMessage content) {
            return new SpannableString("[Voice]");
        }

        /** Plays the recording. */
        public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
            // Each click starts a new MediaPlayer and nothing stops one already playing, unlike
            // RongCloud, which plays voice through one shared player that stops the previous clip.
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(view.getContext(), content.getUri());
                player.setOnCompletionListener(MediaPlayer::release);
                player.prepare();
                player.start();
            } catch (Exception e) {
                player.release();
            }
        }
    }

    /** Every NotificationMessage without a template of its own: a grey centred line. */
    @ProviderTag(messageContent = NotificationMessage.class)
    static class NoticeProvider extends IContainerItemProvider.MessageProvider<NotificationMessage> {
        public View newView(Context context, ViewGroup group) {
            TextView view = text(context, 12);
            view.setTextColor(Color.GRAY);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        public void bindView(View view, int position, NotificationMessage content, UIMessage message) {
            ((TextView) view).setText(getContentSummary(content));
        }

        public Spannable getContentSummary(NotificationMessage content) {
            // Any notice other than InformationNotificationMessage reads as recalled here, while
            // RongCloud gives each notification type its own template and text.
            String text = content instanceof InformationNotificationMessage
                    ? ((InformationNotificationMessage) content).getMessage() : "[Message recalled]";
            return new SpannableString(text == null ? "" : text);
        }

        public void onItemClick(View view, int position, NotificationMessage content, UIMessage message) {
        }
    }
}
