/*
 * Attaches VendorDetailActivity's annotated fields and click handler to views found under a source
 * view, and unbind undoes it. Required lookups fail when their view is missing. Optional click
 * targets are found with findViewById and wired only if they exist. Each wired view sends clicks
 * through a DebouncingOnClickListener to target.onClick and is kept in a field so unbind can clear
 * its listener.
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

public class VendorDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private VendorDetailActivity target;

  private View viewTxtStart;

  private View viewTxtGo;

  private View viewTxtPayment;

  private View viewTxtInvoice;

  private View viewTxtToday;

  private View viewLinearDelete;

  private View viewLinearPay;

  private View viewLinearInvoice;

  @UiThread
  public VendorDetailActivity_ViewBinding(VendorDetailActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorDetailActivity_ViewBinding(final VendorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_totalincome = Utils.findRequiredViewAsType(source, R.id.Txt_totalincome, "field 'txt_totalincome'", CustomTextviewBold.class);
    target.txt_totalexpense = Utils.findRequiredViewAsType(source, R.id.Txt_totalexpense, "field 'txt_totalexpense'", CustomTextviewBold.class);
    // Txt_start is both a bound field and a click target, so it is found once as required and then
    // cast. Its listener is always set, which is why unbind clears it without a null check.
    view = Utils.findRequiredView(source, R.id.Txt_start, "field 'txt_selmonth'");
    target.txt_selmonth = Utils.castView(view, R.id.Txt_start, "field 'txt_selmonth'", CustomTextviewBold.class);
    viewTxtStart = view;
    // The debouncing listener filters out rapid repeated taps before it forwards the click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_vendor = Utils.findRequiredViewAsType(source, R.id.Recycler_vendor, "field 'recyclerView_vendor'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Optional target: when the layout lacks Txt_invoice, the field stays null and no listener is
    // set.
    view = source.findViewById(R.id.Txt_invoice);
    if (view != null) {
      viewTxtInvoice = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Txt_payment);
    if (view != null) {
      viewTxtPayment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Txt_go);
    if (view != null) {
      viewTxtGo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Txt_today);
    if (view != null) {
      viewTxtToday = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_pay);
    if (view != null) {
      viewLinearPay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_invoice);
    if (view != null) {
      viewLinearInvoice = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Linear_delete);
    if (view != null) {
      viewLinearDelete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Throws if called twice. Otherwise it nulls every bound field on the activity and removes the
   * listeners from the click targets that were found.
   */
  @Override
  @CallSuper
  public void unbind() {
    VendorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_totalincome = null;
    target.txt_totalexpense = null;
    target.txt_selmonth = null;
    target.recyclerView_vendor = null;
    target.swipeRefreshLayout = null;

    viewTxtStart.setOnClickListener(null);
    viewTxtStart = null;
    // The optional targets are null-checked because they may never have been found.
    if (viewTxtInvoice != null) {
      viewTxtInvoice.setOnClickListener(null);
      viewTxtInvoice = null;
    }
    if (viewTxtPayment != null) {
      viewTxtPayment.setOnClickListener(null);
      viewTxtPayment = null;
    }
    if (viewTxtGo != null) {
      viewTxtGo.setOnClickListener(null);
      viewTxtGo = null;
    }
    if (viewTxtToday != null) {
      viewTxtToday.setOnClickListener(null);
      viewTxtToday = null;
    }
    if (viewLinearPay != null) {
      viewLinearPay.setOnClickListener(null);
      viewLinearPay = null;
    }
    if (viewLinearInvoice != null) {
      viewLinearInvoice.setOnClickListener(null);
      viewLinearInvoice = null;
    }
    if (viewLinearDelete != null) {
      viewLinearDelete.setOnClickListener(null);
      viewLinearDelete = null;
    }
  }
}
