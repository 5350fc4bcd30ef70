package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomTextviewBold;

/**
 * Binds CashSourceFragment's form fields, the labels that show a stored source and the two
 * containers that switch between them. Edt_date clicks go to DateSelect and Btn_add clicks to
 * submit. Every lookup is required, so a missing id fails at bind time.
 */
public class CashSourceFragment_ViewBinding implements Unbinder {
  private CashSourceFragment target;

  private View edtDateView;

  private View btnAddView;

  @UiThread
  public CashSourceFragment_ViewBinding(final CashSourceFragment target, View source) {
    this.target = target;

    View view;
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.Edt_name, "field 'edt_name'", EditText.class);
    // Edt_date is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.Edt_date, "field 'edt_date' and method 'DateSelect'");
    target.edt_date = Utils.castView(view, R.id.Edt_date, "field 'edt_date'", EditText.class);
    edtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DateSelect(p0);
      }
    });
    target.edt_amount = Utils.findRequiredViewAsType(source, R.id.Edt_amount, "field 'edt_amount'", EditText.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.Txt_date, "field 'txt_date'", CustomTextviewBold.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.Txt_amount, "field 'txt_amount'", CustomTextviewBold.class);
    view = Utils.findRequiredView(source, R.id.Btn_add, "field 'btn_add' and method 'submit'");
    target.btn_add = Utils.castView(view, R.id.Btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.relative_add = Utils.findRequiredViewAsType(source, R.id.Relative_add, "field 'relative_add'", RelativeLayout.class);
    target.linear_cashinfo = Utils.findRequiredViewAsType(source, R.id.Linear_cashinfo, "field 'linear_cashinfo'", LinearLayout.class);
  }

  /**
   * Clears every bound field and both listeners. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashSourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_date = null;
    target.edt_amount = null;
    target.txt_date = null;
    target.txt_amount = null;
    target.btn_add = null;
    target.relative_add = null;
    target.linear_cashinfo = null;

    edtDateView.setOnClickListener(null);
    edtDateView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
