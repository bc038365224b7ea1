/*
 * Shows the last recognised text from DataUtil.ocrResult in an editable field, and the source
 * image when asked; the copy button takes whatever the field holds at that moment, user edits
 * included.
 */
package com.telvalix.xzmshakequick.OCR;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xzmshakequick.Activity.BaseActivity;
import com.telvalix.xzmshakequick.R;
import com.telvalix.xzmshakequick.Sharke.ActionUtils;
import com.telvalix.xzmshakequick.Util.DataUtil;

/**
 * OCR result: the captured image (when extra "showJiao" is true) and the recognised text, which
 * can be edited and copied.
 */
public class OCRResultActivity extends BaseActivity {
    private EditText mIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);
        initTitleBar();
        ImageView img = (ImageView) findViewById(R.id.id_img);
        mIdText = (EditText) findViewById(R.id.id_text);
        /*截图显示与否*/
        String imgPath = getIntent().getStringExtra("imgPath");
        // The image is shown only when the flag is true and a path was passed; in every other case
        // the view is removed from the layout.
        if (getIntent().getBooleanExtra("showJiao", false) && imgPath != null) {
            img.setImageBitmap(BitmapFactory.decodeFile(imgPath));
        } else {
            img.setVisibility(View.GONE);
        }
        mIdText.setText(DataUtil.ocrResult);
        findViewById(R.id.id_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so edits made after the screen opened are what
                // gets copied.
                ActionUtils.getInstance().setCopyText(OCRResultActivity.this, mIdText.getText().toString());
                ToastUtil.success("复制成功！");
            }
        });
    }
}
