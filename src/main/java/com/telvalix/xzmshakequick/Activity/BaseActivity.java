package com.telvalix.xzmshakequick.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类 (base of every screen of the app).
 */
public class BaseActivity extends AppCompatActivity {
}
