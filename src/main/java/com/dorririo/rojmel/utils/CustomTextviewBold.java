/*
 * A TextView that sets its typeface from the semibold font asset in both constructors, so text
 * built in code and inflated from layouts looks alike.
 */
package com.dorririo.rojmel.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in fonts/proximanovasemibold.ttf.
 */
public class CustomTextviewBold extends TextView {

    public CustomTextviewBold(Context context) {
        super(context);
        setFont();
    }

    public CustomTextviewBold(Context context, AttributeSet attrs) {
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
