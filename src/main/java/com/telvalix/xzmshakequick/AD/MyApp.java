/*
 * Application object that tracks every created activity until it is destroyed, starts or stops
 * shake listening from a stored switch, and carries out BindBean events posted on the default
 * EventBus. onCreate has to run before anything else: it sets the static instance returned by
 * getContext and getInstance, registers the lifecycle callbacks that fill mActivityList, and
 * subscribes this object to EventBus. exit finishes each tracked activity. checkShake reads the
 * switch again through DataUtil. onBindBean either launches another app by package name or passes
 * a named action to ActionUtils.
 */
package com.telvalix.xzmshakequick.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Sharke.ActionEnum;
import com.telvalix.xzmshakequick.Sharke.ActionUtils;
import com.telvalix.xzmshakequick.Sharke.ShakeSDK;
import com.telvalix.xzmshakequick.Util.ClickUtils;
import com.telvalix.xzmshakequick.Util.DataUtil;
import com.telvalix.xzmshakequick.Util.LayoutDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: keeps the open activities, runs the shake listener and executes posted
 * BindBean actions.
 */
public class MyApp extends Application {

    /*摇一摇阈值，与ShakeSDK默认值相同*/
    private static final int SHAKE_NUM = 500;

    /**
     * Set in onCreate, so static callers that run before the Application is created get null.
     */
    private static MyApp mMyApp;
    /**
     * Filled by the creation callback and emptied by the destroy callback; read by exit.
     */
    private List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mMyApp;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
        EventBus.getDefault().register(this);
    }

    /*关闭所有页面*/
    public void exit() {
        // Loops over a copy so that changes to mActivityList, such as the destroy callback
        // removing an activity, cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    /*根据开关启动或停止摇一摇*/
    public void checkShake() {
        // The running listener is stopped first, so a switch turned off stops listening; this
        // runs on every resume.
        ShakeSDK.getInstance().stopSetOnShakeListener();
        // The switch defaults to false, so until it is set only the stop above runs and nothing
        // listens.
        if (DataUtil.getShakePower(this)) {
            // Each reported shake plays a sound and opens the shortcut list dialog; the isShake
            // and num arguments are not read.
            ShakeSDK.getInstance().setOnShakeListener(this, SHAKE_NUM, new ShakeSDK.OnShakeNum() {
                @Override
                public void onResult(boolean isShake, int num) {
                    ClickUtils.shakeVoice(MyApp.this);
                    LayoutDialogUtil.getInstance().showShakeList(MyApp.this);
                }
            });
        }
    }

    /*执行绑定的动作*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBean(BindBean bean) {
        // APP_OPEN is matched through toString; every other type takes the branch below.
        if (ActionEnum.APP_OPEN.toString().equals(bean.getActionType())) {
            // A missing detail bean or an empty package name falls back to bindID for the package
            // to launch.
            String packName = bean.getDetailBean() == null ? null : bean.getDetailBean().getPackName();
            if (TextUtils.isEmpty(packName)) {
                packName = bean.getBindID();
            }
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry, which is the case reported to the user.
            Intent intent = getPackageManager().getLaunchIntentForPackage(packName);
            if (intent == null) {
                ToastUtil.err("请先安装对应的APP！");
                return;
            }
            // The Application context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // The type is matched by enum name; with no match, actionEnum stays null and is still
            // passed to doactionNoDetail.
            ActionEnum actionEnum = null;
            for (ActionEnum ae : ActionEnum.values()) {
                if (ae.name().equals(bean.getActionType())) {
                    actionEnum = ae;
                }
            }
            ActionUtils.getInstance().doactionNoDetail(actionEnum);
        }
    }
}
