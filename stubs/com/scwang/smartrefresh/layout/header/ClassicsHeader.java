/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh.layout.header): a
 * header view built in code with a state line and an optional "last updated" line formatted by
 * the DateFormat given to setTimeFormat.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Only two text lines are built here, and the state line changes only when setTitle is called; the
 * library's ClassicsHeader also shows an arrow and a progress image and updates its own text as
 * the pull state changes.
 */
public class ClassicsHeader extends LinearLayout {
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private DateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private Date mLastTime;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setTextColor(Color.DKGRAY);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setTextColor(Color.GRAY);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateLastTimeText();
    }

    public void setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        updateLastTimeText();
    }

    public void setLastUpdateTime(Date time) {
        mLastTime = time;
        updateLastTimeText();
    }

    public void setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        updateLastTimeText();
    }

    /** Sets the state line; SmartRefreshLayout calls it as the pull goes on. */
    public void setTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    private void updateLastTimeText() {
        boolean show = mEnableLastTime && mLastTime != null;
        mLastUpdateText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mLastUpdateText.setText(mTimeFormat.format(mLastTime));
        }
    }
}
