/*
 * Keeps at most one MediaPlayer in the shared singleton. Each startPlay releases the previous
 * player before creating and preparing a new one, and stores it only once it has started. The
 * stream type is chosen on every call, so changing the earpiece setting affects only the next
 * message.
 */
package com.dalvonia.im.other;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one voice message at a time, through the earpiece when AppManager.getTingTong() is set,
 * otherwise through the speaker.
 */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mMediaPlayer;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** Stops what is playing and plays audioUri. */
    public void startPlay(Context context, Uri audioUri) {
        // Releasing first stops two voices from overlapping when a new message is started during
        // playback.
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AppManager.getTingTong()
                ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        try {
            player.setDataSource(context, audioUri);
            // prepare() is synchronous, so this call blocks until the audio source is ready.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            return;
        }
        player.start();
        mMediaPlayer = player;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
