package com.lti.inspect.view.tagsView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One tag of a TagContainerLayout: its text in a rounded grey frame with a small cross at the
 * right end. A tap on the cross reports onTagCrossClick, a tap elsewhere onTagClick and a long
 * press onTagLongClick, each with the tag's index in its container.
 */
public class TagView extends AppCompatTextView {
    private OnTagClickListener mOnTagClickListener;
    private final CrossDrawable mCross;
    /**
     * Whether the touch that is going on began on the cross.
     */
    private boolean mTouchOnCross;

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * Part of the listener contract for tags that are dragged while selected. Tags here
         * cannot be dragged, so this is never called.
         */
        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        int textColor = Color.parseColor("#666666");
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(textColor);
        setPadding(dp(10), dp(5), dp(8), dp(5));

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(15));
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setStroke(Math.max(1, dp(1)), Color.parseColor("#DDDDDD"));
        setBackground(background);

        mCross = new CrossDrawable(dp(10), Math.max(1, dp(1.5f)), textColor);
        mCross.setBounds(0, 0, mCross.getIntrinsicWidth(), mCross.getIntrinsicHeight());
        setCompoundDrawablePadding(dp(6));
        setCompoundDrawables(null, null, mCross, null);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener == null) {
                    return;
                }
                if (mTouchOnCross) {
                    mOnTagClickListener.onTagCrossClick(getPosition());
                } else {
                    mOnTagClickListener.onTagClick(getPosition(), getText().toString());
                }
            }
        });
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnTagClickListener == null) {
                    return false;
                }
                mOnTagClickListener.onTagLongClick(getPosition(), getText().toString());
                return true;
            }
        });
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The cross column runs from the text gap before the cross to the right edge, so the
            // small cross is easier to hit.
            int crossLeft = getWidth() - getPaddingRight() - mCross.getBounds().width() - getCompoundDrawablePadding();
            mTouchOnCross = event.getX() >= crossLeft;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Index of this tag in its container, the same as the index of its text in setTags.
     */
    private int getPosition() {
        return getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).indexOfChild(this) : -1;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A plain "x" drawn in the text colour.
     */
    private static class CrossDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        CrossDrawable(int size, float strokeWidth, int color) {
            this.size = size;
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float inset = paint.getStrokeWidth();
            float left = getBounds().left + inset;
            float top = getBounds().top + inset;
            float right = getBounds().right - inset;
            float bottom = getBounds().bottom - inset;
            canvas.drawLine(left, top, right, bottom, paint);
            canvas.drawLine(left, bottom, right, top, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
