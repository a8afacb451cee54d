/*
 * Builds the whole dialog in code, without a layout file: create() puts together a vertical
 * LinearLayout holding a bar of three text views and a row with an Android NumberPicker. The
 * picker's positions 0..n-1 show the strings in data, so its value is an index into data, and
 * confirm turns that index back into a string. The Builder keeps every setting until create(), so
 * all setters must come first. Each create() makes a new dialog, and its confirm handler reads the
 * Builder's current data list at tap time.
 */
package com.lti.inspect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one wheel over a list of strings, e.g. the degrees on the education screen.
 * Confirm hands the string under the wheel to OnDataSelectedListener and closes; cancel only
 * closes. Built with WheelViewDialog.Builder.
 */
public class WheelViewDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String selected);
    }

    private WheelViewDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * create() needs at least one string, because an empty list makes setMaxValue(-1), which
         * NumberPicker rejects with an exception.
         */
        private List<String> data = new ArrayList<>();
        /**
         * Defaults to 0, the first string.
         */
        private int selection;
        private String title;
        private String unit;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Text shown right of the wheel, after the value.
         */
        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setData(List<String> data) {
            // The list is stored by reference, not copied, so later changes to it show up when
            // confirm reads it.
            this.data = data;
            return this;
        }

        /**
         * Index of the string the wheel starts on.
         */
        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public WheelViewDialog create() {
            final WheelViewDialog dialog = new WheelViewDialog(context);
            // Must come before setContentView, because a window feature can only be requested
            // before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            // 取消 | 标题 | 确定
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            // Cancel and confirm use the platform's own cancel and OK strings, so they follow the
            // device language.
            TextView cancel = barText(context.getString(android.R.string.cancel), Color.parseColor("#999999"));
            TextView titleView = barText(title, Color.parseColor("#333333"));
            titleView.setGravity(Gravity.CENTER);
            TextView confirm = barText(context.getString(android.R.string.ok), Color.parseColor("#3E9BFA"));
            bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
            // Width 0 with weight 1 gives the title all the space between the two buttons, which
            // keeps cancel at the left edge and confirm at the right.
            bar.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1));
            bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout wheelRow = new LinearLayout(context);
            wheelRow.setOrientation(LinearLayout.HORIZONTAL);
            wheelRow.setGravity(Gravity.CENTER);
            final NumberPicker picker = new NumberPicker(context);
            // Blocks focus on the picker's inner text field, so the value cannot be typed in and
            // no keyboard opens.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(0);
            picker.setMaxValue(data.size() - 1);
            // The picker needs at least one label for each position from min to max, and data
            // gives exactly size() labels for 0..size-1.
            picker.setDisplayedValues(data.toArray(new String[data.size()]));
            picker.setWrapSelectorWheel(false);
            // setWrapSelectorWheel(false) runs first, so an out-of-range selection is clamped: 9
            // on five strings starts at index 4, and -2 starts at 0.
            picker.setValue(selection);
            wheelRow.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The unit label is added only when unit is non-empty, and it reuses the bar's text
            // style.
            if (!TextUtils.isEmpty(unit)) {
                TextView unitView = barText(unit, Color.parseColor("#333333"));
                wheelRow.addView(unitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getValue() is the index of the string shown, so a value of 2 hands over
                        // data.get(2).
                        listener.onDataSelected(data.get(picker.getValue()));
                    }
                    dialog.dismiss();
                }
            });

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            // Replacing the theme's window background leaves only the white root visible.
            if (window != null) {
                // Full width along the bottom of the screen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView barText(String text, int color) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(color);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(dp(16), 0, dp(16), 0);
            return textView;
        }

        private int dp(float value) {
            // Converts dp to pixels, rounded to the nearest pixel: 48 dp at density 1.33 gives
            // 63.84 + 0.5, truncated to 64.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
