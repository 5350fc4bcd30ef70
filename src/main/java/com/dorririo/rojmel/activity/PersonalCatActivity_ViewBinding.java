/*
 * Connects PersonalCatActivity's toolbar, list and name field to the views with those ids under
 * the given root. Btn_add clicks are routed to submit through a debouncing listener. unbind clears
 * these references and the listener, and may run only once.
 */
package com.dorririo.rojmel.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class PersonalCatActivity_ViewBinding implements Unbinder {
  private PersonalCatActivity target;

  private View viewBtnAdd;

  @UiThread
  public PersonalCatActivity_ViewBinding(PersonalCatActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCatActivity_ViewBinding(final PersonalCatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type, and names the
    // field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView_cat = Utils.findRequiredViewAsType(source, R.id.Recycler_cat, "field 'recyclerView_cat'", RecyclerView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.Edt_name, "field 'edt_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Btn_add, "method 'submit'");
    // Kept so that unbind can remove the listener from this same view.
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCatActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView_cat = null;
    target.edt_name = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
