/*
 * Decodes the image file into a mutable copy and gives that same bitmap to a MosaicView, which
 * draws it fitted and centred while touches overwrite square blocks of it in place. Because the
 * activity and the view share one bitmap, the menu saves exactly what is on screen. A missing
 * extra or a file that cannot be decoded ends the screen before any layout is set.
 */
package com.telvalix.xzmshakequick.Mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.ImgUtil;
import com.telvalix.xzmshakequick.Util.LayoutDialogUtil;

import java.util.Arrays;

/**
 * Mosaic editor: opens extra "imgPath", a finger drag covers the touched blocks with their
 * average colour, the menu saves the result to the gallery.
 */
public class ProMosaicViewActivity extends BaseActivity {
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imgPath = getIntent().getStringExtra("imgPath");
        // decodeFile returns null for a missing or unreadable file, so one check covers that case
        // and a missing extra.
        Bitmap src = imgPath == null ? null : BitmapFactory.decodeFile(imgPath);
        if (src == null) {
            ToastUtil.err("图片不存在！");
            finish();
            return;
        }
        // Decoded bitmaps can be immutable, and setPixels in mosaic needs a mutable ARGB_8888
        // copy.
        mBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        setContentView(R.layout.activity_mosaic);
        ((FrameLayout) findViewById(R.id.id_mosaic_layout)).addView(new MosaicView(this, mBitmap));
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                /*保存到相册*/
                String path = ImgUtil.saveBitmpToNewFile(mBitmap);
                // The screen closes on the next step whether or not the save succeeded.
                if (LayoutDialogUtil.noticSystem(path)) {
                    ToastUtil.success("已保存到系统相册！");
                } else {
                    ToastUtil.err("保存失败！");
                }
                finish();
            }
        });
    }

    /*居中显示图片，手指划过的方块打上马赛克*/
    static class MosaicView extends View {
        private final Bitmap mBitmap;

        MosaicView(Context context, Bitmap bitmap) {
            super(context);
            mBitmap = bitmap;
        }

        /**
         * The smaller ratio fits the whole image. For example, a 1000x500 bitmap in a 500x500 view
         * gives min(0.5, 1.0) = 0.5 and is drawn at 500x250. Before layout the view size is 0, so
         * this returns 0.
         */
        private float scale() {
            return Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            // Centres the scaled image; in the example above the offsets are 0 horizontally and
            // (500 - 250) / 2 = 125 vertically.
            canvas.translate((getWidth() - mBitmap.getWidth() * s) / 2, (getHeight() - mBitmap.getHeight() * s) / 2);
            canvas.scale(s, s);
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                mosaic(event.getX(), event.getY());
            }
            // Returning true claims the gesture, so MOVE events keep arriving after DOWN.
            return true;
        }

        /*把触点(视图坐标)所在的方块涂成该方块的平均色*/
        boolean mosaic(float x, float y) {
            int bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
            float s = scale();
            // s is 0 until the view is laid out, so touches before that are ignored instead of
            // being divided by zero.
            if (s <= 0) {
                return false;
            }
            // Reverses onDraw's translate and scale. In the example above, a touch at (250, 200)
            // maps to bitmap point (500, 150).
            float fx = (x - (getWidth() - bw * s) / 2) / s;
            float fy = (y - (getHeight() - bh * s) / 2) / s;
            // Touches in the empty margins around the fitted image fall outside the bitmap and
            // change nothing.
            if (fx < 0 || fy < 0 || fx >= bw || fy >= bh) {
                return false;
            }
            // The block side is one fortieth of the bitmap width but at least 8 px: 1000 px wide
            // gives 25, and 200 px wide gives 8.
            int size = Math.max(8, bw / 40);
            // Rounds down to the block grid, so fx 510 with size 25 gives left 500.
            int left = (int) fx / size * size, top = (int) fy / size * size;
            // Blocks on the right or bottom edge are clipped: width 1010, left 1000 and size 25
            // give w 10. Because left is at most fx and fx is below bw, w and h are at least 1.
            int w = Math.min(size, bw - left), h = Math.min(size, bh - top);
            int[] px = new int[w * h];
            mBitmap.getPixels(px, 0, w, left, top, w, h);
            // long sums cannot overflow, since each channel adds at most 255 per pixel.
            long a = 0, r = 0, g = 0, b = 0;
            for (int c : px) {
                // The unsigned shift keeps alpha in 0..255; a signed shift would make any alpha of
                // 128 or more negative.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            int n = px.length;
            // Averages are truncated, and n is never 0 because w and h are at least 1. Touching a
            // block that is already filled averages equal pixels and leaves it as it is.
            Arrays.fill(px, Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n)));
            mBitmap.setPixels(px, 0, w, left, top, w, h);
            invalidate();
            return true;
        }
    }
}
