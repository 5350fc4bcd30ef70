/*
 * Connects AddUserFragment's fields and click handler to views in the inflated layout, and undoes
 * that in unbind. The recycler view and swipe layout must exist. The add-user text view is
 * optional and gets a listener only if found. unbind may run once; a second call throws.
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

public class AddUserFragment_ViewBinding implements Unbinder {
  private AddUserFragment target;

  private View viewTxtAdduser;

  @UiThread
  public AddUserFragment_ViewBinding(final AddUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // field name in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.Recycler_user, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.Swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    view = source.findViewById(R.id.Txt_adduser);
    if (view != null) {
      viewTxtAdduser = view;
      // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
      // forwarding to onClick.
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
    AddUserFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_refresh = null;

    // The listener is removed so the view no longer holds a reference back to the fragment.
    if (viewTxtAdduser != null) {
      viewTxtAdduser.setOnClickListener(null);
      viewTxtAdduser = null;
    }
  }
}
