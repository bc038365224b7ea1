/*
 * Runs the quick actions bound in the app: region or full screenshots, mosaic editing, OCR and
 * translation of a screen region, camera-based product search handed to a shopping app, and
 * scanner shortcuts into other apps. doactionNoDetail maps an ActionEnum to one private routine.
 * Most routines chain asynchronous SDK callbacks (permission, capture, crop or OCR) and end by
 * saving a bitmap to a file and starting an activity with that path. A single eager instance is
 * shared, and several methods reuse its one mIntent field, each overwriting it before use.
 */
package com.telvalix.xzmshakequick.Sharke;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Mosaic.ProMosaicViewActivity;
import com.telvalix.xzmshakequick.OCR.LanguageActivity;
import com.telvalix.xzmshakequick.OCR.OCRResultActivity;
import com.telvalix.xzmshakequick.OCR.OCRSDK;
import com.telvalix.xzmshakequick.Util.DataUtil;
import com.telvalix.xzmshakequick.Util.ImgUtil;
import com.telvalix.xzmshakequick.Util.LayoutDialogUtil;
import com.telvalix.xzmshakequick.Util.TimeUtils;

import java.io.File;
import java.util.ArrayList;

public class ActionUtils {

    /*打开外部网页、外部APP、拨打电话等用的Intent*/
    private Intent mIntent;

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same mIntent field.
     */
    private static final ActionUtils ourInstance = new ActionUtils();

    public static ActionUtils getInstance() {
        return ourInstance;
    }

    private ActionUtils() {
    }

