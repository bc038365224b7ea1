/*
 * Plays the shake sound, creating one shared MediaPlayer lazily on the first call and reusing it
 * afterwards.
 */
package com.telvalix.xzmshakequick.Util;

import android.content.Context;
import android.media.MediaPlayer;

import com.telvalix.xzmshakequick.R;

public class ClickUtils
{

    private static MediaPlayer mediaPlayerShake;

    public static void shakeVoice(Context mContext)
    {
        try
        {
            if (mediaPlayerShake == null)
            {
                mediaPlayerShake = MediaPlayer.create(mContext, R.raw.yao);
            }

            // If creation returned null, the resulting exception is caught and printed rather than
            // thrown to the caller.
            mediaPlayerShake.start();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
