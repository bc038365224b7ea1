package com.youyi.yyaddbglibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Replaces the maker's add-background library: puts the image at a path over a white background
 * and saves the result as a PNG.
 */
public class YYAddBgSDK {
    private static final YYAddBgSDK INSTANCE = new YYAddBgSDK();

    public static YYAddBgSDK getInstance() {
        return INSTANCE;
    }

    public void addBg(Activity activity, String imgPath, OnImgResultListener listener) {
        Bitmap src = BitmapFactory.decodeFile(imgPath);
        if (src == null) {
            listener.result(false, "图片不存在");
            return;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, 0, 0, null);
        /*保存在原图旁边，目录不可写时放到缓存目录*/
        File file = new File(imgPath);
        File dir = file.getParentFile();
        if (dir == null || !dir.canWrite()) {
            dir = activity.getCacheDir();
        }
        File newFile = new File(dir, file.getName() + "_bg.png");
        try {
            FileOutputStream fos = new FileOutputStream(newFile);
            try {
                out.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
            listener.result(true, newFile.getAbsolutePath());
        } catch (Exception e) {
            listener.result(false, "保存失败");
        }
    }

    public interface OnImgResultListener {
        void result(boolean isSucc, String resultMsg);
    }
}
