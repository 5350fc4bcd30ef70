/*
 * Connects CompanyPartnerFragment's annotated fields to views in its inflated layout and detaches
 * them again. The constructor looks up each view by id, fails if one is absent or of the wrong
 * type, and sets the fragment's fields. Taps on Txt_addpartner go through a debouncing listener to
 * the fragment's onClick. unbind nulls those fields and removes the listener, and may be called
 * only once.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class CompanyPartnerFragment_ViewBinding implements Unbinder {
    private CompanyPartnerFragment target;

    /**
     * Kept so unbind can remove the click listener from this exact view.
     */
    private View viewTxtAddpartner;

    @UiThread
    public CompanyPartnerFragment_ViewBinding(final CompanyPartnerFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.Txt_addpartner, "field 'txt_addpartner'");
        target.txt_addpartner = Utils.castView(view, R.id.Txt_addpartner, "field 'txt_addpartner'", TextView.class);
        viewTxtAddpartner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.Txt_nodata, "field 'txt_nodata'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.Recycler_partner, "field 'recyclerView'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyPartnerFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_addpartner = null;
        target.txt_nodata = null;
        target.recyclerView = null;
        target.swipe_refresh = null;

        viewTxtAddpartner.setOnClickListener(null);
        viewTxtAddpartner = null;
    }
}
