/*
 * Connects LoginActivity's mobile and password fields to their views and routes clicks on the log
 * in button and the register, company registration and set password texts to onClick through
 * debouncing listeners. unbind clears the fields and the listeners, and may run only once.
 */
package com.dorririo.rojmel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.utils.CustomEdittextNormal;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View txtRegisterView;

  private View txtCmpnyregisterView;

  private View txtSetpasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.Edt_loginmobile, "field 'edt_mobile'", CustomEdittextNormal.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.Edt_loginpassword, "field 'edt_password'", CustomEdittextNormal.class);
    view = Utils.findRequiredView(source, R.id.Btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_register, "method 'onClick'");
    txtRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_cmpnyregister, "method 'onClick'");
    txtCmpnyregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Txt_setpassword, "method 'onClick'");
    txtSetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mobile = null;
    target.edt_password = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;
    txtCmpnyregisterView.setOnClickListener(null);
    txtCmpnyregisterView = null;
    txtSetpasswordView.setOnClickListener(null);
    txtSetpasswordView = null;
  }
}
