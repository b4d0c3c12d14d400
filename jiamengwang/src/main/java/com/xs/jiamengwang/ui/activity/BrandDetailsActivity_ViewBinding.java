/*
 * Connects BrandDetailsActivity's view fields and its click handler to the views under a given
 * root. The constructor looks up each id and assigns the typed view to the activity's field. For
 * the six clickable views it also keeps the view and attaches a listener that forwards to
 * onViewClicked. unbind reverses this by nulling those fields and removing the listeners.
 */
package com.xs.jiamengwang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.jiamengwang.R;
import com.youth.banner.Banner;

public class BrandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can detect that the bindings are already gone.
   */
  private BrandDetailsActivity target;

  /**
   * Each click view is kept so that unbind removes the listener from the exact view it was set on.
   */
  private View rlBackClickView;

  private View rlCollectionClickView;

  private View tvImmediateConsultationClickView;

  private View llZiXunClickView;

  private View llXunWenClickView;

  private View llYouHuiClickView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's window are found.
   */
  public BrandDetailsActivity_ViewBinding(BrandDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandDetailsActivity_ViewBinding(final BrandDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or has a different type. The quoted text
    // names the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // One lookup serves both the rlBack field and its click listener, so the cast and the listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so one tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    rlCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadContent = Utils.findRequiredViewAsType(source, R.id.tv_head_content, "field 'tvHeadContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediate_consultation, "field 'tvImmediateConsultation' and method 'onViewClicked'");
    target.tvImmediateConsultation = Utils.castView(view, R.id.tv_immediate_consultation, "field 'tvImmediateConsultation'", TextView.class);
    tvImmediateConsultationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDi = Utils.findRequiredViewAsType(source, R.id.tv_di, "field 'tvDi'", TextView.class);
    target.tvZhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tvZhu'", TextView.class);
    target.tvGan = Utils.findRequiredViewAsType(source, R.id.tv_gan, "field 'tvGan'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMen = Utils.findRequiredViewAsType(source, R.id.tv_men, "field 'tvMen'", TextView.class);
    target.tvZhi = Utils.findRequiredViewAsType(source, R.id.tv_zhi, "field 'tvZhi'", TextView.class);
    target.tvJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'tvJia'", TextView.class);
    target.tvTou = Utils.findRequiredViewAsType(source, R.id.tv_tou, "field 'tvTou'", TextView.class);
    target.tvMoreContent = Utils.findRequiredViewAsType(source, R.id.tv_more_content, "field 'tvMoreContent'", TextView.class);
    // The three consult entries all route to the same onViewClicked, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.ll_zi_xun, "field 'llZiXun' and method 'onViewClicked'");
    target.llZiXun = Utils.castView(view, R.id.ll_zi_xun, "field 'llZiXun'", LinearLayout.class);
    llZiXunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xun_wen, "field 'llXunWen' and method 'onViewClicked'");
    target.llXunWen = Utils.castView(view, R.id.ll_xun_wen, "field 'llXunWen'", LinearLayout.class);
    llXunWenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_you_hui, "field 'llYouHui' and method 'onViewClicked'");
    target.llYouHui = Utils.castView(view, R.id.ll_you_hui, "field 'llYouHui'", LinearLayout.class);
    llYouHuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandDetailsActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlBack = null;
    target.ivCollection = null;
    target.rlCollection = null;
    target.tvHeadContent = null;
    target.tvImmediateConsultation = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvDi = null;
    target.tvZhu = null;
    target.tvGan = null;
    target.tvPhone = null;
    target.tvMen = null;
    target.tvZhi = null;
    target.tvJia = null;
    target.tvTou = null;
    target.tvMoreContent = null;
    target.llZiXun = null;
    target.llXunWen = null;
    target.llYouHui = null;

    // The listeners are removed through the stored views, since the activity's fields were already
    // nulled above.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlCollectionClickView.setOnClickListener(null);
    rlCollectionClickView = null;
    tvImmediateConsultationClickView.setOnClickListener(null);
    tvImmediateConsultationClickView = null;
    llZiXunClickView.setOnClickListener(null);
    llZiXunClickView = null;
    llXunWenClickView.setOnClickListener(null);
    llXunWenClickView = null;
    llYouHuiClickView.setOnClickListener(null);
    llYouHuiClickView = null;
  }
}
