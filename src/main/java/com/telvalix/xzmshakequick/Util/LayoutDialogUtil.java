/*
 * Builds and shows the app's dialogs: one- and two-field text input sheets, one-button and yes/no
 * prompts, bottom menus as a grid or a list, a help sheet, a full-screen image viewer with save
 * and share, and a list of stored bindings. Five static factory methods create a Dialog, set its
 * window gravity, size and, in some cases, overlay type, and show it before returning it, so
 * callers look up views on a dialog that is already on screen. Static fields hold the last dialog
 * of each kind. Each method that uses one of these fields first dismisses a dialog that is still
 * showing, then replaces the field, and the click handlers dismiss through that same field.
 * Results go back through small callback interfaces, and the binding list instead posts the chosen
 * BindBean on the default EventBus.
 */
package com.telvalix.xzmshakequick.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Bean.SQL.BindBean;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Sharke.ShakeFloatEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义的各种弹窗
 */

public class LayoutDialogUtil {
    /**
     * MenuAdapter, MenuListAdapter and ShakeActionAdapter are non-static inner classes, so they
     * can only be created from an instance such as this one; that is why the menu and binding-list
     * methods are reached through getInstance().
     */
    private static final LayoutDialogUtil instance = new LayoutDialogUtil();
    /**
     * Holds the dialog from sureDialog. Each call replaces it after dismissing one that is still
     * showing, and its sure handler dismisses through this field.
     */
    private static Dialog mDialog;
    /**
     * Shared by buttomMenuDialog, buttomMenuListDialog and buttomImgDialog, so opening any of them
     * dismisses whichever of them is showing. The row click handlers in the menu adapters dismiss
     * whatever this field holds at the time of the click.
     */
    private static Dialog mDialogButtom;
    /**
     * Used only by buttomHelp; because the class has a single instance, it behaves like the static
     * fields.
     */
    private Dialog mDialogHelp;
    /**
     * Holds the dialog from showSureDialog. The local variables named dialog in edit and editTwo
     * shadow it and leave it untouched.
     */
    private static Dialog dialog;
    /**
     * Holds the binding list sheet from showShakeList. ShakeActionAdapter's play and delete paths
     * dismiss through it.
     */
    private static Dialog dialogShake;





    public static LayoutDialogUtil getInstance() {
        return instance;
    }

    private LayoutDialogUtil() {

    }

