// Stand-in for the VeinView WebView library (not served): a plain WebView, only what callers use.
package com.izikode.izilib.veinview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VeinView extends WebView {

    public VeinView(Context context) {
        super(context);
    }

    public VeinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
