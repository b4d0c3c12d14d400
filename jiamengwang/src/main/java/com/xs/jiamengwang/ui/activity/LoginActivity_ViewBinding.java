/*
 * Binds LoginActivity's annotated view fields to views found under a root view and wires the code
 * button, login button and agreement link to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind undoes this once: it
 * nulls each field and detaches the three click listeners, and it throws on a second call.
 */
package com.xs.jiamengwang.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.jiamengwang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * The three clickable views are held here as well, so unbind can still clear their listeners
   * after the target's fields are nulled.
   */
  private View loginVerificationView;

  private View tvLoginView;

  private View tvUserXView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field description, when the id is missing from the
    // layout or the view has a different type, so layout mismatches show up at bind time.
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.iv_login_title, "field 'loginTitle'", ImageView.class);
    target.loginImagePhone = Utils.findRequiredViewAsType(source, R.id.login_image_phone, "field 'loginImagePhone'", ImageView.class);
    target.loginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_ed_phone, "field 'loginEdPhone'", EditText.class);
    target.loginImagePad = Utils.findRequiredViewAsType(source, R.id.login_image_pad, "field 'loginImagePad'", ImageView.class);
    target.loginEdPad = Utils.findRequiredViewAsType(source, R.id.login_ed_pad, "field 'loginEdPad'", EditText.class);
    // Clickable views are found first and cast second, so an error message names both the field
    // and onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_verification, "field 'loginVerification' and method 'onViewClicked'");
    target.loginVerification = Utils.castView(view, R.id.login_verification, "field 'loginVerification'", TextView.class);
    loginVerificationView = view;
    // All three clickable views share onViewClicked, which switches on the view id. The debouncing
    // wrapper ignores taps that arrive in quick succession, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", LinearLayout.class);
    target.loginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'loginCheckbox'", CheckBox.class);
    target.llLoginBottom = Utils.findRequiredViewAsType(source, R.id.ll_login_bottom, "field 'llLoginBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_x, "field 'tvUserX' and method 'onViewClicked'");
    target.tvUserX = Utils.castView(view, R.id.tv_user_x, "field 'tvUserX'", TextView.class);
    tvUserXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitle = null;
    target.loginImagePhone = null;
    target.loginEdPhone = null;
    target.loginImagePad = null;
    target.loginEdPad = null;
    target.loginVerification = null;
    target.tvLogin = null;
    target.loginHead = null;
    target.loginCheckbox = null;
    target.llLoginBottom = null;
    target.tvUserX = null;

    // Removing the listeners stops these views from calling into an activity whose fields are
    // already nulled.
    loginVerificationView.setOnClickListener(null);
    loginVerificationView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvUserXView.setOnClickListener(null);
    tvUserXView = null;
  }
}
