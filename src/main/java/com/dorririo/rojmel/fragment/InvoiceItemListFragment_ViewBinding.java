/*
 * Connects the fragment's two annotated view fields to views found by id inside the inflated
 * layout, and clears them again on unbind. The constructor requires both views to be present with
 * the expected types; unbind may run only once, because the cleared target marks the bindings as
 * released.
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

public class InvoiceItemListFragment_ViewBinding implements Unbinder {
  private InvoiceItemListFragment target;

  @UiThread
  public InvoiceItemListFragment_ViewBinding(InvoiceItemListFragment target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised if the id is missing or
    // the view has another type.
    target.recyclerView_invoice = Utils.findRequiredViewAsType(source, R.id.Recycler_invoiceitem, "field 'recyclerView_invoice'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.Txt_nodata, "field 'txt_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceItemListFragment target = this.target;
    // A second call finds target already null and throws, so unbinding more than once is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views whose layout has been torn down.
    target.recyclerView_invoice = null;
    target.txt_nodata = null;
  }
}
