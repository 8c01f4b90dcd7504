/*
 * Records a short video while a button is held, or lets the user pick an existing video, and
 * returns the file path to the caller under the extra "path" with result code 200. Pressing the
 * button calls start(), which builds a timestamped .mp4 path under external storage, begins
 * capture, enlarges the button and schedules a one-second countdown. Releasing the button, or the
 * countdown reaching zero, calls stop(). The camera then reports the finished file through
 * onVideoTaken, which returns the path saved in mS. The shared counter time drives the seek bar
 * and is changed only inside runOnUiThread.
 */
package com.dalvonia.im.view.video;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityPlayVideoBinding;
import com.dalvonia.leiel_android_core.base.SwipeActivity;
import com.dalvonia.leiel_android_core.util.FileUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;
import com.otaliastudios.cameraview.SessionType;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class PlayVideoActivity extends SwipeActivity {
    private ActivityPlayVideoBinding mBinding;
    private ScaleAnimation mAnimation;
    private ScaleAnimation mAnimation1;
    /**
     * Path of the file being recorded, set in start(); onVideoTaken returns this stored path
     * rather than its File argument.
     */
    private String mS;
    private boolean mBoolean;
    /**
     * Replaced on each start() because a cancelled Timer accepts no new tasks; stop(), the
     * countdown and onDestroy cancel it.
     */
    private Timer mTimer;
    /**
     * Countdown step run by each start()'s new timer; it posts its work to the UI thread because
     * Timer runs tasks on its own background thread.
     */
    private TimerTask mTask;
    /**
     * Seconds left in the current recording, counting down from 15; it is also the seek bar's
     * maximum.
     */
    int time = 15;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_play_video);

        mBinding.camera.setLifecycleOwner(this);
        mBinding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(File video) {
                ToastUtils.showShort(R.string.play_complant);
                Intent intent = new Intent();
                intent.putExtra("path", mS);
                // Result code 200 rather than RESULT_OK, so callers must check for 200; the picker
                // branch in onActivityResult uses the same code.
                setResult(200, intent);
                finish();
            }
        });
        mBinding.camera.startAutoFocus(mBinding.camera.getWidth() / 2, mBinding.camera.getHeight() / 2);
        //默认视频模式
        mBinding.camera.setSessionType(SessionType.VIDEO);
        //默认闪主关闭
        mBinding.camera.setFlash(Flash.OFF);
        //切换前后摄像头
        findViewById(R.id.facing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any facing other than BACK switches to BACK, so the button alternates between
                // the two cameras.
                mBinding.camera.setFacing(mBinding.camera.getFacing() == Facing.BACK ? Facing.FRONT : Facing.BACK);
            }
        });
        //放大动画
        mAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Grows the button to 1.5 times its size around its centre over one second; fill-after
        // keeps it enlarged until mAnimation1 shrinks it in stop().
        mAnimation.setDuration(1000);
        mAnimation.setFillAfter(true);
        //恢复动画
        mAnimation1 = new ScaleAnimation(1.5f, 1, 1.5f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation1.setDuration(1000);
        mAnimation1.setFillAfter(true);

        // Progress is set to the seconds left, so the bar empties as recording runs: after 5 ticks
        // it reads 10 of 15.
        mBinding.seekbar.setMax(time);

        mTimer = new Timer();

        mTask = new TimerTask() {
            @Override
            public void run() {
                //在ui线程执行的方法
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick removes one second; at zero the recording stops, the timer is
                        // cancelled and time goes back to 15 for the next recording.
                        time--;
                        mBinding.seekbar.setProgress(time);
                        if (time == 0) {
                            stop();
                            mTimer.cancel();
                            time = 15;

                        }
                    }
                });
            }
        };

        // Recording lasts only while the button is held: ACTION_DOWN starts it, and ACTION_UP or
        // ACTION_CANCEL stops it. Returning false lets the view's own touch handling still run.
        mBinding.btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        start();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stop();
                        break;
                }

                return false;
            }
        });

        mBinding.camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM); // Pinch to zoom!
        mBinding.camera.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER); // Tap to focus!
        mBinding.camera.mapGesture(Gesture.LONG_TAP, GestureAction.CAPTURE); // Long tap to shoot!
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is taken as the picker's reply from chooseVideo; the content URI is turned
        // into a file path and returned with code 200, just like a recorded video.
        if (resultCode == RESULT_OK) {
            String absolutePath = FileUtils.getAbsolutePath(this, data.getData());
            Intent intent = new Intent();
            intent.putExtra("path", absolutePath);
            setResult(200, intent);
            finish();

        }
    }

    private void start() {
        // Does nothing while a capture is already running, so a repeated ACTION_DOWN does not
        // start a second file.
        if (!mBinding.camera.isCapturingVideo()) {

            mBinding.btn.startAnimation(mAnimation);

            // The file name is the current time in milliseconds plus .mp4, inside TCHAT/.video on
            // external storage, so successive recordings get distinct files.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "TCHAT" + "/" + ".video" + "/"
                    + System.currentTimeMillis() + ".mp4";
            mS = path;
            File file = new File(path);


            mBinding.camera.startCapturingVideo(file);

            mBinding.btn.setText(getString(R.string.playing));

            // The new timer runs mTask every 1000 ms after a first delay of time milliseconds.
            mTimer.cancel();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mTask.run();
                }
            }, time, 1000);
            mBinding.seekbar.setVisibility(View.VISIBLE);
        }

    }

    private void stop() {
        // Does nothing when no capture is running, so a touch release after the countdown has
        // already stopped recording has no effect.
        if (mBinding.camera.isCapturingVideo()) {
            mBinding.btn.startAnimation(mAnimation1);
            mBinding.camera.stopCapturingVideo();
            mBinding.btn.setText(R.string.play_complant);
            mTimer.cancel();
            mBinding.seekbar.setVisibility(View.GONE);
        }

    }

    public void switchFlash(View view) {
        // Alternates between OFF and TORCH; any mode other than OFF goes to OFF.
        mBinding.camera.setFlash(mBinding.camera.getFlash().compareTo(Flash.OFF) == 0 ? Flash.TORCH : Flash.OFF);
    }

    public void back(View view) {
        onBackPressedSupport();
    }

    /**
     * Opens a picker for any video type; its reply arrives in onActivityResult.
     */
    public void chooseVideo(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started on resume and stopped on pause, so it is open only while the
        // activity is in the foreground.
        mBinding.camera.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mBinding.camera.stop();
    }

    @Override
    protected void onDestroy() {
        // Stops further countdown ticks before the camera is destroyed.
        mTimer.cancel();
        super.onDestroy();
        mBinding.camera.destroy();
    }

}
