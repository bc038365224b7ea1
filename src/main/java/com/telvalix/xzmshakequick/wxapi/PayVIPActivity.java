/*
 * Shows the membership state and a buy button: the label reads the vip flag from YYPaySDK once at
 * creation, and the button only shows an unavailable-service warning, so nothing on this page
 * changes the flag.
 */
package com.telvalix.xzmshakequick.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.R;

/**
 * Stand-in for the membership page: there is no payment service, so buying answers unpaid.
 */
public class PayVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip);
        initTitleBar();
        TextView idState = (TextView) findViewById(R.id.id_state);

        // Read only in onCreate, so a flag changed while the page is open shows after the page is
        // recreated.
        idState.setText(YYPaySDK.getVip(this) ? "会员用户" : "普通用户");
        findViewById(R.id.id_bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.warning("支付服务暂不可用");
            }
        });
    }
}
