/*
 * Decodes an image file once into full-size ARGB bitmaps. A Movie with positive size and duration
 * is rendered at evenly spaced times; anything else falls back to one still bitmap. The span that
 * animates a sticker then reads the frames and their delay.
 */
package com.ixdetec.bqmmsdk.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The frames of a sticker image: a GIF sampled every frameDelay ms (at most 50 frames), or one
 * frame for a still image.
 */
public final class GifPackage {

    private static final int MAX_FRAMES = 50;

    private final List<Bitmap> mFrames;
    private final int mFrameDelay;

    private GifPackage(List<Bitmap> frames, int frameDelay) {
        mFrames = frames;
        mFrameDelay = frameDelay;
    }

    /**
     * null when the file is not an image.
     */
    @SuppressWarnings("deprecation")
    public static GifPackage decode(File file) {
        List<Bitmap> frames = new ArrayList<>();
        // Frames are at least 100 ms apart, and a still image keeps this delay.
        int delay = 100;
        Movie movie = Movie.decodeFile(file.getPath());
        if (movie != null && movie.width() > 0 && movie.height() > 0 && movie.duration() > 0) {
            // Long GIFs get a larger step: 3000 ms gives max(100, 60) = 100 and 30 frames, and
            // 10000 ms gives 200 and 50 frames at 0, 200, up to 9800.
            delay = Math.max(delay, movie.duration() / MAX_FRAMES);
            for (int time = 0; time < movie.duration(); time += delay) {
                // Each frame is its own bitmap, so memory grows as frames times width times height
                // times 4 bytes.
                Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                movie.setTime(time);
                movie.draw(new Canvas(frame), 0, 0);
                frames.add(frame);
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                frames.add(bitmap);
            }
        }
        // Neither decoder gave a bitmap, so there is nothing to show.
        return frames.isEmpty() ? null : new GifPackage(frames, delay);
    }

    public int getFrameCount() {
        return mFrames.size();
    }

    public List<Bitmap> getFrames() {
        return mFrames;
    }

    public int getFrameDelay() {
        return mFrameDelay;
    }
}
