// Stand-in for RongCloud's io.rong.common.FileUtils: reads the bytes behind a file or content uri.
package io.rong.common;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import io.rong.imlib.IMStore;

public class FileUtils {

    public static byte[] getByteFromUri(Uri uri) {
        if (uri == null) return null;
        try (InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new FileInputStream(uri.getPath())
                : IMStore.get().getContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
