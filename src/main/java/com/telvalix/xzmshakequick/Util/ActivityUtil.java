/*
 * Launches an activity of the given class from the supplied context.
 */
package com.telvalix.xzmshakequick.Util;

import android.content.Context;
import android.content.Intent;

import com.telvalix.xzmshakequick.AD.MyApp;

public class ActivityUtil {
    public static  void  skipActivity(Context context,Class<?> cls)
    {
        Intent intent = new Intent(context,cls);
        // A MyApp context gets FLAG_ACTIVITY_NEW_TASK, while other contexts launch into their
        // current task.
        if (context instanceof MyApp)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
