/*
 * Connects CatIncomeFragment's annotated fields and its add-button handler to the views of the
 * inflated layout; ButterKnife.bind creates it from the fragment and that view. The constructor
 * looks up each required id, sets the fragment's fields and routes Btn_add taps to submit. unbind
 * undoes all of this and may run only once per instance.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class CatIncomeFragment_ViewBinding implements Unbinder {
  private CatIncomeFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBtnAdd;

  @UiThread
  public CatIncomeFragment_ViewBinding(final CatIncomeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or has the wrong type, naming the field in
    // the message.
    target.recyclerView_expense = Utils.findRequiredViewAsType(source, R.id.Recycler_catincexpense, "field 'recyclerView_expense'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Btn_add, "field 'btn_add' and method 'submit'");
    target.btn_add = Utils.castView(view, R.id.Btn_add, "field 'btn_add'", Button.class);
    viewBtnAdd = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap starts
    // one add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.Edt_name, "field 'edt_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatIncomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_expense = null;
    target.btn_add = null;
    target.edt_name = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
