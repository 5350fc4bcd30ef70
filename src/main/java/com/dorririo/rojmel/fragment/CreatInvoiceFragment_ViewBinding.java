/*
 * Attaches CreatInvoiceFragment's bound fields and its click handler. Edt_date is both a required
 * field and a click target; the @Optional click targets are found with findViewById and wired
 * only if they exist. Each wired view sends clicks through a DebouncingOnClickListener to
 * target.onClick and is kept in a field so unbind can clear its listener.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class CreatInvoiceFragment_ViewBinding implements Unbinder {
  private CreatInvoiceFragment target;

  private View viewEdtDate;

  private View viewTxtAdditem;

  private View viewBtnAdd;

  @UiThread
  public CreatInvoiceFragment_ViewBinding(final CreatInvoiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.Edt_date, "field 'edt_date' and method 'onClick'");
    target.edt_date = Utils.castView(view, R.id.Edt_date, "field 'edt_date'", EditText.class);
    viewEdtDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_item = Utils.findRequiredViewAsType(source, R.id.Recycler_additem, "field 'recyclerView_item'", RecyclerView.class);
    view = source.findViewById(R.id.Txt_additem);
    if (view != null) {
      viewTxtAdditem = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Btn_add);
    if (view != null) {
      viewBtnAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_date = null;
    target.recyclerView_item = null;

    viewEdtDate.setOnClickListener(null);
    viewEdtDate = null;
    if (viewTxtAdditem != null) {
      viewTxtAdditem.setOnClickListener(null);
      viewTxtAdditem = null;
    }
    if (viewBtnAdd != null) {
      viewBtnAdd.setOnClickListener(null);
      viewBtnAdd = null;
    }
  }
}
