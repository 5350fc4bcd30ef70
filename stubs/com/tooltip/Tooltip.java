/*
 * Stand-in for the tooltip library (com.tooltip.Tooltip), which can't be had: no registry reached
 * here serves it. It keeps only the members the app calls, a Builder on an anchor view with its
 * setters and show(), and shows the text in an android.widget.PopupWindow below the anchor.
 */
package com.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text bubble shown by its anchor view until it is dismissed.
 */
public final class Tooltip {

    private final PopupWindow popupWindow;

    private Tooltip(Builder builder) {
        Context context = builder.anchorView.getContext();
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(background);

        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A popup only sees touches outside itself when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.cancelable);
        if (builder.dismissOnClick) {
            textView.setOnClickListener(v -> popupWindow.dismiss());
        }
    }

    private void show(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
    }

    public static final class Builder {
        private final View anchorView;
        private CharSequence text = "";
        private boolean cancelable;
        private float cornerRadius;
        private int textColor = Color.WHITE;
        private boolean dismissOnClick;
        private int backgroundColor = Color.GRAY;

        public Builder(View anchorView) {
            this.anchorView = anchorView;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * A cancelable tooltip closes on a touch outside it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * The tooltip closes when its own text is tapped.
         */
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show(anchorView);
            return tooltip;
        }
    }
}
