/*
 * Stand-in for the time picker's Type (com.jzxiang.pickerview.data): which fields
 * TimePickerDialog shows.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH
}
