package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Replaces the maker's view SDK entry: the app's signature check (stays in force), sharing
 * through Android's own share sheet, toasts and the list of launchable apps.
 */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public enum YToastEnum {
        success, err, warning, info
    }

    /*所有签名证书的SHA-1都与记录一致才为true；无记录、无证书或出错都为false*/
    public boolean isRightSign(SignEnum signEnum) {
        try {
            if (signEnum == null || signEnum.sha1 == null) {
                return false;
            }
            Context context = ActivityThread.currentApplication();
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                signatures = info == null ? null : info.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            String want = signEnum.sha1.replace(":", "");
            for (Signature signature : signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02X", b & 0xff));
                }
                if (!sb.toString().equalsIgnoreCase(want)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /*分享应用：名称加应用市场链接*/
    public void jumpShareList(Activity activity) {
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, name + " https://sj.qq.com/myapp/detail.htm?apkName=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /*分享面板：系统自带的分享列表*/
    public void jumpShareSDK(Activity activity) {
        jumpShareList(activity);
    }

    public static void toast(YToastEnum type, String msg) {
        switch (type) {
            case success:
                ToastUtil.success(msg);
                break;
            case err:
                ToastUtil.err(msg);
                break;
            case warning:
                ToastUtil.warning(msg);
                break;
            default:
                ToastUtil.info(msg);
                break;
        }
    }

    /*所有可启动的应用，每个包一条*/
    public static List<AppBean> getAllApp(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppBean> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (seen.add(pkg)) {
                list.add(new AppBean(info.loadLabel(pm).toString(), pkg, info.loadIcon(pm)));
            }
        }
        return list;
    }
}
