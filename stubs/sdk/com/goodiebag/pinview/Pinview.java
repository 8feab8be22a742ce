// Stand-in for the Pinview widget, which this build can't fetch: an input for a 6-digit code.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class Pinview extends EditText {
    private static final int PIN_LENGTH = 6;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setHint("000000");
    }

    public String getValue() {
        return getText().toString();
    }
}
