/*
 * Signs the user in on this device with one tap: the button writes a new session ID and the
 * current time through YYPaySDK.loginLocal, shows a success toast and closes the page.
 */
package com.telvalix.xzmshakequick.wxapi;

import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.R;

/**
 * Stand-in for the sign-in page: one local device sign-in through YYPaySDK.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBar();

        findViewById(R.id.id_bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loginTime stored here is what HttpUtilXYPro measures against its 30-day
                // limit.
                YYPaySDK.loginLocal(LoginActivity.this);
                ToastUtil.success("登录成功");
                finish();
            }
        });
    }
}
