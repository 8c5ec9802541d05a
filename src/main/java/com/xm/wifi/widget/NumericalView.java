/*
 * Only the XML constructor exists, so the view comes from layouts; setNumericalValue sets the
 * given string as the text, unformatted.
 */
package com.xm.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One number of the speed test (speed, received or sent size). */
public class NumericalView extends AppCompatTextView {

    public NumericalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumericalValue(String value) {
        setText(value);
    }
}
