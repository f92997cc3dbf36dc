/*
 * Stand-in for CommaSeparatedEditText, which no registry here serves: an edit text that groups the
 * digits it holds with commas as they are typed ("1234567" shows as "1,234,567").
 */
package com.fauji.commaseparated.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CommaSeparatedEditText extends TextInputEditText {

    private boolean formatting;

    public CommaSeparatedEditText(Context context) {
        this(context, null);
    }

    public CommaSeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String grouped = group(s.toString());
                if (formatting || grouped.equals(s.toString())) return;
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
            }
        });
    }

    /** Groups the digits before the decimal point by threes; a leading minus sign stays. */
    static String group(String text) {
        String plain = text.replace(",", "");
        int start = plain.startsWith("-") ? 1 : 0;
        int end = plain.indexOf('.') < 0 ? plain.length() : plain.indexOf('.');
        StringBuilder digits = new StringBuilder(plain.substring(start, end));
        for (int i = digits.length() - 3; i > 0; i -= 3) {
            digits.insert(i, ',');
        }
        return plain.substring(0, start) + digits + plain.substring(end);
    }
}
