// Stand-in for the picker screen of com.lcw.library.imagepicker.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A grid of the device's images and/or videos; tapping one returns it under "selectItems". */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_IMAGE = "showImage";
    public static final String EXTRA_SHOW_VIDEO = "showVideo";
    private static final String SELECT_ITEMS = "selectItems";
    private static final String[] IMAGE_ENDINGS = {".jpg", ".jpeg", ".png", ".gif", ".webp"};
    private static final String[] VIDEO_ENDINGS = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};

    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor();

    private final List<String> mItems = new ArrayList<>();
    private BaseAdapter mAdapter;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        final boolean showImage = getIntent().getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        final boolean showVideo = getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, true);

        int spacing = (int) (2 * getResources().getDisplayMetrics().density);
        mCellSize = (getResources().getDisplayMetrics().widthPixels - 2 * spacing) / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setBackgroundColor(Color.BLACK);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        // A single tap returns at once with exactly one path, whereas the library's picker lets
        // the user tick several items up to its maximum count and returns them together when the
        // choice is confirmed.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> result = new ArrayList<>();
                result.add(mItems.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_ITEMS, result));
                finish();
            }
        });
        setContentView(grid);

        final Context context = getApplicationContext();
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> items = queryMedia(context, showImage, showVideo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mItems.clear();
                        mItems.addAll(items);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /** Newest first, from the media store; when it gives none, from the DCIM, Pictures and Movies folders. */
    private static List<String> queryMedia(Context context, boolean showImage, boolean showVideo) {
        final List<File> files = new ArrayList<>();
        if (showImage) {
            query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files);
        }
        if (showVideo) {
            query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, files);
        }
        // The folder scan is this stub's own fallback; the library builds its list from media
        // store queries.
        if (files.isEmpty()) {
            String[] dirs = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES};
            for (String dir : dirs) {
                scan(Environment.getExternalStoragePublicDirectory(dir), files, 3, showImage, showVideo);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void query(Context context, Uri uri, List<File> out) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    out.add(new File(path));
                }
            }
        } catch (Exception e) {
            // no media store access: the folders are scanned instead
        }
    }

    private static void scan(File dir, List<File> out, int depth, boolean showImage, boolean showVideo) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                if (depth > 0 && !name.startsWith(".")) {
                    scan(file, out, depth - 1, showImage, showVideo);
                }
            } else if ((showImage && endsWith(name, IMAGE_ENDINGS)) || (showVideo && endsWith(name, VIDEO_ENDINGS))) {
                out.add(file);
            }
        }
    }

    private static boolean endsWith(String name, String[] endings) {
        for (String ending : endings) {
            if (name.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    private void show(final ImageView imageView, final String path) {
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            loader.loadImage(imageView, path);
            return;
        }
        imageView.setImageDrawable(null);
        imageView.setTag(path);
        final int size = mCellSize;
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = endsWith(path.toLowerCase(), VIDEO_ENDINGS)
                        ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
                        : decodeSampled(path, size);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decodeSampled(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(ImagePickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
            }
            show(image, mItems.get(position));
            return image;
        }
    }
}
