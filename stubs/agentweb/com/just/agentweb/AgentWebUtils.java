// Stand-in for com.just.agentweb.AgentWebUtils: turns picked content uris into file paths.
package com.just.agentweb;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AgentWebUtils {

    /** One path per uri: the file itself, the media store path, or a copy in the cache folder. */
    public static String[] uriToPath(Activity activity, Uri[] uris) {
        if (activity == null || uris == null) {
            return null;
        }
        String[] paths = new String[uris.length];
        for (int i = 0; i < uris.length; i++) {
            paths[i] = toPath(activity, uris[i]);
        }
        return paths;
    }

    private static String toPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // no DATA column: copy below
        }
        String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        File out = new File(activity.getCacheDir(), "agentweb_" + System.currentTimeMillis()
                + "_" + name.replaceAll("[^\\w.-]", "_"));
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
