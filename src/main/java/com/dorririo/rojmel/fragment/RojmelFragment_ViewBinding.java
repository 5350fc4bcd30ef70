/*
 * Wires the fragment's list, radio group, radio buttons and balance labels into its fields, and
 * sends clicks on both radio buttons and on the credit and debit labels to the fragment's single
 * onClick. The constructor must run on the UI thread after the layout exists. unbind undoes all of
 * this and may be called only once, after which the fragment holds no view references.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomTextviewBold;

public class RojmelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RojmelFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View radioTodayView;

  private View radioDateView;

  private View txtCreditView;

  private View txtDebitView;

  @UiThread
  public RojmelFragment_ViewBinding(final RojmelFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when source lacks the id or
    // the view is not of the given class, so a layout mismatch fails at bind time.
    target.recyclerView_rojmel = Utils.findRequiredViewAsType(source, R.id.Recycler_rojmel, "field 'recyclerView_rojmel'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.Radio_group, "field 'radioGroup'", RadioGroup.class);
    // Found untyped so the same View can be cast into the field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.Radio_today, "field 'radio_today'");
    target.radio_today = Utils.castView(view, R.id.Radio_today, "field 'radio_today'", RadioButton.class);
    radioTodayView = view;
    // All four listeners call the same onClick, which has to tell them apart by the view's id; the
    // debouncing listener drops repeat clicks until the main thread has re-enabled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Radio_date, "field 'radio_date'");
    target.radio_date = Utils.castView(view, R.id.Radio_date, "field 'radio_date'", RadioButton.class);
    radioDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_credit, "field 'txt_credit'");
    target.txt_credit = Utils.castView(view, R.id.Txt_credit, "field 'txt_credit'", TextView.class);
    txtCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_debit, "field 'txt_debit'");
    target.txt_debit = Utils.castView(view, R.id.Txt_debit, "field 'txt_debit'", TextView.class);
    txtDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.Txt_nodata, "field 'txt_nodata'", TextView.class);
    target.txt_closebal = Utils.findRequiredViewAsType(source, R.id.Txt_closebal, "field 'txt_closebal'", CustomTextviewBold.class);
    target.txt_openbal = Utils.findRequiredViewAsType(source, R.id.Txt_openbal, "field 'txt_openbal'", CustomTextviewBold.class);
    target.txt_totalincome = Utils.findRequiredViewAsType(source, R.id.Txt_totalincome, "field 'txt_totalincome'", CustomTextviewBold.class);
    target.txt_totalexpense = Utils.findRequiredViewAsType(source, R.id.Txt_totalexpense, "field 'txt_totalexpense'", CustomTextviewBold.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RojmelFragment target = this.target;
    // A second unbind fails here instead of using views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_rojmel = null;
    target.radioGroup = null;
    target.radio_today = null;
    target.radio_date = null;
    target.txt_credit = null;
    target.txt_debit = null;
    target.txt_nodata = null;
    target.txt_closebal = null;
    target.txt_openbal = null;
    target.txt_totalincome = null;
    target.txt_totalexpense = null;

    // Each anonymous listener holds the captured fragment, so removing it keeps a longer-lived
    // view from holding the fragment.
    radioTodayView.setOnClickListener(null);
    radioTodayView = null;
    radioDateView.setOnClickListener(null);
    radioDateView = null;
    txtCreditView.setOnClickListener(null);
    txtCreditView = null;
    txtDebitView.setOnClickListener(null);
    txtDebitView = null;
  }
}
