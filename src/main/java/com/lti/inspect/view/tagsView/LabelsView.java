package com.lti.inspect.view.tagsView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of text labels that wrap onto as many lines as they need, each label in a rounded frame.
 * The screens give it any list of beans together with a LabelTextProvider that picks each bean's
 * text, and learn of taps through OnLabelClickListener with the tapped bean and its index.
 */
public class LabelsView extends FlowLayout implements View.OnClickListener {
    private final List<Object> mLabelData = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;
    private int mTextColor = Color.parseColor("#333333");
    private final int mLabelPaddingH;
    private final int mLabelPaddingV;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLabelPaddingH = dp(10);
        mLabelPaddingV = dp(5);
    }

    /**
     * Gives the text shown for one bean.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        /**
         * @param label    the tapped label
         * @param data     the bean it was made from
         * @param position its index in the list given to setLabels
         */
        void onLabelClick(TextView label, Object data, int position);
    }

    /**
     * Replaces all labels with one label per bean, in list order.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabelData.clear();
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(mTextColor);
            label.setPadding(mLabelPaddingH, mLabelPaddingV, mLabelPaddingH, mLabelPaddingV);
            label.setBackground(frame(mTextColor));
            label.setText(provider.getLabelText(label, i, data));
            label.setOnClickListener(this);
            mLabelData.add(data);
            addView(label);
        }
    }

    /**
     * Text and frame colour of the labels, given as a colour resource such as R.color.labes. It
     * applies to the labels shown now and to those set later.
     */
    public void setLabelTextColor(@ColorRes int colorRes) {
        mTextColor = ContextCompat.getColor(getContext(), colorRes);
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setTextColor(mTextColor);
            label.setBackground(frame(mTextColor));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mLabelClickListener != null) {
            int position = indexOfChild(v);
            mLabelClickListener.onLabelClick((TextView) v, mLabelData.get(position), position);
        }
    }

    private GradientDrawable frame(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(Math.max(1, dp(1)), color);
        drawable.setColor(Color.TRANSPARENT);
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
