/*
 * Shows the text from DataUtil.ocrResult next to its English translation from TranslateClient, and
 * copies the translation through ActionUtils. That text has to be set before the screen opens. The
 * translation is done synchronously inside onCreate.
 */
package com.telvalix.xzmshakequick.OCR;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Sharke.ActionUtils;
import com.telvalix.xzmshakequick.Util.DataUtil;

import stubs.translate.TranslateClient;

/**
 * Translation screen: the recognised text (DataUtil.ocrResult) and its translation, with copy.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        initTitleBar();
        ((TextView) findViewById(R.id.id_text)).setText(DataUtil.ocrResult);
        /*翻译成英文*/
        final String result = TranslateClient.translate(DataUtil.ocrResult, "en");
        ((TextView) findViewById(R.id.id_result)).setText(result);
        findViewById(R.id.id_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the translation that was computed once in onCreate.
                ActionUtils.getInstance().setCopyText(LanguageActivity.this, result);
                ToastUtil.success("复制成功！");
            }
        });
    }
}
