/*
 * Converts bitmaps to and from Base64 PNG strings, and writes them as PNG files under the app's
 * files directory, returning the path or null on failure.
 */
package com.telvalix.xzmshakequick.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.telvalix.xzmshakequick.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片与字符串、文件的转换
 */
public class ImgUtil {

    /*图片转Base64字符串(PNG)*/
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP gives a single line with no newlines; decoding with DEFAULT accepts both wrapped
        // and unwrapped input.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /*Base64字符串转图片，失败返回null*/
    public static Bitmap stringToBitMap(String str) {
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            // Bad Base64 throws and is caught; bytes that are not an image make decodeByteArray
            // return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /*保存为PNG文件，返回路径，失败返回null*/
    public static String saveBitmpToFile(Bitmap bitmap, File file) {
        // try-with-resources closes the stream on both the success and the failure path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*保存为应用目录下新的PNG文件，返回路径，失败返回null*/
    public static String saveBitmpToNewFile(Bitmap bitmap) {
        // createID gives each call in this process a new name, so saves never overwrite an earlier
        // file.
        return saveBitmpToFile(bitmap, new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png"));
    }
}
