// Stand-in for OkGo's com.lzy.okgo.callback.BitmapCallback: body decoded as a Bitmap.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        // Decodes the image at full size, unlike OkGo's BitmapCallback, which scales large images
        // down to a maximum width and height.
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        response.close();
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + response.request().url());
        }
        return bitmap;
    }
}
