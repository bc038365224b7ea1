package com.telvalix.xzmshakequick;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Activity.MainActivityNew;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.Sharke.ShakeSDK;
import com.telvalix.xzmshakequick.Util.LayoutDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * Each test runs on a new MyApp with the phone's install time and gyroscope; the singletons that
 * outlive an Application in one JVM (the database helper, FileProvider's roots, the open dialogs,
 * EventBus) are handed the new one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newPhone() {
        // The database helper singleton would keep the previous Application; null makes it build a
        // new one.
        ReflectionHelpers.setStaticField(BindBeanSqlUtil.class, "ourInstance", null);
        // FileProvider caches path roots per authority; an empty map makes it read them from the
        // new Application.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Dialogs held in statics belong to old windows, so clearing them lets new dialogs show.
        for (String dialog : new String[]{"mDialog", "mDialogButtom", "dialog", "dialogShake"}) {
            ReflectionHelpers.setStaticField(LayoutDialogUtil.class, dialog, null);
        }
        AppLauncher.device();
    }

    @After
    public void closeApp() {
        // Stops the shake listener so the old app gets no sensor events.
        ShakeSDK.getInstance().stopSetOnShakeListener();
        // The default EventBus lives for the whole JVM; without this the old MyApp would also
        // receive later posts.
        EventBus.getDefault().unregister(MyApp.getInstance());
    }

    protected static MainActivityNew startMain() {
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Drains the main looper so work posted during start has run.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
