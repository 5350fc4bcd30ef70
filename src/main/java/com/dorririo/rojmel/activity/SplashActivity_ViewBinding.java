/*
 * Connects SplashActivity's app-name text and logo image to the views Txt_appname and Img_logo,
 * using the window's decor view when no root is given. unbind nulls both fields and throws if it
 * is called twice.
 */
package com.dorririo.rojmel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorririo.rojmel.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Either lookup throws if its view is missing or has another type.
    target.txt_appname = Utils.findRequiredViewAsType(source, R.id.Txt_appname, "field 'txt_appname'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.Img_logo, "field 'img_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_appname = null;
    target.img_logo = null;
  }
}
