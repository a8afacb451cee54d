/*
 * Reformats an EditText's text into groups of four separated by spaces as the user types.
 * beforeTextChanged records the old length and space count, and onTextChanged copies the new text
 * into the buffer and decides whether to reformat. afterTextChanged then strips and reinserts the
 * spaces, writes the text back, and moves the cursor by the number of spaces added. Creating an
 * instance registers it on the field, so the bind methods need no reference kept.
 */
package com.lti.inspect.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class BankCardTextWatcher implements TextWatcher {
    private EditText editText;
    private int maxLength = DEFAULT_MAX_LENGTH;
    /**
     * This caps only the cursor position in afterTextChanged, not how many characters may be
     * typed.
     */
    private static final int DEFAULT_MAX_LENGTH = 16 + 10;
    private int beforeTextLength = 0;
    private boolean isChanged = false;
    private StringBuffer buffer = new StringBuffer();
    /**
     * The number of spaces in the text before the current edit, compared later to work out the
     * cursor shift.
     */
    private int space = 0;

    public BankCardTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.editText.addTextChangedListener(this);
    }

    public static void bind(EditText editText) {
        new BankCardTextWatcher(editText, DEFAULT_MAX_LENGTH);
    }

    public static void bind(EditText editText, int maxLength) {
        new BankCardTextWatcher(editText, maxLength);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        space = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                space++;
            }
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentLength = s.length();
        buffer.append(s.toString());
        // The setText call in afterTextChanged fires these callbacks again while isChanged is
        // true, so the nested call resets it to false and the nested afterTextChanged does
        // nothing, which stops endless reformatting.
        if (currentLength != beforeTextLength && currentLength > 3 && !isChanged) {
            isChanged = true;
        } else {
            isChanged = false;
        }
    }

    public void afterTextChanged(Editable s) {
        if (isChanged) {
            int index = editText.getSelectionEnd();
            int i = 0;
            // All spaces are removed first, so grouping always starts from bare characters.
            while (i < buffer.length()) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            int index2 = 0;
            // Each insertion shifts later characters, so positions 4, 9, 14, 19 and 24 land after
            // every fourth character. Example: "123456789" becomes "1234 56789", then the space at
            // 9 gives "1234 5678 9".
            for (int i2 = 0; i2 < buffer.length(); i2++) {
                if (i2 == 4 || i2 == 9 || i2 == 14 || i2 == 19 || i2 == 24) {
                    buffer.insert(i2, ' ');
                    index2++;
                }
            }
            // Example: before the edit "1234" had 0 spaces; typing "5" with the cursor at 5 gives
            // one space, so the cursor moves to 6, after the 5.
            if (index2 > space) {
                index += (index2 - space);
            }
            char[] tempChar = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), tempChar, 0);
            String str = buffer.toString();
            // The cursor is clamped into the new text's bounds before it is placed.
            if (index > str.length()) {
                index = str.length();
            } else if (index < 0) {
                index = 0;
            }
            editText.setText(str);
            Selection.setSelection(editText.getText(), index >= maxLength ? maxLength : index);
            isChanged = false;
        }
    }
}