    /**
     * Shows a bottom sheet with one EditText whose input type is inputType, for example
     * InputType.TYPE_CLASS_TEXT. On sure, empty text shows a warning toast and skips the callback;
     * otherwise method.edit receives the text. Any exception while the sheet is built is printed
     * and swallowed, so the caller gets no signal that it failed.
     */
    public void edit(final Context context, final int inputType, final String title, final String hint, final String defText, final EditMethod method) {
        try {
            final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_tool_edit);
            final EditText editText = dialog.findViewById(R.id.editText);
            final MyButtomView id_my_buttomview = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
            editText.setInputType(inputType);

            // Concatenating with an empty string turns a null title or hint into the text "null"
            // rather than passing null to the view.
            id_my_buttomview.setTitle(title + "");
            editText.setHint(hint + "");
            // Prefilled text gets the cursor at its end; for "abc", setSelection(3) places it
            // after the c.
            if(!TextUtils.isEmpty(defText)){
                editText.setText(defText);
                editText.setSelection(defText.length());
            }
            editText.setFocusable(true);
            editText.requestFocus();
            id_my_buttomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View view) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View view) {
                    // The sheet is dismissed before the text is checked, so an empty entry closes
                    // it with only a toast, and the user must reopen it to try again.
                    dialog.dismiss();

                    String edit = editText.getText().toString();
                    if (TextUtils.isEmpty(edit)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    }

                    // A null method is allowed; the entered text is then dropped.
                    if (method != null) {
                        method.edit(edit);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可设置密码的窗口
     * @param context
     * @param title
     * @param hint
     * @param hint2
     * @param defText
     * @param defText2
     * @param inputType1
     * @param inputType2
     * @param method
     */
    public void editTwo(final Context context, final String title, final String hint, final String hint2, final String defText, final String defText2, final int inputType1, final int inputType2, final EditUserNameMethod method) {
        // Each field has its own hint, default text and input type, so the second field can be a
        // password type. The callback runs only when both fields are non-empty; if either is
        // empty, the same warning toast appears and nothing is passed on.
        try {
            final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_tool_edit_username_layout);
            final EditText editText = dialog.findViewById(R.id.editText_name);
            final EditText editText2 = dialog.findViewById(R.id.editText_password);
            final MyButtomView id_my_buttomview = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
            // Unlike edit, the title and hints are passed as they are, so null values reach the
            // views unchanged.
            id_my_buttomview.setTitle(title);
            editText.setHint(hint);
            editText2.setHint(hint2);
            editText.setInputType(inputType1);
            editText2.setInputType(inputType2);

            if(!TextUtils.isEmpty(defText)){
                editText.setText(defText);
                editText.setSelection(defText.length());
            }

            if(!TextUtils.isEmpty(defText2)){
                editText2.setText(defText2);
                editText2.setSelection(defText2.length());
            }

            // Opening the keyboard is posted to the EditText's queue, so it runs on the UI thread
            // after the current setup code returns and the shown sheet has laid out its field.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    KeyBordUtils.openKeybord(context,editText);
                }
            });






            // Closing the keyboard here covers every way out: cancel, sure, back, or any other
            // dismissal.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    KeyBordUtils.closeKeybord(editText);
                }
            });
            id_my_buttomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View view) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View view) {
                    // As in edit, the sheet closes before validation, so a missing field ends with
                    // a toast and a closed sheet.
                    dialog.dismiss();

                    String edit = editText.getText().toString();
                    String edit1 = editText2.getText().toString();
                    if (TextUtils.isEmpty(edit) || TextUtils.isEmpty(edit1)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    }

                    if (method != null) {
                        // The values arrive in field order: the first field's text, then the
                        // second field's.
                        method.edit(edit, edit1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sureDialog(Context context, String title, String detail, int imgID, final setOnSureListener sureListener) {

        // A centred prompt with one button. A context that is a MyApp instance gets the overlay
        // window from createSysDailog, and any other context gets the plain window from
        // createDailog. A still-showing previous prompt is closed first.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (context instanceof MyApp) {

            mDialog = createSysDailog(context, R.layout.dialog_tool_sure_normal);
        } else {

            mDialog = createDailog(context, R.layout.dialog_tool_sure_normal);
        }
        // The dialog is cancelable, so the back key closes it without calling sureListener; the
        // listener hears only the sure button.
        mDialog.setCancelable(true);
        TextView tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) mDialog.findViewById(R.id.tv_content);
        ImageView iv_image = (ImageView) mDialog.findViewById(R.id.id_img);
        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_content.setText(detail);
        // An imgID of 0 hides the image; any other value is loaded as a resource through Glide
        // into the same view.
        if (imgID == 0) {
            iv_image.setVisibility(View.GONE);
        } else {
            iv_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgID).into(iv_image);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses through the static field, which holds this dialog unless a later
                // sureDialog call has replaced it.
                mDialog.dismiss();
                if (sureListener != null) {
                    sureListener.sureClick(true);
                }

            }
        });

    }

    /**
     * Called only by sureDialog's single button, always with true.
     */
    public interface setOnSureListener {
        void sureClick(boolean bl);
    }




    //======================================dialog==========================================
    public void buttomMenuDialog(final Context context, List<MenuBean> list, final OnMenuClickListener onMenuClickListener, boolean isRed) {
        // Grid menu sheet: MenuAdapter turns each MenuBean into one cell. Tapping a cell dismisses
        // the sheet and reports its index, and the cancel text reports -1, so callers switch on 0
        // to size-1 and treat -1 as cancel.
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }
        mDialogButtom = createBottomDailog(context, R.layout.dialog_tool_chose_method);
        GridView id_gridview = (GridView) mDialogButtom.findViewById(R.id.id_gridview);
        TextView id_cancel = (TextView) mDialogButtom.findViewById(R.id.id_cancel);

        // The list is not copied; the adapter reads the caller's list, which must not be null,
        // because getCount calls size() on it.
        id_gridview.setAdapter(new MenuAdapter(context, list, onMenuClickListener, isRed));
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();
                if (onMenuClickListener != null) {
                    onMenuClickListener.click(-1);
                }
            }
        });
    }


    /**
     * Same contract as buttomMenuDialog, but the entries are rows in a ListView built by
     * MenuListAdapter: a tap reports the row index and cancel reports -1.
     */
    public void buttomMenuListDialog(final Context context, List<MenuBean> list, final OnMenuClickListener onMenuClickListener, boolean isRed) {
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }
        mDialogButtom = createBottomDailog(context, R.layout.dialog_tool_chose_list);
        ListView id_gridview = (ListView) mDialogButtom.findViewById(R.id.id_listview);
        TextView id_cancel = (TextView) mDialogButtom.findViewById(R.id.id_cancel);

        id_gridview.setAdapter(new MenuListAdapter(context, list, onMenuClickListener, isRed));
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();
                if (onMenuClickListener != null) {
                    onMenuClickListener.click(-1);
                }
            }
        });
    }

    /**
     * Bottom sheet showing a title and a body text with one close control; it calls back to no
     * one.
     */
    public void buttomHelp(Context context,String title, String detail, boolean isRed) {
        if (mDialogHelp != null && mDialogHelp.isShowing()) {
            mDialogHelp.dismiss();
        }
        mDialogHelp = createBottomDailog(context, R.layout.dialog_tool_show_help);
        TextView tv_title  = (TextView) mDialogHelp.findViewById(R.id.tv_title);
        TextView id_text_detail  = (TextView) mDialogHelp.findViewById(R.id.id_text_detail);
        TextView id_cancel = (TextView) mDialogHelp.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        id_text_detail.setText(detail);
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogHelp.dismiss();
            }
        });
    }


    public interface EditDelayMethod {
        void edit(int delay, boolean retry);
    }

    /**
     * Receives the non-empty text from edit.
     */
    public interface EditMethod {
        void edit(String string);
    }
    /**
     * Receives editTwo's two non-empty values: the first field's text, then the second field's.
     */
    public interface EditUserNameMethod {
        void edit(String edit,String edit1);
    }

    /**
     * Centred, wrap-content dialog with the dialog_bg background, shown before it is returned. If
     * any step throws, the exception is printed and the Dialog is still returned, possibly not
     * shown.
     */
    public static Dialog createDailog(Context mContext, int layout) {
        Dialog mDialog = new Dialog(mContext);
        try {
            // requestWindowFeature must come before setContentView; Android rejects feature
            // requests once content has been added.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layout);
            Window window = mDialog.getWindow();
            // SOFT_INPUT_STATE_UNCHANGED leaves the keyboard as it was when the dialog appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            // The attributes are read here, changed below, and written back with setAttributes;
            // the size changes take effect only at that write.
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    public static Dialog createSysDailog(Context mContext, int layout) {
        Dialog mDialog = new Dialog(mContext);
        // When YYPerUtils.hasOp() is false, openOp() is called, and the dialog is then built and
        // shown straight away, with nothing waiting on the result. If show() throws, the catch
        // prints it and an unshown dialog is returned.
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layout);
            Window window = mDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);


            // From API 26 (O), app overlays must use TYPE_APPLICATION_OVERLAY; TYPE_SYSTEM_ALERT
            // covers older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    public static Dialog createBottomDailog(Context mContext, int layout) {
        // Full-width sheet anchored at the bottom in ActionSheetDialogStyle. The hasOp check and
        // the overlay window type apply only when the context is a MyApp instance; every other
        // context gets an ordinary window.
        Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        if (mContext instanceof MyApp && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layout);
            Window window = mDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);

            if (mContext instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }


            // MATCH_PARENT width with WRAP_CONTENT height makes a strip across the bottom that is
            // only as tall as its layout.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mDialog.show();
            // After show, clearing FLAG_ALT_FOCUSABLE_IM and setting STATE_ALWAYS_VISIBLE replace
            // the UNCHANGED mode set above, so text fields in the sheet can bring up the keyboard.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    public static Dialog createBottomDailogMatchParent(Context mContext, int layout) {
        // Same as createBottomDailog except that the height is also MATCH_PARENT, so the sheet
        // fills the screen; buttomImgDialog uses it for the image viewer.
        Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        if (mContext instanceof MyApp && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layout);
            Window window = mDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);

            if (mContext instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            mDialog.show();
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    public static Dialog tipDailog(Context mContext, int layout, boolean isAlertDialog) {
        // Bottom full-width dialog in ActionSheetDialogToast style. The caller chooses overlay
        // mode with isAlertDialog instead of having it follow from the context type. No keyboard
        // flags are changed after show.
        Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogToast);
        if (isAlertDialog && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layout);
            Window window = mDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);

            if (isAlertDialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * One menu entry: a drawable resource id, where 0 hides the icon in MenuAdapter, a label shown
     * by both menu adapters, and a detail text.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Receives the tapped index, or -1 when the menu's cancel control is used.
     */
    public interface OnMenuClickListener {
        void click(int p);
    }

    /**
     * Grid adapter for buttomMenuDialog. getView ignores the recycled view and inflates a new cell
     * for every call.
     */
    public class MenuAdapter extends BaseAdapter {
        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context context, List<MenuBean> menuList, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            mContext = context;
            mList = menuList;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int positon, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(mContext, R.layout.base_item_bottom_menu, null);
            TextView id_name = (TextView) inflate.findViewById(R.id.id_name);
            ImageView iv_img = (ImageView) inflate.findViewById(R.id.id_img);
            MenuBean menuBean = mList.get(positon);
            // A null name shows as "null" because of the concatenation with an empty string.
            id_name.setText(menuBean.getName() + "");
            int img = menuBean.getImg();
            if (img == 0) {
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                try {
                    // Glide is started with the app context rather than mContext. A failure here
                    // is printed, and the cell is returned without its icon.
                    Glide.with(MyApp.getContext()).load(img).into(iv_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The whole cell is clickable. It dismisses the shared mDialogButtom before reporting
            // positon, so the listener runs after the sheet has closed.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(positon);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * List counterpart of MenuAdapter. It shows only the name; the icon is not displayed.
     */
    public class MenuListAdapter extends BaseAdapter {
        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuListAdapter(Context context, List<MenuBean> menuList, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            mContext = context;
            mList = menuList;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int positon, View view, ViewGroup viewGroup) {
            // Same click contract as MenuAdapter: dismiss mDialogButtom, then report the row
            // index.
            View inflate = View.inflate(mContext, R.layout.base_item_bottom_list, null);
            TextView id_name = (TextView) inflate.findViewById(R.id.id_name);
            MenuBean menuBean = mList.get(positon);
            id_name.setText(menuBean.getName() + "");
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(positon);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * Receives true from the sure button and false from cancel.
     */
    public interface OnResultClickListener {
        void result(boolean isSave);
    }

    public static void showSureDialog(final Context context, String title, String detail, boolean isDetailRed, boolean isCenter, String cancelText, String sureText, final OnResultClickListener resultClickListener) {
        // Two-button modal. It picks the overlay or the plain window by context type, as
        // sureDialog does. isDetailRed colours the body red and isCenter centres it. Any exception
        // is printed and swallowed; nothing then appears and the listener is never called.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (context instanceof MyApp) {
                dialog = createSysDailog(context, R.layout.dialog_tool_sure);
            } else {
                dialog = createDailog(context, R.layout.dialog_tool_sure);
            }
            // The dialog is not cancelable, so back does not close it, and every close goes
            // through a button that reports true or false.
            dialog.setCancelable(false);
            final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            final TextView tv_content = (TextView) dialog.findViewById(R.id.id_content);

            final TextView id_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            final TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
            tv_title.setText(title);
            tv_content.setText(detail);
            if (isDetailRed) {
                tv_content.setTextColor(Color.RED);
            }
            if (isCenter) {
                tv_content.setGravity(Gravity.CENTER);
            }
            id_cancel.setText(cancelText);
            tv_sure.setText(sureText);
            id_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    if (resultClickListener != null) {
                        resultClickListener.result(false);
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (resultClickListener != null) {
                        resultClickListener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /********************************************************************************************************/

    /**
     * 查看/快捷入口
     *
     * @param context
     */
    public void showShakeList(final Context context) {
        // Branches on the count of stored bindings. With none, it opens ShakeFloatEditActivity and
        // shows a warning toast. With exactly one, it posts that BindBean on the default EventBus
        // without any dialog. With two or more, it opens a bottom sheet listing them, so three
        // stored rows give a three-row list.
        final List<BindBean> bindList = BindBeanSqlUtil.getInstance().searchAll();
        if (bindList.size() == 0) {
            Intent intent = new Intent(MyApp.getContext(), ShakeFloatEditActivity.class);
            // The activity is started from the app context rather than an activity, and Android
            // requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
            ToastUtil.warning("请先绑定一个快捷方式！");
        } else if (bindList.size() == 1) {
            // Subscribers to BindBean get the same event as a tap on a play control in the list.
            EventBus.getDefault().post(bindList.get(0));
        } else {
            try {
                if (dialogShake != null && dialogShake.isShowing()) {
                    dialogShake.dismiss();
                }
                dialogShake = createBottomDailog(context, R.layout.dialog_tool_shake_list);
                ImageView id_back = (ImageView) dialogShake.findViewById(R.id.id_back);
                ListView id_listview = dialogShake.findViewById(R.id.id_listview);
                id_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialogShake.dismiss();

                    }
                });
                // The adapter holds the list returned by searchAll without copying it, and a
                // delete removes entries from it.
                ShakeActionAdapter shakeActionAdapter = new ShakeActionAdapter(bindList);
                id_listview.setAdapter(shakeActionAdapter);
                id_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogShake.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public static void buttomImgDialog(Context context, final String imgPath) {
        // Full-screen viewer for an image file, with exit, save and share. It shares mDialogButtom
        // with the menus, so it replaces any open menu sheet.
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
            mDialogButtom = null;
        }
        mDialogButtom = createBottomDailogMatchParent(context, R.layout.dialog_show_img);
        PhotoView id_photo_view = mDialogButtom.findViewById(R.id.id_photo_view);
        Uri uri = Uri.fromFile(new File(imgPath));
        // From API 24 (N), the viewer gets a content Uri from FileProvider with the authority set
        // to the package name followed by .fileprovider. getUriForFile throws
        // IllegalArgumentException for a path outside that provider's configured roots, and
        // nothing here catches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));//通过FileProvider创建一个content类型的Uri
        }
        id_photo_view.setImageURI(uri);
        LinearLayout bt_exit = mDialogButtom.findViewById(R.id.bt_exit);
        LinearLayout bt_share = mDialogButtom.findViewById(R.id.bt_share);
        LinearLayout bt_save = mDialogButtom.findViewById(R.id.bt_save);
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mDialogButtom.dismiss();

            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The viewer closes first; noticSystem then runs on the UI thread, and its boolean
                // picks the success or error toast.
                mDialogButtom.dismiss();
                // noticSystem reports whether the image reached the media store.
                if (noticSystem(imgPath)) {
                    ToastUtil.success("已保存到系统相册！");
                } else {
                    ToastUtil.err("保存失败！");
                }


            }
        });
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share receives the same path and builds its own Uri the same way.
                mDialogButtom.dismiss();
                share(imgPath);
            }
        });
    }

    /**
     * Copies the file into the media store, then asks the scanner to index the original path,
     * which it takes as a file URI. Returns false when the insert failed; the scan broadcast still
     * goes out.
     */
    public static boolean noticSystem(String path) {
        boolean saved = false;
        try {
            File file = new File(path);
            try {
                // insertImage returns the new entry's content Uri as a string, or null; a null
                // result, or an exception caught below, leaves saved false.
                saved = MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null) != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    private static void share(String mSaveImgPath) {

        // A null or empty path shows an error toast and returns before any intent is built.
        if (TextUtils.isEmpty(mSaveImgPath)) {
            ToastUtil.err("分享失败！");
            return;
        }
        // The Uri is chosen as in buttomImgDialog: a file Uri before API 24 and a FileProvider
        // content Uri from then on.
        Uri imageUri = Uri.fromFile(new File(mSaveImgPath));
        //由文件得到uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(mSaveImgPath));//通过FileProvider创建一个content类型的Uri
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");  //分享图片
        // Both the share intent and the chooser carry FLAG_ACTIVITY_NEW_TASK, because they are
        // started from the app context.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent mIntent = Intent.createChooser(shareIntent, "分享到");
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(mIntent);


    }




    /**
     * Adapter for the binding list sheet. Each row shows the icon decoded from getBindIcon by
     * ImgUtil.stringToBitMap, the binding name, a play control and a more control.
     */
    public class ShakeActionAdapter extends BaseAdapter {
        private List<BindBean> mList;

        public ShakeActionAdapter(List<BindBean> bindList) {
            mList = bindList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(MyApp.getContext(), R.layout.item_shake_float, null);
            RoundedImageView id_icon = (RoundedImageView) inflate.findViewById(R.id.id_icon);
            final TextView id_name = (TextView) inflate.findViewById(R.id.id_name);
            ImageView id_more = (ImageView) inflate.findViewById(R.id.id_more);
            ImageView id_play = (ImageView) inflate.findViewById(R.id.id_play);
            final BindBean bindBean = mList.get(position);
            Glide.with(MyApp.getContext()).load(ImgUtil.stringToBitMap(bindBean.getBindIcon())).into(id_icon);
            id_name.setText(bindBean.getBindName());
            // Play closes the sheet and posts this row's BindBean, the same event showShakeList
            // sends when only one binding exists.
            id_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogShake.dismiss();
                    EventBus.getDefault().post(bindBean);
                }
            });
            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More opens a grid menu where index 0 renames and index 1 deletes; cancel
                    // reports -1, which matches neither case and does nothing.
                    List<MenuBean> list = new ArrayList<>();
                    list.add(new MenuBean(R.drawable.mm_edit, "修改名称", null));
                    list.add(new MenuBean(R.drawable.mm_del, "删除动作", null));
                    // This menu lives in mDialogButtom, a different field from dialogShake, so the
                    // binding list stays open underneath it.
                    getInstance().buttomMenuDialog(MyApp.getContext(), list, new OnMenuClickListener() {
                        @Override
                        public void click(int p) {
                            switch (p) {
                                case 0:
                                    // Rename prefills the current name. The callback updates the
                                    // row text and the bean, then saves the bean through
                                    // BindBeanSqlUtil.add.
                                    getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "修改名称", "请输入名称", bindBean.getBindName(), new EditMethod() {
                                        @Override
                                        public void edit(String string) {
                                            id_name.setText(string);
                                            bindBean.setBindName(string);
                                            BindBeanSqlUtil.getInstance().add(bindBean);
                                        }
                                    });
                                    break;
                                case 1:
                                    // Delete removes the database row by id, then the entry at
                                    // position. While rows remain, notifyDataSetChanged redraws
                                    // the list; when the last one is removed, the whole sheet is
                                    // dismissed. Deleting one of two rows, for example, leaves one
                                    // row with the sheet still open.
                                    BindBeanSqlUtil.getInstance().delByID(bindBean.getBindID());
                                    mList.remove(position);
                                    if(mList.size()>0){
                                        notifyDataSetChanged();
                                    }else {
                                        dialogShake.dismiss();
                                    }
                                    ToastUtil.success("删除成功！");
                                    break;
                            }
                        }
                    }, false);
                }
            });

            return inflate;
        }
    }
}