    /*执行快速操作*/
    public void doactionNoDetail(ActionEnum ae) {
        // A null action produces an error toast; any constant without a case below, such as
        // APP_OPEN, matches nothing and does nothing.
        if (ae != null) {
            switch (ae) {
                case TOOL_SHORTCUT_RECT:
                    cutRect();
                    break;
                case TOOL_SHORTCUT_FUll:
                    cutFull();
                    break;
                case TOOL_MA:
                    cutFullAndMa();
                    break;
                case TOOL_OCR:
                    // The OCR result text goes to the next screen through the static
                    // DataUtil.ocrResult, which must be set before startActivity; only the image
                    // path travels as an extra.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean isOK, String imgPath, String resultStr) {
                            if (isOK) {
                                YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                /*识别成功,  跳转到结果页面 */
                                DataUtil.ocrResult = resultStr;
                                Intent mIntent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                                mIntent.putExtra("imgPath", imgPath);
                                mIntent.putExtra("showJiao", true);
                                // NEW_TASK lets the launch work from a non-activity context;
                                // CLEAR_TOP closes activities above an existing instance of the
                                // result screen instead of stacking another.
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(mIntent);
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case TOOL_Language:
                    // Same capture-and-recognise flow as OCR, but it opens the translation screen,
                    // omits the showJiao extra and shows no success toast.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean isOK, String imgPath, String resultStr) {
                            if (isOK) {
                                /*识别成功,  跳转到翻译页面 */
                                DataUtil.ocrResult = resultStr;
                                Intent mIntent = new Intent(MyApp.getInstance(), LanguageActivity.class);
                                mIntent.putExtra("imgPath", imgPath);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(mIntent);
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case TOOL_WX_SAO:
                    wxZxing(MyApp.getContext());
                    break;
                case TOOL_ZFB_SAO:
                    zfbZxing(MyApp.getContext());
                    break;
                case TOOL_Buy_JD:
                    buyMethodJD();
                    break;
                case TOOL_Buy_TB:
                    buyMethodTB();
                    break;
            }
        } else {
            ToastUtil.err("动作无法识别！");
        }
    }


    /*京东购物方式*/
    private void buyMethodJD() {
        // Steps run strictly in order: camera permission, then one photo, then a rectangular crop,
        // then saving the crop and sharing it to the JD component.
        YYPerUtils.cameraThree(MyApp.getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean isOP, String toastStr) {
                if (isOP) {

                    /*相机权限申请成功*/
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginalPhoto) {
                            // Uses the first returned photo; an empty list would throw here.
                            String searchImgPath = photos.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(searchImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isOK, String imgPath, Bitmap bitmap) {
                                    // The cropped bitmap, not the imgPath argument, is what gets
                                    // saved to a new file and shared.
                                    String shareImgPath = ImgUtil.saveBitmpToNewFile(bitmap);
                                    /*进入京东识别*/
                                    jindonBuy(shareImgPath);
                                }
                            });
                        }

                        // Cancelling the camera ends the flow with no message.
                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // With the permission refused, nothing is captured and only a warning toast is
                    // shown.
                    ToastUtil.warning("缺少相机权限！");
                }
            }
        });
    }

    /*淘宝购物方式*/
    private void buyMethodTB() {
        // Identical to buyMethodJD except that the saved crop is sent to the Taobao component.
        YYPerUtils.cameraThree(MyApp.getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean isOP, String toastStr) {
                if (isOP) {

                    /*相机权限申请成功*/
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginalPhoto) {
                            String searchImgPath = photos.get(0).path;
                            YYCutSDK.getInstance(MyApp.getContext()).cut(searchImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isOK, String imgPath, Bitmap bitmap) {
                                    String shareImgPath = ImgUtil.saveBitmpToNewFile(bitmap);
                                    /*进入淘宝识别*/
                                    taobBuy(shareImgPath);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtil.warning("缺少相机权限！");
                }
            }
        });
    }

    /*进入淘宝识别*/
    public void taobBuy(String imgPath) {
        // Targets one explicit activity inside the Taobao package rather than any app that accepts
        // images.
        shareByApp(imgPath, "com.taobao.taobao", "com.etao.feimagesearch.IrpActivity");
    }

    /*进入京东识别*/
    public void jindonBuy(String imgPath) {
        // Targets one explicit activity inside the JD package.
        shareByApp(imgPath, "com.jingdong.app.mall", "com.jingdong.app.mall.open.PhotoBuyActivity");
    }


    /***
     * 分享图片到目标APP
     *
     * @param imgPath
     * @param packageName
     * @param activityName
     */
    private void shareByApp(String imgPath, String packageName, String activityName) {
        // Any exception from building or starting the intent is caught and reported as the target
        // app being missing.
        try {
            // 检测图片路径是否为空
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.err("分享失败！");
            } else {
                Uri imgUri = Uri.fromFile(new File(imgPath));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imgUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
                }
                Intent picIntent = new Intent();
                picIntent.setAction(Intent.ACTION_SEND);
                picIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                picIntent.setType("image/*");
                // The explicit component fixes which activity receives the image, with the chooser
                // wrapped around it.
                picIntent.setComponent(new ComponentName(packageName, activityName));
                picIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(picIntent, "分享到");
                // The chooser is the intent actually started, so it needs NEW_TASK too.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(chooser);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("请先安装对应的目标APP！");
        }
    }

    /*截图识别文字*/
    private void ocrText(OnOcrListener ocrListener) {
        // Lets the user select a screen region, stores it as a PNG in the app's private files
        // directory, runs OCR on it, and reports through ocrListener.
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isOK, Bitmap bitmap) {
                if (isOK) {
                    try {
                        /*截图成功，创建对应路径的图片文件*/
                        File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        // Creates the parent directory and an empty file first if the file does
                        // not exist yet.
                        if (!file.exists()) {
                            new File(file.getParent()).mkdirs();
                            file.createNewFile();
                        }
                        /*保存到指定的图片路径*/
                        String imgPath = ImgUtil.saveBitmpToFile(bitmap, file);

                        /*开始OCR识别文字，结果按照规范返回，isOK代表是否识别成功  imgPath代表识别成功的图片路径 resultStr代表识别到的结果 */
                        OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                            @Override
                            public void result(String resultStr) {
                                if (ocrListener != null) {
                                    ocrListener.result(true, imgPath, resultStr);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (ocrListener != null) {
                            ocrListener.result(false, "", "");
                        }
                    }
                } else {
                    if (ocrListener != null) {
                        ocrListener.result(false, "", "");
                    }
                }
            }
        });

    }

    /*自定义回调接口*/
    public interface OnOcrListener {
        /**
         * On failure, imgPath and resultStr are empty strings, never null.
         */
        void result(boolean isOK, String imgPath, String resultStr);
    }


    /**
     * 设置剪切板内容
     *
     * @param context
     * @param text
     */
    public void setCopyText(Context context, String text) {
        // Copies text as plain-text ClipData labelled "Label"; any exception, such as from a null
        // context, is printed and otherwise ignored.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData1 = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(mClipData1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*微信扫一扫*/
    public void wxZxing(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when WeChat is not installed, so putExtra
            // throws and the catch shows the install toast.
            mIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装微信！");
        }
    }

    /*支付宝扫一扫*/
    public void zfbZxing(Context context) {
        try {
            // If no installed app handles this scheme, startActivity throws
            // ActivityNotFoundException, which leads to the install toast.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }


    /*网页*/
    public void openWeb(Context context, String actionData) {
        // actionData is used as the full URI; a null value or no app able to view it ends in the
        // failure toast.
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(actionData));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("网页打开失败！");
        }
    }


    /*电话拨打唤醒*/
    public void call(Context context, String actionData) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission; any failure,
        // including a SecurityException, is only printed, with no toast.
        try {
            mIntent = new Intent(Intent.ACTION_CALL);
            // actionData is the bare number, so "123" becomes "tel:123".
            Uri data = Uri.parse("tel:" + actionData);
            mIntent.setData(data);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the device's gallery app through CATEGORY_APP_GALLERY, with NEW_TASK for a
     * non-activity context.
     */
    private void openPhoto() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_GALLERY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    /*区域截图*/
    private void cutRect() {
        // On success the region is saved to a new file and shown in a bottom image dialog; a
        // failed capture is ignored.
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isOk, Bitmap bitmap) {
                if (isOk) {
                    LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), ImgUtil.saveBitmpToNewFile(bitmap));
                }
            }
        });
    }

    /*全屏截图*/
    private void cutFull() {
        // Same as cutRect but captures the whole screen, and the second argument is the listener.
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isOk, Bitmap bitmap) {
                if (isOk) {
                    LayoutDialogUtil.buttomImgDialog(MyApp.getContext(), ImgUtil.saveBitmpToNewFile(bitmap));
                }
            }
        });
    }

    /*截图并打码*/
    private void cutFullAndMa() {
        // Saves the full-screen capture, then opens the mosaic editor on that file path.
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isOk, Bitmap bitmap) {
                if (isOk) {
                    String imgPath = ImgUtil.saveBitmpToNewFile(bitmap);
                    Intent intent = new Intent(MyApp.getContext(), ProMosaicViewActivity.class);
                    intent.putExtra("imgPath", imgPath);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts a VIEW intent for any URI string, whether a web link or an app scheme; an unparseable
     * or unhandled value ends in the unsupported-shortcut toast.
     */
    public void openUrlScheme(Context context, String actionData) {
        try {
            Uri uri = Uri.parse(actionData);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("不支持此快捷方式！");
        }
    }

}
