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
 * Binds AddCategoryFragment's tab strip and view pager. Both lookups are required, so a layout
 * missing either id fails at bind time.
 */
public class AddCategoryFragment_ViewBinding implements Unbinder {
  private AddCategoryFragment target;

  @UiThread
  public AddCategoryFragment_ViewBinding(AddCategoryFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Clears both fields. A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
