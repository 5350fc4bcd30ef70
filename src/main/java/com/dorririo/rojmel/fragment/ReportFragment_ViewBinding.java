/*
 * Connects ReportFragment's fields and clicks to its inflated view. The constructor finds each
 * bound view by id, and Utils.findRequired* fails when a required id is missing. Clicks on the
 * start, end, Go and Today views are routed to target.onClick through DebouncingOnClickListener.
 * unbind reverses this once, nulling the fragment's view fields and removing the listeners it set.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomTextviewBold;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private ReportFragment target;

  private View txtStartView;
  private View txtEndView;
  private View txtGoView;
  private View txtTodayView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    target.relativeLayout_cat = Utils.findRequiredViewAsType(source, R.id.Relative_cat, "field 'relativeLayout_cat'", RelativeLayout.class);
    target.relativeLayout_vendor = Utils.findRequiredViewAsType(source, R.id.Relative_vendor, "field 'relativeLayout_vendor'", RelativeLayout.class);
    target.sp_cat = Utils.findRequiredViewAsType(source, R.id.Sp_cat, "field 'sp_cat'", Spinner.class);
    target.sp_vendor = Utils.findRequiredViewAsType(source, R.id.Sp_vendor, "field 'sp_vendor'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.Txt_start, "field 'txt_startDt'");
    target.txt_startDt = Utils.castView(view, R.id.Txt_start, "field 'txt_startDt'", CustomTextviewBold.class);
    txtStartView = view;
    // The debouncing listener filters clicks that come in quick succession before forwarding them
    // to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_end, "field 'txt_endDt'");
    target.txt_endDt = Utils.castView(view, R.id.Txt_end, "field 'txt_endDt'", CustomTextviewBold.class);
    txtEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.Txt_total, "field 'txt_total'", CustomTextviewBold.class);
    target.recyclerView_report = Utils.findRequiredViewAsType(source, R.id.Recycler_report, "field 'recyclerView_report'", RecyclerView.class);
    // Txt_go and Txt_today are looked up without the required check, matching @Optional, so a
    // layout without them binds without error.
    view = source.findViewById(R.id.Txt_go);
    if (view != null) {
      txtGoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.Txt_today);
    if (view != null) {
      txtTodayView = view;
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
    ReportFragment target = this.target;
    // Guard against unbinding twice: target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout_cat = null;
    target.relativeLayout_vendor = null;
    target.sp_cat = null;
    target.sp_vendor = null;
    target.txt_startDt = null;
    target.txt_endDt = null;
    target.txt_total = null;
    target.recyclerView_report = null;

    // Txt_start and Txt_end were required lookups, so these references are set here. The two
    // optional views get null checks below.
    txtStartView.setOnClickListener(null);
    txtStartView = null;
    txtEndView.setOnClickListener(null);
    txtEndView = null;
    if (txtGoView != null) {
      txtGoView.setOnClickListener(null);
      txtGoView = null;
    }
    if (txtTodayView != null) {
      txtTodayView.setOnClickListener(null);
      txtTodayView = null;
    }
  }
}
