package com.telvalix.xzmshakequick.Activity;

import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xzmshakequick.Notic.NoticEnum;
import com.telvalix.xzmshakequick.Notic.NoticManager;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.DataUtil;

/**
 * 设置页面: the switch of the shake notification.
 */
public class AppSettingActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private MyNameDetailView mIdShakeNotic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdShakeNotic = (MyNameDetailView) findViewById(R.id.id_shake_notic);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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

        mIdShakeNotic.setChecked(DataUtil.getShakeShowNotic(this));
        mIdShakeNotic.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onChecked(boolean isChecked) {
                DataUtil.setShakeShowNotic(AppSettingActivity.this, isChecked);
                if (isChecked) {
                    NoticManager.getInstance().show(NoticEnum.ShakeNotic);
                }
            }
        });
    }
}
