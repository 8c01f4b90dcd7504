/*
 * Plays a video whose path arrives in the TCHATPATH extra, showing a still frame until playback
 * starts and finishing after its exit transition. The path is turned into a proxy URL, and the
 * player is prepared from it as a local source with auto play off. GetVideoIconTask loads a frame
 * from the same URL into the placeholder image. When the player is prepared, a delayed task starts
 * playback and hides that image, while the texture view supplies the surface to render into. The
 * back button and system back both pause playback before finishing.
 */
package com.dalvonia.im.view.video;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivitySingleVideoAnimationBinding;
import com.dalvonia.im.util.GetVideoIconTask;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.concurrent.TimeUnit;

public class SingleVideoAnimationActivity extends SwipeActivity {
    private ActivitySingleVideoAnimationBinding binding;
    /**
     * Intent extra key for the path of the video to play.
     */
    public static final String PATH = "TCHATPATH";
    AliyunVodPlayer aliyunVodPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_video_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String path = getIntent().getStringExtra(PATH);
        // Playback and the preview frame both use this proxy address rather than the raw path.
        String url = MyApp.getProxy(this).getProxyUrl(path);


        aliyunVodPlayer = new AliyunVodPlayer(this);
        aliyunVodPlayer.setCirclePlay(true);
        // Auto play is off, so playback begins only from the onPrepared task, which also hides the
        // placeholder.
        aliyunVodPlayer.setAutoPlay(false);

        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(url);
        aliyunVodPlayer.prepareAsync(alsb.build());


        new GetVideoIconTask().start(new GetVideoIconTask.GetVideoIconCallBack() {
            @Override
            public void call(Bitmap bitmap) {
                binding.ivPlayIcon.setImageBitmap(bitmap);
            }
        }, url);

        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // doInBackground does nothing; the task only delays the start and the image swap,
                // which run in onSuccess.
                ThreadUtils.executeByCpuWithDelay(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public void onSuccess(final Object result) {
                        aliyunVodPlayer.start();
                        binding.ivPlayIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public Object doInBackground() throws Throwable {
                        return null;
                    }
                }, 500, TimeUnit.MICROSECONDS);

            }
        });


        binding.video.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // Hands the surface to the player; this can arrive before or after preparation.
                aliyunVodPlayer.setSurface(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                surfaceTexture.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

    }

    public void onBack(View view) {
        // Pausing first stops the sound while the exit transition runs.
        aliyunVodPlayer.pause();
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onBackPressedSupport() {
        aliyunVodPlayer.pause();
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        aliyunVodPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aliyunVodPlayer.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aliyunVodPlayer.stop();
        // Stopped and released after the activity's own teardown.
        aliyunVodPlayer.release();
    }
}
