/*
 * Offers account deletion behind a confirm dialog: only a confirm clears the stored sign-in
 * through YYPaySDK, shows a success toast and closes the page, while cancel leaves everything as
 * it was.
 */
package com.telvalix.xzmshakequick.wxapi;

import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.LayoutDialogUtil;

/**
 * Stand-in for the delete-user page: deleting ends the local sign-in.
 */
public class DelUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_user);
        initTitleBar();

        findViewById(R.id.id_bt_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutDialogUtil.showSureDialog(DelUserActivity.this, "温馨提示", "注销后账号数据将无法恢复，确定注销么？", true, true, "取消", "注销", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        // loginOut removes session, loginTime, loginByWx and the nickname and
                        // image keys but not vip or offTime, so a later checkLogin sees no session
                        // while membership entries remain.
                        if (isConfirm) {
                            YYPaySDK.getInstance().loginOut();
                            ToastUtil.success("注销成功");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
