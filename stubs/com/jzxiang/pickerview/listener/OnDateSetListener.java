/*
 * Stand-in for the time picker's OnDateSetListener (com.jzxiang.pickerview.listener): gets the
 * chosen time in milliseconds when the user confirms TimePickerDialog.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
