package com.telvalix.xzmshakequick.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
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
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.id_title_bar);
        TextView idVersion = (TextView) findViewById(R.id.id_version);
        titleBarView.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });

        idVersion.setText("版本号：" + PhoneUtil.getVersion());
    }
}
