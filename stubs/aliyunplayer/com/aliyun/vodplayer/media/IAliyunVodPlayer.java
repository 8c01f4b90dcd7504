// Stand-in for com.aliyun.vodplayer.media.IAliyunVodPlayer (Aliyun VOD player SDK): its listener types.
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

    /** The play auth of the video being prepared has expired. */
    interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
