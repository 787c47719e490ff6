package com.croccio.baseapp.auto.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The car screen's text field: what is typed in it is copied into the page (PageInputWatcher).
 */
public class CarEditText extends AppCompatEditText {

    public CarEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
