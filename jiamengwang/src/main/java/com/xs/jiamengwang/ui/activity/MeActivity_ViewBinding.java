/*
 * Binds MeActivity's header, avatar, login text and menu rows into the activity's fields. Clicks
 * on the back area, the login text and six menu rows all go to one onViewClicked(View) handler,
 * which receives the clicked view. The constructor does all the binding. unbind nulls the fields,
 * removes all eight listeners and throws if called a second time.
 */
package com.xs.jiamengwang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.util.widget.WidgetTextView;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can detach its listener. The feed
   * row is held only here, because it is bound for its click alone, with no field set on the
   * activity.
   */
  private View rlBackView;

  private View tvLoginView;

  private View wtvHpBrandView;

  private View wtvHpLikeView;

  private View wtvHpEntryView;

  private View wtvHpAboutView;

  private View wtvHpLogoutView;

  private View wtvHpFeedView;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Binds against the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the field and method named in its message, when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Every listener passes the clicked view p0, which lets one handler serve all eight views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHeadContent = Utils.findRequiredViewAsType(source, R.id.tv_head_content, "field 'tvHeadContent'", TextView.class);
    // ivFace and tvHeadContent are only bound for the activity's own use and get no click handling
    // here.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // Debouncing drops rapid repeat taps, so a double tap on login leads to a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_hp_brand, "field 'wtvHpBrand' and method 'onViewClicked'");
    target.wtvHpBrand = Utils.castView(view, R.id.wtv_hp_brand, "field 'wtvHpBrand'", WidgetTextView.class);
    wtvHpBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_hp_like, "field 'wtvHpLike' and method 'onViewClicked'");
    target.wtvHpLike = Utils.castView(view, R.id.wtv_hp_like, "field 'wtvHpLike'", WidgetTextView.class);
    wtvHpLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_hp_entry, "field 'wtvHpEntry' and method 'onViewClicked'");
    target.wtvHpEntry = Utils.castView(view, R.id.wtv_hp_entry, "field 'wtvHpEntry'", WidgetTextView.class);
    wtvHpEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_hp_about, "field 'wtvHpAbout' and method 'onViewClicked'");
    target.wtvHpAbout = Utils.castView(view, R.id.wtv_hp_about, "field 'wtvHpAbout'", WidgetTextView.class);
    wtvHpAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_hp_logout, "field 'wtvHpLogout' and method 'onViewClicked'");
    target.wtvHpLogout = Utils.castView(view, R.id.wtv_hp_logout, "field 'wtvHpLogout'", WidgetTextView.class);
    wtvHpLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the rows above, the feed row is not cast to a type, because no activity field has to
    // receive it.
    view = Utils.findRequiredView(source, R.id.wtv_hp_feed, "method 'onViewClicked'");
    wtvHpFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    // The null check makes a second unbind fail, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten activity fields are nulled here, because the feed row never had one.
    target.rlBack = null;
    target.ivBack = null;
    target.tvHeadContent = null;
    target.ivFace = null;
    target.tvLogin = null;
    target.wtvHpBrand = null;
    target.wtvHpLike = null;
    target.wtvHpEntry = null;
    target.wtvHpAbout = null;
    target.wtvHpLogout = null;

    // Listeners are cleared on every kept view, the feed row included, so no listener still points
    // at the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    wtvHpBrandView.setOnClickListener(null);
    wtvHpBrandView = null;
    wtvHpLikeView.setOnClickListener(null);
    wtvHpLikeView = null;
    wtvHpEntryView.setOnClickListener(null);
    wtvHpEntryView = null;
    wtvHpAboutView.setOnClickListener(null);
    wtvHpAboutView = null;
    wtvHpLogoutView.setOnClickListener(null);
    wtvHpLogoutView = null;
    wtvHpFeedView.setOnClickListener(null);
    wtvHpFeedView = null;
  }
}
