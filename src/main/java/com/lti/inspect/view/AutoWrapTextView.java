/*
 * A TextView that draws multi-line text itself, showing at most two lines. The first line is a
 * prefix that fits the measured width, and the remainder goes on a second line cut with "..." when
 * it is too wide. onDraw derives the line step from font metrics and the layout's spacing, then
 * measureText draws the lines using getOneLine and getTwoLine to choose the cut points. Text that
 * fits on one layout line is left to the normal TextView drawing.
 */
package com.lti.inspect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class AutoWrapTextView extends AppCompatTextView {


    public AutoWrapTextView(Context context) {
        super(context);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout exists nothing is drawn at all.
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int lineCount = layout.getLineCount();
        if (lineCount < 2) {
            super.onDraw(canvas);
            return;
        }

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // This is the full baseline-to-baseline step, not only the gap. For example, a text height
        // of 40 with multiplier 1.0 and add 0 puts the second baseline 40 px below the first.
        int spacingExtra = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        // Padding is not subtracted from the measured width, and text is drawn from x 0.
        measureText(getMeasuredWidth(), getText(), spacingExtra, canvas);
    }

    /**
     * 最多绘制两行文本，第二行超出部分以省略号结尾
     *
     * @param measureWidth 可用宽度
     * @param text         控件要显示的文本.
     * @param spaceExtra   额外的行间距
     */
    public void measureText(int measureWidth, CharSequence text, int spaceExtra, Canvas canvas) {
        float firstLineY = 0;
        TextPaint paint = getPaint();
        // Colour and drawable state are copied onto the paint by hand because drawing here
        // bypasses TextView's own text rendering.
        paint.setColor(getCurrentTextColor());

        int[] state = getDrawableState();

        paint.drawableState = state;
        //第一行的起始y
        float textSize = paint.getTextSize();
        // The first baseline is placed at one text size from the top.
        firstLineY += textSize;
        float desiredWidth = StaticLayout.getDesiredWidth(text, paint);//原来控件显示的文件长度
        int textlength = text.length();//文本长度

        // Even when the layout reported several lines, text narrower than the width is drawn on a
        // single line.
        if (desiredWidth < measureWidth) { //小于一行
            canvas.drawText(text, 0, textlength, 0, firstLineY, paint);

        } else {

            //文本长度大于一行

            CharSequence firstLineText = getOneLine(measureWidth, text, paint);
            int firsetLineLength = firstLineText.length();

            canvas.drawText(firstLineText, 0, firsetLineLength, 0, firstLineY, paint);

            // The second line is only drawn when the first cut left characters over.
            if (firsetLineLength < textlength) { //两行

                CharSequence remainText = text.subSequence(firsetLineLength, textlength);

                CharSequence secondLineText = getTwoLine(measureWidth, remainText, paint);
                int lengh = secondLineText.length();

                float secondLineY = firstLineY + spaceExtra;
                canvas.drawText(secondLineText, 0, lengh, 0, secondLineY, paint);

            }
        }
    }

    public CharSequence getTwoLine(int measureWidth, CharSequence remainText, TextPaint paint) {

        int len = remainText.length();
        String ellipsis = "...";
        float ellipsisWidth = StaticLayout.getDesiredWidth(ellipsis, paint);

        CharSequence text;

        for (int i = 0; i < len; i++) {
            text = remainText.subSequence(0, i);
            float loop = ellipsisWidth + StaticLayout.getDesiredWidth(text, paint);
            // The cut keeps the longest prefix whose width plus "..." still fits the width. If the
            // whole remainder fits, it is returned without the ellipsis.
            if (loop > measureWidth) {
                return remainText.subSequence(0, Math.max(i - 1, 0)) + ellipsis;
            }
        }

        return remainText;
    }

    //获取第一行能够显示的最大文本
    public CharSequence getOneLine(int measureWidth, CharSequence text, TextPaint paint) {

        // Scans growing prefixes until one is at least the width. If the overflow is smaller than
        // the width of the last character, that character is dropped. For example, with width 100,
        // a prefix of width 104 and a last character of width 8, the overflow 4 is less than 8, so
        // one character fewer is returned. If no prefix reaches the width, the last prefix tried,
        // all but the final character, is returned, and empty text gives null.
        int every_len = text.length();
        CharSequence every_text = null;

        for (int i = 0; i < every_len; i++) {
            every_text = text.subSequence(0, i);
            float loop = StaticLayout.getDesiredWidth(every_text, paint);
            if (loop >= measureWidth) {

                float loop1 = loop - measureWidth;
                float loop2 = StaticLayout.getDesiredWidth(text.subSequence(i - 1, i), paint);
                if (loop1 < loop2) {
                    return text.subSequence(0, i - 1);
                } else {
                    return every_text;
                }
            }
        }
        return every_text;
    }

}
