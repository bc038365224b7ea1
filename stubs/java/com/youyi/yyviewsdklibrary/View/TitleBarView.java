package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * Replaces the maker's title bar: back button, centred title (app:yyTitle) and a menu button
 * (app:yyMenu, shown only when given), built in code.
 */
public class TitleBarView extends RelativeLayout {
    private onItemClickListener mListener;
    private TextView mTitleView;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        String title = a.getString(R.styleable.TitleBarView_yyTitle);
        String menu = a.getString(R.styleable.TitleBarView_yyMenu);
        a.recycle();
        setMinimumHeight(dp(48));

        final TextView back = text("返回", 15, ALIGN_PARENT_LEFT);
        final TextView titleView = text(title, 18, CENTER_IN_PARENT);
        mTitleView = titleView;
        final TextView menuView = text(menu, 15, ALIGN_PARENT_RIGHT);
        menuView.setVisibility(TextUtils.isEmpty(menu) ? GONE : VISIBLE);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (v == back) {
                    mListener.onBackClick(v);
                } else if (v == titleView) {
                    mListener.onTitleClick(v);
                } else {
                    mListener.onMenuClick(v);
                }
            }
        };
        back.setOnClickListener(click);
        titleView.setOnClickListener(click);
        menuView.setOnClickListener(click);
    }

    private TextView text(String s, int sp, int rule) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        addView(tv, lp);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
