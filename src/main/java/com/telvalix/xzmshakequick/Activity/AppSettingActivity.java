/*
 * Settings screen that shows the stored shake-notification switch and writes each change back
 * through DataUtil. Turning the switch on also posts the ongoing shake notification through
 * NoticManager. Turning it off only stores false and leaves a notification that is already shown
 * in place.
 */
package com.telvalix.xzmshakequick.Activity;

import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.telvalix.xzmshakequick.Notic.NoticEnum;
import com.telvalix.xzmshakequick.Notic.NoticManager;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Util.DataUtil;

/**
 * 设置页面: the switch of the shake notification.
 */
public class AppSettingActivity extends BaseActivity {
    private MyNameDetailView mIdShakeNotic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        initTitleBar();
        mIdShakeNotic = (MyNameDetailView) findViewById(R.id.id_shake_notic);

        // The switch starts from the stored value, which is false if it was never set.
        mIdShakeNotic.setChecked(DataUtil.getShakeShowNotic(this));
        mIdShakeNotic.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onChecked(boolean isChecked) {
                // The value is stored before the notification is shown, so the setting persists
                // even if showing the notification fails.
                DataUtil.setShakeShowNotic(AppSettingActivity.this, isChecked);
                if (isChecked) {
                    NoticManager.getInstance().show(NoticEnum.ShakeNotic);
                }
            }
        });
    }
}
