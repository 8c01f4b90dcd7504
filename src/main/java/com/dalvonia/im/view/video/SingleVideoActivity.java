/*
 * Plays one online video, identified by the intent's "vid", with the player set to loop. It posts
 * the id to the server's play-auth endpoint, builds a play-auth source from the returned token and
 * prepares the player asynchronously. When the texture view's surface becomes available, the view
 * hands it to the player. Once the player is prepared, the loading indicator is hidden and
 * playback starts, while a second bar follows the player's load progress. The player pauses and
 * resumes with the activity, and it is stopped and released when the activity is destroyed.
 */
package com.dalvonia.im.view.video;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.dalvonia.im.R;
import com.dalvonia.im.base.NetConfig;
import com.dalvonia.im.model.VideoAuthBean;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_net.net.NetCallBack;
import com.dalvonia.leiel_android_net.net.NetWork;
import com.lzy.okgo.model.Response;
import com.sprylab.android.widget.TextureVideoView;

import java.util.HashMap;

public class SingleVideoActivity extends SwipeActivity {
    AliyunVodPlayer aliyunVodPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 半透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        aliyunVodPlayer = new AliyunVodPlayer(this);
        aliyunVodPlayer.setCirclePlay(true);
        TextureVideoView video = findViewById(R.id.video);
        ProgressBar progressBar01 = findViewById(R.id.progressBar6);
        ProgressBar progressBar02 = findViewById(R.id.progressBar4);
        video.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // Wraps the texture in a Surface for the player to render into; this can happen
                // before or after the auth reply, since the two do not depend on each other.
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
        String vid = getIntent().getStringExtra("vid");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("videoid", vid);
        NetWork.post(NetConfig.NETROOT + "/circle/video_PlayAuth", this, params, new NetCallBack<VideoAuthBean>() {
            @Override
            public void onSuccess(final Response<VideoAuthBean> response) {
                // Ignores a reply that arrives after the activity was destroyed, because the
                // player has been released by then.
                if (isDestroyed()) return;
                String playAuth = response.body().getPlayAuth();
                String vid02 = vid;
                AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                aliyunPlayAuthBuilder.setVid(vid02);
                aliyunPlayAuthBuilder.setPlayAuth(playAuth);
                // Quality is fixed to "LD" for every playback.
                aliyunPlayAuthBuilder.setQuality("LD");
                AliyunPlayAuth aliyunPlayAuth = aliyunPlayAuthBuilder.build();
                aliyunVodPlayer.prepareAsync(aliyunPlayAuth);
            }
        });
        aliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadProgress(int i) {
                // progressBar6 follows the percentage reported while loading.
                progressBar01.setProgress(i);
            }

            @Override
            public void onLoadEnd() {

            }
        });
        // Auto play is on, and onPrepared also calls start() on the player.
        aliyunVodPlayer.setAutoPlay(true);
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // progressBar4 is the waiting indicator; it goes away once the player is prepared.
                progressBar02.setVisibility(View.GONE);
                aliyunVodPlayer.start();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity, pausing when it leaves the foreground and resuming when
        // it returns.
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
        // Stopped before release, after the activity's own teardown.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
    }
}
