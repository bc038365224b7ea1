/*
 * Base activity whose initTitleBar wires the layout's title bar so its back button finishes the
 * screen, then returns the bar for further setup.
 */
package com.telvalix.xzmshakequick.Activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xzmshakequick.R;

/**
 * 所有页面的基类 (base of every screen of the app).
 */
public class BaseActivity extends AppCompatActivity {

    /*标题栏 id_title_bar：返回键关闭页面*/
    protected TitleBarView initTitleBar() {
        // Callers must call this after setContentView, with a layout that contains id_title_bar;
        // otherwise findViewById finds no bar.
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.id_title_bar);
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
        return titleBarView;
    }
}
