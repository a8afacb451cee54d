/*
 * Stand-in for the time picker's TimePickerDialog (com.jzxiang.pickerview): a support
 * DialogFragment built by its Builder that shows NumberPicker wheels for year and month (plus day,
 * or day, hour and minute, per Type) between the min and max millis, and hands the chosen millis
 * to the OnDateSetListener on confirm. The wheel text colours and size are taken but not applied.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder mBuilder;
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Builder b = mBuilder;
        Calendar min = calendar(b.mMinMillseconds);
        Calendar max = calendar(b.mMaxMillseconds);
        Calendar cur = calendar(Math.max(b.mMinMillseconds, Math.min(b.mMaxMillseconds, b.mCurrentMillseconds)));

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        mYear = addWheel(wheels, min.get(Calendar.YEAR), max.get(Calendar.YEAR), cur.get(Calendar.YEAR), b.mYearText);
        mMonth = addWheel(wheels, 1, 12, cur.get(Calendar.MONTH) + 1, b.mMonthText);
        if (b.mType != Type.YEAR_MONTH) {
            mDay = addWheel(wheels, 1, cur.getActualMaximum(Calendar.DAY_OF_MONTH), cur.get(Calendar.DAY_OF_MONTH), b.mDayText);
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                    mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    mDay.setWrapSelectorWheel(b.mCyclic);
                }
            };
            mYear.setOnValueChangedListener(fixDays);
            mMonth.setOnValueChangedListener(fixDays);
        }
        if (b.mType == Type.ALL) {
            mHour = addWheel(wheels, 0, 23, cur.get(Calendar.HOUR_OF_DAY), b.mHourText);
            mMinute = addWheel(wheels, 0, 59, cur.get(Calendar.MINUTE), b.mMinuteText);
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(b.mTitleString)
                .setView(wheels)
                .setPositiveButton(b.mSureString != null ? b.mSureString : getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                if (b.mCallBack != null) {
                                    b.mCallBack.onDateSet(TimePickerDialog.this, selectedMillis());
                                }
                            }
                        })
                .setNegativeButton(b.mCancelString != null ? b.mCancelString : getString(android.R.string.cancel), null)
                .create();
        // The picker library paints its title bar background with the theme colour, while this
        // stub tints only the positive and negative button labels, and only when the colour is not
        // zero.
        if (b.mThemeColor != 0) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.mThemeColor);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.mThemeColor);
                }
            });
        }
        return dialog;
    }

    private NumberPicker addWheel(LinearLayout parent, int from, int to, int value, String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mBuilder.mCyclic);
        parent.addView(picker);
        if (unit != null) {
            TextView label = new TextView(getActivity());
            label.setText(unit);
            parent.addView(label);
        }
        return picker;
    }

    private long selectedMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, mDay != null ? mDay.getValue() : 1,
                mHour != null ? mHour.getValue() : 0, mMinute != null ? mMinute.getValue() : 0);
        return Math.max(mBuilder.mMinMillseconds, Math.min(mBuilder.mMaxMillseconds, c.getTimeInMillis()));
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    public static class Builder {
        private OnDateSetListener mCallBack;
        private Type mType = Type.ALL;
        private String mCancelString;
        private String mSureString;
        private String mTitleString;
        private String mYearText;
        private String mMonthText;
        private String mDayText;
        private String mHourText;
        private String mMinuteText;
        private boolean mCyclic = true;
        private long mMinMillseconds = 0;
        private long mMaxMillseconds = Long.MAX_VALUE;
        private long mCurrentMillseconds = System.currentTimeMillis();
        private int mThemeColor;

        public Builder setCallBack(OnDateSetListener callBack) {
            mCallBack = callBack;
            return this;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mSureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mTitleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            mYearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mMonthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            mDayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            mHourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            mMinuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        /**
         * The picker library draws the unselected wheel items in this colour, while this stub
         * drops the argument and returns unchanged.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        /**
         * The picker library draws the selected wheel item in this colour, while this stub drops
         * the argument.
         */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        /**
         * The picker library sizes the wheel item text with this value, while this stub drops it
         * and the NumberPicker keeps its own text size.
         */
        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
