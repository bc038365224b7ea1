package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stands in for the crop screen: no user to drag a frame here, so the picture at the path is
 * decoded and handed back whole.
 */
public class YYCutSDK {
    private static final YYCutSDK INSTANCE = new YYCutSDK();

    public static YYCutSDK getInstance(Context context) {
        return INSTANCE;
    }

    public void cut(String path, boolean isFree, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        listener.result(bitmap != null, path, bitmap);
    }

    public enum CutShape {
        Rect, Circle
    }

    public interface OnYYCutListener {
        void result(boolean isOK, String imgPath, Bitmap bitmap);
    }
}
