/*
 * Runs OcrClient.recognize on BackgroundExecutor and posts the result through a Handler on the
 * main looper, so the listener can update views directly. Any exception during recognition is
 * logged and replaced by an empty string.
 */
package com.telvalix.xzmshakequick.OCR;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import stubs.ocr.OcrClient;

/**
 * Text recognition of an image, off the main thread; the text comes back on the main thread
 * ("" when recognition fails).
 */
public class OCRSDK {
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    public void startOCR(Context context, final String imgPath, final OnORCResultListener listener) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    text = OcrClient.recognize(imgPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    text = "";
                }
                // Copied into a final local so the inner Runnable can capture it.
                final String resultStr = text;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null listener the recognition still runs and its result is
                        // dropped.
                        if (listener != null) {
                            listener.result(resultStr);
                        }
                    }
                });
            }
        });
    }

    public interface OnORCResultListener {
        void result(String resultStr);
    }
}
