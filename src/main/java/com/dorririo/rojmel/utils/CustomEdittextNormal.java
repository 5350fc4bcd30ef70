/*
 * An EditText that sets its typeface from the regular font asset in both constructors, so fields
 * built in code and inflated from layouts look alike.
 */
package com.dorririo.rojmel.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A EditText in fonts/proximanovaregular.ttf.
 */
public class CustomEdittextNormal extends EditText {

    public CustomEdittextNormal(Context context) {
        super(context);
        setFont();
    }

    public CustomEdittextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    /**
     * Loads a new Typeface from assets on every construction. A missing asset makes
     * createFromAsset throw, which fails the view's creation.
     */
    private void setFont() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/proximanovaregular.ttf"));
    }
}
