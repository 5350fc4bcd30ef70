/*
 * Binds the three text fields of the set-password layout into the fragment and sends clicks on the
 * close icon and the register button to its submit method, which tells them apart by id. unbind
 * reverses this and may be called only once.
 */
package com.dorririo.rojmel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomEdittextNormal;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  /**
   * Kept so unbind can remove the listener, since neither clickable view is a field on the
   * fragment.
   */
  private View imgCloseView;

  private View btnRegisterView;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.Edt_mobile, "field 'edt_mobile'", CustomEdittextNormal.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.Edt_password, "field 'edt_password'", CustomEdittextNormal.class);
    target.edt_confirm_password = Utils.findRequiredViewAsType(source, R.id.Edt_confirm_password, "field 'edt_confirm_password'", CustomEdittextNormal.class);
    // Throws IllegalStateException naming method 'submit' when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.Img_close, "method 'submit'");
    imgCloseView = view;
    // The debouncing listener drops repeat clicks until the main thread has re-enabled it, so a
    // quick double tap on register does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Btn_register, "method 'submit'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mobile = null;
    target.edt_password = null;
    target.edt_confirm_password = null;

    // Removing the listeners drops their captured reference to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
