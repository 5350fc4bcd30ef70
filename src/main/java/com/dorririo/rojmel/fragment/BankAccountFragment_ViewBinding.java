/*
 * Finds BankAccountFragment's three views under the given root at construction and stores them in
 * its fields, then sets those fields back to null in unbind. The binding keeps its target only
 * between these two calls, so it serves one bind and one unbind.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

/**
 * Binds BankAccountFragment's list, empty text and refresh layout; every lookup is required.
 */
public class BankAccountFragment_ViewBinding implements Unbinder {
  private BankAccountFragment target;

  @UiThread
  public BankAccountFragment_ViewBinding(BankAccountFragment target, View source) {
    this.target = target;

    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.Txt_nodata, "field 'txt_nodata'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.Recycler_bank, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountFragment target = this.target;
    // The target is nulled before the fields are cleared, so any second unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nodata = null;
    target.recyclerView = null;
    target.swipe_refresh = null;
  }
}
