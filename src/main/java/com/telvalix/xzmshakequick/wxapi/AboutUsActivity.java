/*
 * Shows the about page: after the base setup and title bar, the version label is filled once from
 * the installed package's version name through PhoneUtil.
 */
package com.telvalix.xzmshakequick.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.R;

/**
 * 关于我们: icon, name and version of the app.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar();
        TextView idVersion = (TextView) findViewById(R.id.id_version);

        // PhoneUtil.getVersion returns an empty string on failure, so the label then shows only
        // its prefix.
        idVersion.setText("版本号：" + PhoneUtil.getVersion());
    }
}
