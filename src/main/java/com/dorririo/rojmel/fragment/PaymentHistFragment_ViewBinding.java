/*
 * Finds the two views the fragment uses by id in the inflated layout and stores them in its
 * fields; unbind clears them again.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class PaymentHistFragment_ViewBinding implements Unbinder {
  private PaymentHistFragment target;

  @UiThread
  public PaymentHistFragment_ViewBinding(PaymentHistFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.Txt_nodata, "field 'txt_nodata'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.Recycler_payhist, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentHistFragment target = this.target;
    // Clearing target first lets a second unbind call detect that it came after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nodata = null;
    target.recyclerView = null;
  }
}
