/*
 * Connects BankDetailActivity's totals, closing balance, toolbar, list, refresh layout and date
 * range labels to their views. Clicks on the start and end dates, today, go, credit and debit go
 * to onClick through debouncing listeners; all but the two dates are @Optional and wired only if
 * the layout has them. unbind clears the fields and listeners, and may run only once.
 */
package com.dorririo.rojmel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomTextviewBold;

public class BankDetailActivity_ViewBinding implements Unbinder {
  private BankDetailActivity target;

  private View startDtView;

  private View endDtView;

  private View todayView;

  private View goView;

  private View debitView;

  private View creditView;

  @UiThread
  public BankDetailActivity_ViewBinding(BankDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankDetailActivity_ViewBinding(final BankDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txt_income = Utils.findRequiredViewAsType(source, R.id.Txt_totalincome, "field 'txt_income'", CustomTextviewBold.class);
    target.txt_closebal = Utils.findRequiredViewAsType(source, R.id.Txt_closebal, "field 'txt_closebal'", CustomTextviewBold.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView_bank = Utils.findRequiredViewAsType(source, R.id.Recycler_bank, "field 'recyclerView_bank'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txt_expense = Utils.findRequiredViewAsType(source, R.id.Txt_totalexpense, "field 'txt_expense'", CustomTextviewBold.class);
    // The start and end dates are required fields as well as click targets, so they are found once
    // as required and then cast; their listeners are always set.
    view = Utils.findRequiredView(source, R.id.Txt_start, "field 'txt_startDt' and method 'onClick'");
    target.txt_startDt = Utils.castView(view, R.id.Txt_start, "field 'txt_startDt'", CustomTextviewBold.class);
    startDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_end, "field 'txt_endDt' and method 'onClick'");
    target.txt_endDt = Utils.castView(view, R.id.Txt_end, "field 'txt_endDt'", CustomTextviewBold.class);
    endDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional targets: when the layout lacks one, no listener is set.
    view = source.findViewById(R.id.Txt_today);
    if (view != null) {
      todayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Txt_go);
    if (view != null) {
      goView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Txt_debit);
    if (view != null) {
      debitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Txt_credit);
    if (view != null) {
      creditView = view;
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
    BankDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_income = null;
    target.txt_closebal = null;
    target.toolbar = null;
    target.recyclerView_bank = null;
    target.swipeRefreshLayout = null;
    target.txt_expense = null;
    target.txt_startDt = null;
    target.txt_endDt = null;

    startDtView.setOnClickListener(null);
    startDtView = null;
    endDtView.setOnClickListener(null);
    endDtView = null;
    // The optional targets are null-checked because they may never have been found.
    if (todayView != null) {
      todayView.setOnClickListener(null);
      todayView = null;
    }
    if (goView != null) {
      goView.setOnClickListener(null);
      goView = null;
    }
    if (debitView != null) {
      debitView.setOnClickListener(null);
      debitView = null;
    }
    if (creditView != null) {
      creditView.setOnClickListener(null);
      creditView = null;
    }
  }
}
