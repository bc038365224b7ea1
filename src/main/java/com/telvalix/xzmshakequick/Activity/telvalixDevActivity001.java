/*
 * Developer screen that writes the package name, app version, debuggable flag, number of stored
 * bindings and configured host into one text view.
 */
package com.telvalix.xzmshakequick.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.telvalix.xzmshakequick.AD.ADSDK;
import com.telvalix.xzmshakequick.Bean.SQL.BindBeanSqlUtil;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.DebugUtli;
import com.telvalix.xzmshakequick.wxapi.PhoneUtil;

/**
 * 开发者页面 (debug builds only): lists a few debug facts.
 */
public class telvalixDevActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);
        initTitleBar();
        TextView idInfo = (TextView) findViewById(R.id.id_info);

        // The binding count loads every row from the database on the main thread each time the
        // screen is created, only to take the list size.
        idInfo.setText("包名：" + getPackageName()
                + "\n版本：" + PhoneUtil.getVersion()
                + "\n调试版：" + DebugUtli.isDebugVersion(this)
                + "\n绑定数：" + BindBeanSqlUtil.getInstance().searchAll().size()
                + "\nHOST：" + ADSDK.HOST);
    }
}
