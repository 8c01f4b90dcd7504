/*
 * Shows one saved collection item fetched by id, plays it when its content decodes to audio, and
 * can forward it as a chat message to the conversation given by the "uid" and "type" extras.
 * onCreate wires the toolbar send action, asks CollectionSingleViewModel to load the item, and
 * binds each loaded item into the layout. The observer then writes the Base64 content to a cache
 * file and prepares a MediaPlayer. playAudio and pauseAudio share that player and the fading
 * animation on the voice view. A receiver pauses playback when audio becomes noisy, and onDestroy
 * unregisters the receiver and frees the player.
 */
package com.dalvonia.im.view.collection;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityCollectionSingleBinding;
import com.dalvonia.im.model.CollectionListBean;
import com.dalvonia.im.util.DataSwitchUtils;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.rxwork.RxWork;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CollectionSingleActivity extends SwipeActivity {
    private String mUid;
    /**
     * Stays null when no "type" extra is given; in that case the send menu is never inflated, so
     * the click handler that uses it is not reached.
     */
    private Conversation.ConversationType mType;
    /**
     * Created only by initMp3 and null until an item's content has been prepared as audio; while
     * null, playAudio falls through to pauseAudio, which then does nothing.
     */
    private MediaPlayer mMediaPlayer;
    private BroadcastReceiver mBroadcastReceiver;
    private ActivityCollectionSingleBinding mBinding;
    private CollectionSingleViewModel mCollectionSingleViewModel;
    private AlphaAnimation mAlphaAnimation;


    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_collection_single);
        Toolbar toolbar = setToolbar(null, getString(R.string.collection), true);
        mUid = getIntent().getStringExtra("uid");
        // A "type" extra marks forwarding mode: it is parsed as the integer code of a conversation
        // type, and only then is the send menu item added and titled.
        if (getIntent().getStringExtra("type") != null) {
            mType = Conversation.ConversationType.setValue(Integer.parseInt(getIntent().getStringExtra("type")));
            toolbar.inflateMenu(R.menu.ok);
            toolbar.getMenu().getItem(0).setTitle(getString(R.string.send));
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (mBinding.getItem() != null) {
                    String content = mBinding.getItem().getContent();
                    MessageContent iMessage = null;
                    // DataSwitchUtils maps the item's type to a case: 0 is refused with a toast
                    // and nothing is sent, 1 sends the content as text, and 2 treats the content
                    // as Base64 image data.
                    switch (DataSwitchUtils.getData(mBinding.getItem().getType())) {
                        case 0:
                            ToastUtils.showShort(R.string.no_support_vudio);
                            return true;
                        case 1:
                            iMessage = new TextMessage(content);
                            break;
                        case 2:
                            // The image goes to one fixed cache file, deleted first so each
                            // forward starts from an empty file; the same file Uri serves as
                            // local, thumbnail and remote Uri, and the Base64 string is attached
                            // as well.
                            File file = new File(PathUtils.getExternalAppCachePath() + "/123.jpg");
                            if (file.exists()) file.delete();
                            FileIOUtils.writeFileFromBytesByStream(file, EncodeUtils.base64Decode(content));
                            ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(file), Uri.fromFile(file), true);
                            imageMessage.setRemoteUri(Uri.fromFile(file));
                            imageMessage.setBase64(content);
                            iMessage = imageMessage;
                            break;
                    }


                    Message message = Message.obtain(mUid, mType, iMessage);

                    // onAttached closes the screen as soon as the message is stored locally,
                    // before the send finishes; the success or failure toast comes later from this
                    // callback.
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            LogUtils.d("数据保存成功");
                            finish();
                        }

                        @Override
                        public void onSuccess(Message message) {
                            ToastUtils.showShort(R.string.send_to_other_ok);
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode e) {
                            ToastUtils.showShort(R.string.send_to_other_fail);
                        }
                    });


                } else {
                    ToastUtils.showShort("转发消息不能为空");
                }
                return true;
            }
        });


        // The view model is scoped to this activity, so it outlives a rotation, but load is still
        // called again on every onCreate with the "id" extra.
        mCollectionSingleViewModel = ViewModelProviders.of(this).get(CollectionSingleViewModel.class);
        mCollectionSingleViewModel.load(getIntent().getStringExtra("id"));
        mCollectionSingleViewModel.getData().observe(this, new Observer<CollectionListBean>() {
            @Override
            public void onChanged(CollectionListBean collectionListBean) {
                mBinding.setItem(collectionListBean);


                // Any item with content is tried as audio: the Base64 text is decoded and handed
                // to initMp3, and a failure is only logged so the rest of the screen still shows.
                if (collectionListBean.getContent() != null)
                    try {
                        byte[] decode = EncodeUtils.base64Decode(mBinding.getItem().getContent());
                        initMp3(decode);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }


            }
        });


        // AUDIO_BECOMING_NOISY is broadcast when output is about to move to the speaker, for
        // example when headphones are unplugged, so playback is paused instead of continuing
        // aloud.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    pauseAudio();

                }

            }
        };

        registerReceiver(mBroadcastReceiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
        // Fades the voice view from full to 0.2 opacity over 2 s, repeated up to 1000 times;
        // playAudio starts it, and pausing or completion clears it.
        mAlphaAnimation = new AlphaAnimation(1, (float) 0.2);
        mAlphaAnimation.setDuration(2000);
        mAlphaAnimation.setRepeatCount(1000);

    }

    /**
     * Acts only on a player that is playing; in any other state it does nothing.
     */
    private void pauseAudio() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();

            mBinding.voice.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        // The player is stopped if it is still playing, and released at destroy time.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();

            // The animation is reset only inside this branch, that is, only when a player was
            // created.
            mAlphaAnimation.reset();
        }

    }

    /**
     * Toggles playback: an existing, idle player starts and the voice view fades; any other state
     * goes to pauseAudio.
     */
    public void playAudio(View view) {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mBinding.voice.startAnimation(mAlphaAnimation);

            // The second argument is the clip length in whole seconds plus one, e.g. 7500 ms gives
            // 8; each tick shows the time left, e.g. duration 95000 ms at position 20000 ms leaves
            // 75 s, shown as "1:15".
            RxWork.setInterval(this, mMediaPlayer.getDuration() / 1000 + 1, new RxWork.RxWorkCallBack() {
                @Override
                public void load(Object data) {
                    // Ticks that arrive while paused leave the label unchanged.
                    if (mMediaPlayer.isPlaying()) {
                        int time = (mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition()) / 1000;
                        mBinding.voice.setText(time / 60 + ":" + time % 60);
                    }


                }

                @Override
                public void ok() {

                }
            });
        } else pauseAudio();


    }

    /**
     * The player reads from a file descriptor, so the decoded bytes are first written to a temp
     * file in the cache directory, marked for deletion when the VM exits.
     */
    private void initMp3(byte[] decode) {
        try {
            final File mp3 = File.createTempFile("kurchina", "mp3", getCacheDir());
            mp3.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(mp3);
            fos.write(decode);
            fos.close();

            mMediaPlayer = new MediaPlayer();
            FileInputStream fis = new FileInputStream(mp3);
            // The input stream is closed in finally, so it is released whether or not
            // setDataSource throws.
            try {
                mMediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }

            // prepare blocks until the clip is ready, which makes getDuration valid for the label
            // set below.
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mBinding.voice.clearAnimation();
                }
            });
            String musicTime = getMusicTime(mMediaPlayer);
            mBinding.voice.setText(musicTime);


        } catch (IOException ex) {
            String s = ex.toString();
            ex.printStackTrace();
            LogUtils.e(ex.getMessage());
        }

    }


    /**
     * Formats the duration as minutes:seconds without zero padding, e.g. 125000 ms becomes 125 s
     * and then "2:5".
     */
    private String getMusicTime(MediaPlayer mediaPlayer) {
        int time = mediaPlayer.getDuration();
        time /= 1000;
        return (time / 60) + ":" + (time % 60);
    }

}
