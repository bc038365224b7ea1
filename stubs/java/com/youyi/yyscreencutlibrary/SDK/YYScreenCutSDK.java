package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * Stands in for the screen capture device: the "screen" is the image file named by the system
 * property "yy.screen.image"; without it (or when it holds no image) the capture fails.
 */
public class YYScreenCutSDK {
    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    /*rect 为 null 时取整个屏幕，否则裁出该区域*/
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        String path = System.getProperty("yy.screen.image");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null && rect != null) {
            Rect r = new Rect(rect);
            bitmap = r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())
                    ? Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height()) : null;
        }
        listener.result(bitmap != null, bitmap);
    }

    public interface OnCutListener {
        void result(boolean isOK, Bitmap bitmap);
    }
}
