/*
 * Binds a PurchaseFragment's views. The constructor looks up the fragment's no-data text, vendor
 * list, swipe-refresh layout and add-vendor text in the inflated view and stores them in the
 * fragment's fields. It also sends taps on the add-vendor text to addvendor through a debouncing
 * listener. unbind, which works only once, clears those fields and the listener.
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

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  private View viewTxtAddvendor;

  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    View view;
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.Txt_nodata, "field 'txt_nodata'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.Recycler_vendor, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    // findRequiredView throws if the layout has no such id, so a renamed or removed view fails as
    // soon as the fragment binds.
    view = Utils.findRequiredView(source, R.id.Txt_addvendor, "field 'txt_addvendor' and method 'addvendor'");
    target.txt_addvendor = Utils.castView(view, R.id.Txt_addvendor, "field 'txt_addvendor'", TextView.class);
    // The view is kept so that unbind can take its click listener off; the fragment field is
    // nulled there and can no longer reach it.
    viewTxtAddvendor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addvendor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    // target is nulled just below, so a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nodata = null;
    target.recyclerView = null;
    target.swipe_refresh = null;
    target.txt_addvendor = null;

    viewTxtAddvendor.setOnClickListener(null);
    viewTxtAddvendor = null;
  }
}
