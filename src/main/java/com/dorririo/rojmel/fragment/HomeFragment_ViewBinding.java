/*
 * Connects HomeFragment's bound fields and tile click handler to the views of its inflated layout,
 * and releases them again. The constructor looks up every required view by id, casts it to the
 * field's type and assigns it on the target, failing with a message naming the field when a view
 * is absent. The four tile views get listeners that forward to target.onClick and are kept in
 * fields so unbind can detach them. unbind clears all of this and may run only once.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Tile views are kept only so unbind can remove their click listeners.
   */
  private View viewRojmel;

  private View viewKhata;

  private View viewBank;

  private View viewComp;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused holder for each tile view while its listener is attached.
    View view;
    target.txt_rojincome = Utils.findRequiredViewAsType(source, R.id.Txt_rojincome, "field 'txt_rojincome'", TextView.class);
    target.txt_rojexpense = Utils.findRequiredViewAsType(source, R.id.Txt_rojexpense, "field 'txt_rojexpense'", TextView.class);
    target.txt_khataincome = Utils.findRequiredViewAsType(source, R.id.Txt_khataincome, "field 'txt_khataincome'", TextView.class);
    target.txt_khataexpense = Utils.findRequiredViewAsType(source, R.id.Txt_khataexpense, "field 'txt_khataexpense'", TextView.class);
    target.txt_bankincome = Utils.findRequiredViewAsType(source, R.id.Txt_bankincome, "field 'txt_bankincome'", TextView.class);
    target.txt_bankexpense = Utils.findRequiredViewAsType(source, R.id.Txt_bankexpense, "field 'txt_bankexpense'", TextView.class);
    target.txt_partnerincome = Utils.findRequiredViewAsType(source, R.id.Txt_partnerincome, "field 'txt_partnerincome'", TextView.class);
    target.txt_partnerexpense = Utils.findRequiredViewAsType(source, R.id.Txt_partnerexpense, "field 'txt_partnerexpense'", TextView.class);
    target.txt_personalincome = Utils.findRequiredViewAsType(source, R.id.Txt_personalincome, "field 'txt_personalincome'", TextView.class);
    target.txt_personalexpense = Utils.findRequiredViewAsType(source, R.id.Txt_personalexpense, "field 'txt_personalexpense'", TextView.class);
    target.txt_balance = Utils.findRequiredViewAsType(source, R.id.Txt_balance, "field 'txt_balance'", TextView.class);
    target.txt_curbal = Utils.findRequiredViewAsType(source, R.id.Txt_currbal, "field 'txt_curbal'", TextView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.linear_company = Utils.findRequiredViewAsType(source, R.id.Linear_company, "field 'linear_company'", LinearLayout.class);
    target.linear_user = Utils.findRequiredViewAsType(source, R.id.Linear_user, "field 'linear_user'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Linear_rojmel, "method 'onClick'");
    viewRojmel = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps opens only one
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Linear_khata, "method 'onClick'");
    viewKhata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Linear_bank, "method 'onClick'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Linear_comp, "method 'onClick'");
    viewComp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before nulling the fields, so a later unbind call fails at the check above.
    this.target = null;

    target.txt_rojincome = null;
    target.txt_rojexpense = null;
    target.txt_khataincome = null;
    target.txt_khataexpense = null;
    target.txt_bankincome = null;
    target.txt_bankexpense = null;
    target.txt_partnerincome = null;
    target.txt_partnerexpense = null;
    target.txt_personalincome = null;
    target.txt_personalexpense = null;
    target.txt_balance = null;
    target.txt_curbal = null;
    target.swipe_refresh = null;
    target.linear_company = null;
    target.linear_user = null;

    // Listeners are removed so the tile views no longer hold the anonymous listeners that
    // reference the fragment.
    viewRojmel.setOnClickListener(null);
    viewRojmel = null;
    viewKhata.setOnClickListener(null);
    viewKhata = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewComp.setOnClickListener(null);
    viewComp = null;
  }
}
