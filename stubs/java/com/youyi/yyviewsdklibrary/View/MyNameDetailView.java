package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * Replaces the maker's settings row: a name (app:yyName), a detail (app:yyDetail) and a switch
 * (shown when app:yyShowSwitch is true), built in code.
 */
public class MyNameDetailView extends LinearLayout {
    private TextView mDetail;
    private Switch mSwitch;
    private boolean mSilent;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyNameDetailView);
        String name = a.getString(R.styleable.MyNameDetailView_yyName);
        String detail = a.getString(R.styleable.MyNameDetailView_yyDetail);
        boolean showSwitch = a.getBoolean(R.styleable.MyNameDetailView_yyShowSwitch, false);
        a.recycle();

        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(50 * dp);
        setPadding(16 * dp, 0, 16 * dp, 0);

        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setTextColor(Color.BLACK);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDetail = new TextView(context);
        mDetail.setText(detail);
        mDetail.setTextColor(Color.GRAY);
        mDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSwitch = new Switch(context);
        mSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSilent && mListener != null) {
                    mListener.onChecked(isChecked);
                }
            }
        });
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /*代码设置开关状态，不回调 onChecked*/
    public void setChecked(boolean checked) {
        mSilent = true;
        mSwitch.setChecked(checked);
        mSilent = false;
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    /*行的点击监听：与 setOnClickListener 一样，后设置的替换先设置的*/
    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v);
            }
        });
    }

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean isChecked);
    }
}
