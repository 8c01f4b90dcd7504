// Stand-in for com.aliyun.vodplayer.media.IAliyunVodPlayer (Aliyun VOD player SDK, a plain stand-in): its listener types.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        /** Buffered share of the media, 0-100. */
        void onLoadProgress(int percent);
    }

    /** Playback auth ran out; never reported here, as no cloud auth is used. */
    interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
