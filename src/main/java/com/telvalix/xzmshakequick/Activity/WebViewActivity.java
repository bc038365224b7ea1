/*
 * Screen that loads a web page inside the app's title-bar layout with JavaScript enabled, and
 * keeps links followed from the page in the same WebView.
 */
package com.telvalix.xzmshakequick.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xzmshakequick.R;

/**
 * 网页页面: shows extra "title" and loads extra "url".
 */
public class WebViewActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private WebView mIdWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // This has to come after setContentView because initTitleBar looks the bar up in the
        // inflated layout.
        mIdTitleBar = initTitleBar();
        mIdWebview = (WebView) findViewById(R.id.id_webview);

        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));

        mIdWebview.getSettings().setJavaScriptEnabled(true);
        /*链接在本页面打开*/
        mIdWebview.setWebViewClient(new WebViewClient());
        mIdWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
