/*
 * Measures and lays out the children in their child order, each pass packing them left to right
 * and wrapping the same way. onMeasure adds up line widths and heights to find the size the group
 * needs. onLayout repeats that walk against the width it was given and places each child. The two
 * fixed margins are the only state the passes share.
 */
package com.lti.inspect.view.tagsView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, 8dp apart, starting a new row when the next child doesn't fit;
 * LabelsView and TagContainerLayout wrap their labels and tags with it.
 */
class FlowLayout extends ViewGroup {
    private final int mWordMargin;
    private final int mLineMargin;

    FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. density 1.5 gives 8 * 1.5 + 0.5 = 12.5, which becomes
        // 12.
        mWordMargin = (int) (8 * density + 0.5f);
        mLineMargin = (int) (8 * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all children stay on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Requiring lineWidth > 0 puts a child wider than maxWidth alone on its line instead
            // of leaving an empty line. With maxWidth 200 and a margin of 12, a line of 120 plus a
            // child of 80 gives 212, so the child wraps.
            if (lineWidth > 0 && bounded && lineWidth + mWordMargin + childWidth > maxWidth) {
                // Starts a new line.
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mLineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mWordMargin : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        // Adds the last line. With no children the size is the padding alone.
        totalHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // x already holds the previous child's trailing margin, so this check matches
            // onMeasure's lineWidth + margin + childWidth.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
