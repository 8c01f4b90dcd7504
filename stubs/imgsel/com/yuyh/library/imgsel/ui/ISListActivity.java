// Stand-in for the picker screens of com.yuyh.library.imgsel (image list and camera).
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A grid of the device's images (with an optional camera cell), each captioned with its file name,
 * single or multiple choice, optional centre crop; with a camera config it only takes one photo.
 */
public class ISListActivity extends Activity {
    public static final String EXTRA_LIST_CONFIG = "listConfig";
    public static final String EXTRA_CAMERA_CONFIG = "cameraConfig";
    private static final String RESULT = "result";
    private static final int REQUEST_CAMERA = 5;

    /** Last confirmed choice, shown pre-selected when a config asks to remember it. */
    private static final ArrayList<String> sRemembered = new ArrayList<>();
    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor();

    private ISListConfig mListConfig;
    private ISCameraConfig mCameraConfig;
    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private BaseAdapter mAdapter;
    private Button mConfirm;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCameraConfig = (ISCameraConfig) getIntent().getSerializableExtra(EXTRA_CAMERA_CONFIG);
        if (mCameraConfig != null) {
            if (savedInstanceState == null) {
                openCamera();
            }
            return;
        }
        mListConfig = (ISListConfig) getIntent().getSerializableExtra(EXTRA_LIST_CONFIG);
        if (mListConfig == null) {
            mListConfig = new ISListConfig();
        }
        if (mListConfig.multiSelect && mListConfig.rememberSelected) {
            for (String path : sRemembered) {
                if (new File(path).exists() && mSelected.size() < mListConfig.maxNum) {
                    mSelected.add(path);
                }
            }
        }
        buildViews();
        loadImages();
    }

    private void buildViews() {
        float density = getResources().getDisplayMetrics().density;
        if (mListConfig.statusBarColor != 0 && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(mListConfig.statusBarColor);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(mListConfig.titleBgColor);
        int barHeight = (int) (48 * density);
        ImageView back = new ImageView(this);
        if (mListConfig.backResId != 0) {
            back.setImageResource(mListConfig.backResId);
        }
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(barHeight, barHeight));
        TextView title = new TextView(this);
        title.setText(mListConfig.title);
        title.setTextColor(mListConfig.titleColor);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        if (mListConfig.multiSelect) {
            mConfirm = new Button(this);
            if (mListConfig.btnBgColor != 0) {
                mConfirm.setBackgroundColor(mListConfig.btnBgColor);
            }
            mConfirm.setTextColor(mListConfig.btnTextColor);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mSelected.isEmpty()) {
                        finishWith(new ArrayList<>(mSelected));
                    }
                }
            });
            bar.addView(mConfirm, new LinearLayout.LayoutParams(-2, -2));
            updateConfirm();
        }
        root.addView(bar, new LinearLayout.LayoutParams(-1, barHeight));

        int spacing = (int) (2 * density);
        mCellSize = (getResources().getDisplayMetrics().widthPixels - 2 * spacing) / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setBackgroundColor(Color.BLACK);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private void updateConfirm() {
        mConfirm.setText(getString(android.R.string.ok) + "(" + mSelected.size() + "/" + mListConfig.maxNum + ")");
    }

    private void onCellClick(int position) {
        if (mListConfig.needCamera) {
            if (position == 0) {
                openCamera();
                return;
            }
            position--;
        }
        String path = mImages.get(position);
        if (!mListConfig.multiSelect) {
            onPicked(path);
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mListConfig.maxNum) {
            Toast.makeText(this, "At most " + mListConfig.maxNum, Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        updateConfirm();
        mAdapter.notifyDataSetChanged();
    }

    /** Ends with one image: a camera photo, or the choice of a single-selection list. */
    private void onPicked(String path) {
        if (mCameraConfig != null) {
            if (mCameraConfig.needCrop) {
                path = crop(path, mCameraConfig.aspectX, mCameraConfig.aspectY, mCameraConfig.outputX, mCameraConfig.outputY);
            }
            setResult(RESULT_OK, new Intent().putExtra(RESULT, path));
            finish();
            return;
        }
        if (mListConfig.needCrop && !mListConfig.multiSelect) {
            path = crop(path, mListConfig.aspectX, mListConfig.aspectY, mListConfig.outputX, mListConfig.outputY);
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        finishWith(result);
    }

    private void finishWith(ArrayList<String> paths) {
        if (mListConfig.rememberSelected) {
            sRemembered.clear();
            sRemembered.addAll(paths);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT, paths));
        finish();
    }

    private void openCamera() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(this, "No camera app", Toast.LENGTH_SHORT).show();
            if (mCameraConfig != null) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // Without an output file the camera app returns the photo as a small bitmap in "data".
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        // This stub keeps only the small preview bitmap that the camera app returns and saves it
        // as JPEG. The library instead gives the camera app an output file, so it gets the
        // full-size photo.
        String path = photo == null ? null : save(photo, "camera_");
        if (path != null) {
            onPicked(path);
        } else if (mCameraConfig != null) {
            finish();
        }
    }

    /** Centre-cuts an aspectX:aspectY frame from the image and scales it to outputX x outputY. */
    private String crop(String path, int aspectX, int aspectY, int outputX, int outputY) {
        // This stub crops in-process with a fixed centre cut and no user framing. The library
        // hands the image to a crop screen where the user picks the frame.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= outputX && options.outHeight / (sample * 2) >= outputY) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null || aspectX <= 0 || aspectY <= 0 || outputX <= 0 || outputY <= 0) {
            return path;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cutWidth = width;
        int cutHeight = width * aspectY / aspectX;
        if (cutHeight > height) {
            cutHeight = height;
            cutWidth = height * aspectX / aspectY;
        }
        int left = (width - cutWidth) / 2;
        int top = (height - cutHeight) / 2;
        Bitmap out = Bitmap.createBitmap(outputX, outputY, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, new Rect(left, top, left + cutWidth, top + cutHeight),
                new Rect(0, 0, outputX, outputY), new Paint(Paint.FILTER_BITMAP_FLAG));
        String cropped = save(out, "crop_");
        return cropped == null ? path : cropped;
    }

    private String save(Bitmap bitmap, String prefix) {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    private void loadImages() {
        final Context context = getApplicationContext();
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> images = queryImages(context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImages.clear();
                        mImages.addAll(images);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /** The gallery's images, newest first, then those of the DCIM and Pictures folders that it does not list. */
    private static List<String> queryImages(Context context) {
        List<String> images = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        } catch (Exception e) {
            // no gallery access: the folders only
        }
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 3);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 3);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (!images.contains(file.getAbsolutePath())) {
                images.add(file.getAbsolutePath());
            }
        }
        return images;
    }

    private static void scan(File dir, List<File> out, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory() && depth > 0 && !name.startsWith(".")) {
                scan(file, out, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp")) {
                out.add(file);
            }
        }
    }

    private void showImage(final ImageView imageView, final String path) {
        ImageLoader loader = ISNav.getInstance().getImageLoader();
        if (loader != null) {
            loader.displayImage(this, path, imageView);
            return;
        }
        imageView.setImageDrawable(null);
        imageView.setTag(path);
        final int size = mCellSize;
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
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

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size() + (mListConfig.needCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mListConfig.needCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                TextView camera = convertView != null ? (TextView) convertView : new TextView(ISListActivity.this);
                camera.setText("Camera");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
                return camera;
            }
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ISListActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
                ImageView image = new ImageView(ISListActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                TextView check = new TextView(ISListActivity.this);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                int checkSize = mCellSize / 5;
                cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
                // the file's name along the bottom, so that a cell can be told (and tapped) by it
                TextView label = new TextView(ISListActivity.this);
                label.setSingleLine();
                label.setTextColor(Color.WHITE);
                label.setBackgroundColor(0x80000000);
                cell.addView(label, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            }
            String path = mImages.get(mListConfig.needCamera ? position - 1 : position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            ((TextView) cell.getChildAt(2)).setText(new File(path).getName());
            showImage(image, path);
            boolean selected = mSelected.contains(path);
            check.setVisibility(mListConfig.multiSelect ? View.VISIBLE : View.GONE);
            check.setText(selected ? String.valueOf(mSelected.indexOf(path) + 1) : "");
            check.setBackgroundColor(selected ? 0xFF4CAF50 : 0x80000000);
            image.setAlpha(selected ? 0.6f : 1f);
            return cell;
        }
    }
}
