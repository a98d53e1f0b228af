/*
 * Reformats the whole text after each edit: spaces are stripped, at most 11 characters are kept,
 * spaces go back in before the fourth and eighth, and the text is replaced only when this result
 * differs from it.
 */
package com.uh.hospital.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Box for an 11-digit mobile number, shown as it is typed in groups of 3, 4 and 4 digits
 * ("138 1234 5678").
 */
public class PhoneEditText extends EditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are removed, so any other character the phone keyboard allows stays
                // and counts toward the 11.
                String digits = s.toString().replace(" ", "");
                StringBuilder spaced = new StringBuilder();
                // Characters past the eleventh are dropped, and a shorter entry such as "1381234"
                // becomes "138 1234".
                for (int i = 0; i < digits.length() && i < 11; i++) {
                    if (i == 3 || i == 7) {
                        spaced.append(' ');
                    }
                    spaced.append(digits.charAt(i));
                }
                // The replace calls this watcher again, which then finds nothing to change.
                if (!spaced.toString().equals(s.toString())) {
                    s.replace(0, s.length(), spaced);
                }
            }
        });
    }
}
