/*
 * Binds data to views: images from URLs, URIs or base64, blurred images, decoded text, link spans,
 * a muted looping video card, and a button enabled only for a valid amount. The action binders get
 * view models scoped to the activity, observe their LiveData for the activity's lifecycle, and set
 * a click listener that calls load. Results return through the observer, which updates the view or
 * shows a toast. State for each binding lives in final one-element arrays, so the anonymous
 * listeners can read and change it after the method returns.
 */
package com.dalvonia.im.util;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bm.library.PhotoView;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.model.VideoCard;
import com.dalvonia.im.other.MyURLSpan;
import com.dalvonia.im.view.imgmoment.DelPhotoViewModel;
import com.dalvonia.im.view.imgmoment.FocusCancelViewModel;
import com.dalvonia.im.view.imgmoment.FocusViewModel;
import com.dalvonia.im.view.imgmoment.ForwardViewModel;
import com.dalvonia.im.view.imgmoment.GoodImgMomentModel;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.sprylab.android.widget.TextureVideoView;
import com.zhouwei.blurlibrary.EasyBlur;

public class DataBindUtils {

    public static void loadImage(ImageView iv, String url) {
        // Passes 4 as the radius argument to the shared Glide-based loader, using the view's own
        // context.
        GlideImageLoader.loadImageViewRadius(iv.getContext(), url, 4, iv);
    }

    public static void loadHeaderImage(ImageView iv, Uri uri) {
        GlideImageLoader.loadImageViewRadius(iv.getContext(), uri, 4, iv);
    }

    /**
     * The bitmap is fetched on a background thread by GetBitmapTask, and the blur runs in its
     * callback, so the view keeps its previous content until that callback fires.
     */
    public static void easyBlur(ImageView iv, String url) {
        new GetBitmapTask().start(new GetBitmapTask.GetBitmapCallBack() {
            @Override
            public void call(Bitmap bitmap) {
                iv.setImageBitmap(EasyBlur.with(iv.getContext())
                        .bitmap(bitmap) //要模糊的图片
                        .radius(10)//模糊半径
                        .scale(4)//指定模糊前缩小的倍数
                        .policy(EasyBlur.BlurPolicy.FAST_BLUR)//使用fastBlur
                        .blur());
            }
        }, iv, url);
    }

    public static void base64Text(TextView tv, String text) {
        // new String(byte[]) decodes the bytes with the platform default charset.
        tv.setText(new String(EncodeUtils.base64Decode(text)));
    }

    /**
     * Works on the text already set on the view; the text argument is not read. If that text is
     * not Spannable, nothing changes.
     */
    public static void urlText(TextView tv, String text) {
        CharSequence imgText = tv.getText();
        if (imgText instanceof Spannable) {
            int end = imgText.length();
            Spannable sp = (Spannable) imgText;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(imgText);
            // clearSpans removes every span on the copy, not only the URL ones, so only the
            // converted links survive.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                // Each link keeps its original range. For example, a URLSpan over characters 6 to
                // 18 becomes a MyURLSpan over 6 to 18. EXCLUSIVE_INCLUSIVE lets text typed at the
                // end of that range join the link, but not text typed at its start.
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tv.setText(style);
        }
    }


