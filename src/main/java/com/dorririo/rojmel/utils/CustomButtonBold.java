/*
 * A Button that sets its typeface from the semibold font asset in both constructors, so buttons
 * built in code and inflated from layouts look alike.
 */
package com.dorririo.rojmel.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button in fonts/proximanovasemibold.ttf.
 */
public class CustomButtonBold extends Button {

    public CustomButtonBold(Context context) {
        super(context);
        setFont();
    }

    public CustomButtonBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    /**
     * Loads a new Typeface from assets on every construction. A missing asset makes
     * createFromAsset throw, which fails the view's creation.
     */
    private void setFont() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/proximanovasemibold.ttf"));
    }
}
