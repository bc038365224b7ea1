package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * Replaces the maker's bottom-sheet header: 取消, a title (app:yyTitle) and 确定, built in code.
 */
public class MyButtomView extends RelativeLayout {
    private TextView mTitle;
    private onItemClickListener mListener;

    public MyButtomView(Context context) {
        this(context, null);
    }

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyButtomView);
        String title = a.getString(R.styleable.MyButtomView_yyTitle);
        a.recycle();

        TextView cancel = text("取消", Color.GRAY, ALIGN_PARENT_LEFT);
        mTitle = text(title, Color.BLACK, CENTER_IN_PARENT);
        TextView sure = text("确定", Color.rgb(0x21, 0x96, 0xF3), ALIGN_PARENT_RIGHT);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick(v);
                }
            }
        });
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSureClick(v);
                }
            }
        });
    }

    private TextView text(String s, int color, int rule) {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(16 * dp, 0, 16 * dp, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp);
        lp.addRule(rule);
        addView(tv, lp);
        return tv;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }
}
