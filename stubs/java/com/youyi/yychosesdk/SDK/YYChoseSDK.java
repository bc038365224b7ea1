package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stands in for the camera: the photo taken is the image file named by the system property
 * "yy.camera.image"; without it (or when it holds no image) the shot is cancelled.
 */
public class YYChoseSDK {
    private static final YYChoseSDK INSTANCE = new YYChoseSDK();

    public static YYChoseSDK getInstance(Context context) {
        return INSTANCE;
    }

    public void camera(OnSelectListener listener) {
        String path = System.getProperty("yy.camera.image");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        if (path == null || options.outWidth <= 0) {
            listener.onCancel();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(path));
        listener.onResult(photos, true);
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginalPhoto);

        void onCancel();
    }
}