    /**
     * Asks for confirmation in a warning dialog before forwarding. A toast confirms success once
     * the view model reports a result.
     */
    public static void forward(TextView tv, final String id, final FragmentActivity activity) {
        // The view model is scoped to the activity, so every binding with the same activity shares
        // one LiveData. Each call adds another observer; only the one whose binding sent the
        // request acts on a result.
        final boolean[] pending = {false};
        final ForwardViewModel model = ViewModelProviders.of(activity).get(ForwardViewModel.class);
        model.getData().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer msg) {
                // The flag also drops the last stored value, which LiveData sends again to a newly
                // added observer.
                if (!pending[0]) return;
                pending[0] = false;
                ToastUtils.showShort(R.string.forward_ok);
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(StringUtils.getString(R.string.prompt))
                        .setContentText(StringUtils.getString(R.string.are_you_forward))
                        .setCancelText(StringUtils.getString(R.string.cancel))
                        .setConfirmText(StringUtils.getString(R.string.forward))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The flag is set before load, so the result is accepted even if
                                // the LiveData delivers it at once.
                                pending[0] = true;
                                model.load(id, 1);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Deletes with no confirmation dialog. The observer has no pending guard, so it toasts for
     * every value the activity-scoped LiveData delivers.
     */
    public static void deleteImgMoment(TextView tv, final String id, final FragmentActivity activity) {
        final DelPhotoViewModel model = ViewModelProviders.of(activity).get(DelPhotoViewModel.class);
        model.getData().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ToastUtils.showLong(StringUtils.getString(R.string.del_ok));
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.load(id);
            }
        });
    }

    /**
     * Toggles following for a user. The first array holds the current state. The second holds one
     * pending flag for the follow request (index 0) and one for the cancel request (index 1).
     */
    public static void fouse(TextView tv, final String id, final FragmentActivity activity, boolean contact) {
        final boolean[] fouse = {contact};
        final boolean[] pending = {false, false};
        FocusViewModel focusViewModel = ViewModelProviders.of(activity).get(FocusViewModel.class);
        focusViewModel.getData().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only a follow result this binding asked for counts. It sets the state to
                // followed whatever the Integer holds.
                if (!pending[0]) return;
                pending[0] = false;
                fouse[0] = true;
                tv.setSelected(fouse[0]);
                tv.setText(fouse[0] ? activity.getString(R.string.cancel_foucs) : activity.getString(R.string.add_foucs));
            }
        });
        FocusCancelViewModel focusCancelViewModel = ViewModelProviders.of(activity).get(FocusCancelViewModel.class);
        focusCancelViewModel.getData().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only a cancel result this binding asked for counts. It sets the state back to
                // not followed.
                if (!pending[1]) return;
                pending[1] = false;
                fouse[0] = false;
                tv.setSelected(fouse[0]);
                tv.setText(fouse[0] ? activity.getString(R.string.cancel_foucs) : activity.getString(R.string.add_foucs));
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is picked from the current state. Followed sends a cancel; otherwise
                // it sends a follow. The state changes only when the result arrives.
                if (fouse[0]) {
                    pending[1] = true;
                    focusCancelViewModel.load(id, 10);
                } else {
                    pending[0] = true;
                    focusViewModel.load(id, 10);
                }
            }
        });
        // The initial look comes from the contact argument, before any result.
        tv.setSelected(contact);
        tv.setText(contact ? activity.getString(R.string.cancel_foucs) : activity.getString(R.string.add_foucs));
        // Hidden when id matches the signed-in user's id.
        tv.setVisibility(MyApp.getInstance().getId().equals(id) ? View.GONE : View.VISIBLE);
    }


    public static void zangClick(TextView tv, final String id, final FragmentActivity activity, int count, boolean goodOption) {
        // Count and liked state sit in arrays so the observer can change them. Each result of this
        // binding's request toggles both, so the label follows results, not taps. Example: 5 and
        // not liked becomes 6 with ic_good02, and the next result returns it to 5 with ic_good01.
        final int[] countNum = {count};
        final boolean[] hasGoodOption = {goodOption};
        final boolean[] pending = {false};
        final GoodImgMomentModel model = ViewModelProviders.of(activity).get(GoodImgMomentModel.class);
        // A raw Observer accepts whatever type the model emits. Only the arrival of a result
        // matters here.
        model.getData().observe(activity, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (!pending[0]) return;
                pending[0] = false;
                if (hasGoodOption[0]) {
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_good01), null, null, null);
                    countNum[0]--;
                    hasGoodOption[0] = false;
                } else {
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_good02), null, null, null);
                    countNum[0]++;
                    hasGoodOption[0] = true;
                }
                // The label is the good string followed directly by the number.
                tv.setText(activity.getString(R.string.good) + countNum[0]);
            }
        });
        // The first label uses the count argument. No drawable is set until a result arrives.
        tv.setText(activity.getString(R.string.good) + count);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pending[0] = true;
                model.load(id, 10);
            }
        });
    }

    public static void loadImageForBase64(PhotoView imageView, String imgUrl) {
        // A null or empty string leaves the view showing whatever it had before. enable is called
        // only after a bitmap is set.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            imageView.setImageBitmap(ImgUtil.base64ToBitmap(imgUrl));
            imageView.enable();
        }
    }

    /**
     * A null card hides the whole layout. Otherwise the video plays muted from the proxy URL, and
     * a frame from it is shown in video_img.
     */
    public static void videoUrl(ConstraintLayout view, VideoCard vc) {
        final TextureVideoView videoView = view.findViewById(R.id.video);
        if (vc == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            String url = vc.getVideoURL();
            // Both the thumbnail and the first playback read from the proxy URL.
            final String proxyUrl = MyApp.getProxy(view.getContext()).getProxyUrl(url);
            final String video_url = url;
            final ImageView imageView = view.findViewById(R.id.video_img);
            new GetVideoIconTask().start(new GetVideoIconTask.GetVideoIconCallBack() {
                @Override
                public void call(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            }, proxyUrl);
            videoView.setVideoPath(proxyUrl);
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Muted again on every info event. The loading view shows whenever the player
                    // is not playing. Returning false reports the event as not handled.
                    mp.setVolume(0f, 0f);
                    if (mp.isPlaying()) {
                        view.findViewById(R.id.video_load).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.video_load).setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtils.showShort("loading");
                    // Returning false marks the error as not handled by this listener.
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.setVolume(0f, 0f);
                    // Playback restarts from the original URL, not the proxy URL, and is muted
                    // before it starts.
                    videoView.setVideoURI(Uri.parse(video_url));
                    videoView.start();
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setVolume(0f, 0f);
                }
            });
            videoView.start();
        }
    }

    public static void myVideo(TextureVideoView videoView, String url){
    }

    /**
     * Enabled only when both strings are non-empty and 0 <= money <= allMoney. For example, "50"
     * against "30" disables the button, "-1" disables it, and "0" against "10" enables it. A
     * non-numeric string makes parseDouble throw NumberFormatException.
     */
    public static void isViewEnable(Button button,String money,String allMoney){
        if(money==null || money.isEmpty()){
            button.setEnabled(false);
            return;
        }
        if(allMoney==null || allMoney.isEmpty()){
            button.setEnabled(false);
            return;
        }
        if (Double.parseDouble(money) > Double.parseDouble(allMoney)) {
            button.setEnabled(false);
            return;
        }else if(Double.parseDouble(money)<0){
            button.setEnabled(false);
            return;
        }
        button.setEnabled(true);
    }

}
