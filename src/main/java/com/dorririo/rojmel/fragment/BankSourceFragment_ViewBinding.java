/*
 * Connects BankSourceFragment's annotated fields to views in an inflated layout, and wires the add
 * button to submit and the date field to openStartDatePicker. The constructor fills the fields and
 * listeners, and unbind reverses both and may run only once.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class BankSourceFragment_ViewBinding implements Unbinder {
  private BankSourceFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewBtnAdd;

  private View edtDateView;

  @UiThread
  public BankSourceFragment_ViewBinding(final BankSourceFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, quoting the field description, when the id is missing or the view
    // has the wrong type, so a layout that lacks one of these ids fails here.
    target.recyclerView_bank = Utils.findRequiredViewAsType(source, R.id.Recycler_source, "field 'recyclerView_bank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Btn_add, "field 'btn_add' and method 'submit'");
    target.btn_add = Utils.castView(view, R.id.Btn_add, "field 'btn_add'", Button.class);
    viewBtnAdd = view;
    // Debounced listeners drop a rapid repeat click, which guards the add button against a double
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.Edt_name, "field 'edt_name'", EditText.class);
    target.edt_ifsc = Utils.findRequiredViewAsType(source, R.id.Edt_ifsc, "field 'edt_ifsc'", EditText.class);
    target.edt_accno = Utils.findRequiredViewAsType(source, R.id.Edt_accno, "field 'edt_accno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Edt_date, "field 'edt_date' and method 'openStartDatePicker'");
    target.edt_date = Utils.castView(view, R.id.Edt_date, "field 'edt_date'", EditText.class);
    edtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStartDatePicker();
      }
    });
    target.edt_amount = Utils.findRequiredViewAsType(source, R.id.Edt_amount, "field 'edt_amount'", EditText.class);
    target.edt_bname = Utils.findRequiredViewAsType(source, R.id.Edt_bname, "field 'edt_bname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSourceFragment target = this.target;
    // target is cleared first, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_bank = null;
    target.btn_add = null;
    target.edt_name = null;
    target.edt_ifsc = null;
    target.edt_accno = null;
    target.edt_date = null;
    target.edt_amount = null;
    target.edt_bname = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    edtDateView.setOnClickListener(null);
    edtDateView = null;
  }
}
