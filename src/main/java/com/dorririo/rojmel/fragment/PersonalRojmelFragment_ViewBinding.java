/*
 * Binds a PersonalRojmelFragment's views from a layout root and later releases them. The
 * constructor looks up six required views into the fragment's fields, throwing if any is missing.
 * It sends clicks on the start and end date texts, plus four optional views, to the fragment's
 * single onClick, which tells them apart by the clicked view. unbind must run at most once after
 * construction: it clears the fragment fields and detaches every listener.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomTextviewBold;

public class PersonalRojmelFragment_ViewBinding implements Unbinder {
  private PersonalRojmelFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View startDtView;

  private View endDtView;

  /**
   * Stays null when the layout has no Txt_credit view; the same holds for the three fields below,
   * which is why unbind checks them.
   */
  private View creditView;

  private View debitView;

  private View goView;

  private View todayView;

  @UiThread
  public PersonalRojmelFragment_ViewBinding(final PersonalRojmelFragment target, View source) {
    this.target = target;

    target.recyclerView_personal = Utils.findRequiredViewAsType(source, R.id.Recycler_personal, "field 'recyclerView_personal'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.Txt_start, "field 'txt_startDt'");
    target.txt_startDt = Utils.castView(view, R.id.Txt_start, "field 'txt_startDt'", CustomTextviewBold.class);
    startDtView = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_end, "field 'txt_endDt'");
    target.txt_endDt = Utils.castView(view, R.id.Txt_end, "field 'txt_endDt'", CustomTextviewBold.class);
    endDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txt_income = Utils.findRequiredViewAsType(source, R.id.Txt_totalincome, "field 'txt_income'", CustomTextviewBold.class);
    target.txt_expense = Utils.findRequiredViewAsType(source, R.id.Txt_totalexpense, "field 'txt_expense'", CustomTextviewBold.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Plain findViewById is used instead of the required lookup, so a layout without this view is
    // accepted and no listener is attached.
    view = source.findViewById(R.id.Txt_credit);
    if (view != null) {
      creditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.Txt_debit);
    if (view != null) {
      debitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.Txt_go);
    if (view != null) {
      goView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.Txt_today);
    if (view != null) {
      todayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind call fails fast
    // with the exception below.
    PersonalRojmelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_personal = null;
    target.txt_startDt = null;
    target.txt_endDt = null;
    target.txt_income = null;
    target.txt_expense = null;
    target.swipeRefreshLayout = null;

    // No null check is needed because the constructor always sets both date views or throws.
    startDtView.setOnClickListener(null);
    startDtView = null;
    endDtView.setOnClickListener(null);
    endDtView = null;
    // Optional views are cleared only when the constructor found them.
    if (creditView != null) {
      creditView.setOnClickListener(null);
      creditView = null;
    }
    if (debitView != null) {
      debitView.setOnClickListener(null);
      debitView = null;
    }
    if (goView != null) {
      goView.setOnClickListener(null);
      goView = null;
    }
    if (todayView != null) {
      todayView.setOnClickListener(null);
      todayView = null;
    }
  }
}
