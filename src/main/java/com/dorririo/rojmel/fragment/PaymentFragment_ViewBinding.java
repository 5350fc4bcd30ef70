/*
 * Attaches PaymentFragment's bound fields and its click handler. Edt_date is both a required field
 * and a click target; Btn_add is an @Optional click target, found with findViewById and wired only
 * if it exists. Each wired view sends clicks through a DebouncingOnClickListener to target.onClick
 * and is kept in a field so unbind can clear its listener.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View viewEdtDate;

  private View viewBtnAdd;

  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    target.sp_invoice = Utils.findRequiredViewAsType(source, R.id.Sp_invoice, "field 'sp_invoice'", Spinner.class);
    target.edt_amount = Utils.findRequiredViewAsType(source, R.id.Edt_amount, "field 'edt_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Edt_date, "field 'edt_date' and method 'onClick'");
    target.edt_date = Utils.castView(view, R.id.Edt_date, "field 'edt_date'", EditText.class);
    viewEdtDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.Radiogroup_source, "field 'radioGroup'", RadioGroup.class);
    target.relative_bank = Utils.findRequiredViewAsType(source, R.id.Relative_bank, "field 'relative_bank'", RelativeLayout.class);
    target.sp_bank = Utils.findRequiredViewAsType(source, R.id.Sp_bank, "field 'sp_bank'", Spinner.class);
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
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_invoice = null;
    target.edt_amount = null;
    target.edt_date = null;
    target.radioGroup = null;
    target.relative_bank = null;
    target.sp_bank = null;

    viewEdtDate.setOnClickListener(null);
    viewEdtDate = null;
    if (viewBtnAdd != null) {
      viewBtnAdd.setOnClickListener(null);
      viewBtnAdd = null;
    }
  }
}
