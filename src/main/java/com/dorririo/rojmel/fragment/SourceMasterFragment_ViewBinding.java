/*
 * Wires SourceMasterFragment's tab strip and pager from an inflated root view, then clears them
 * again. The constructor must run on the UI thread with a view that contains both ids. unbind()
 * may run only once afterwards, because a second call throws.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomTabLayout;

/**
 * Binds SourceMasterFragment's tab strip and pager. Both lookups are required, so a layout
 * without either id fails at bind time.
 */
public class SourceMasterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(). It is null afterwards, and that null is how a repeated
   * unbind is detected.
   */
  private SourceMasterFragment target;

  @UiThread
  public SourceMasterFragment_ViewBinding(SourceMasterFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceMasterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields so that this binding cannot be reused. The
    // fields are then nulled so the fragment stops holding the views.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
