package com.lti.inspect.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a refresh time by how recent it is, then puts it into the given pattern at "%s":
 * today as "HH:mm", earlier this year as "MM-dd HH:mm", otherwise "yyyy-MM-dd HH:mm". For example
 * new DynamicTimeFormat("更新于 %s") gives "更新于 09:30" for a time this morning.
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String mFormat;
    private final SimpleDateFormat mTodayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final SimpleDateFormat mYearFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private final SimpleDateFormat mFullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public DynamicTimeFormat(String format) {
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        SimpleDateFormat format;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            format = mFullFormat;
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            format = mYearFormat;
        } else {
            format = mTodayFormat;
        }
        return toAppendTo.append(String.format(mFormat, format.format(date)));
    }
}
