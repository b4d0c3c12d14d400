/*
 * Connects a HomeHolHolder to its item layout. The constructor looks up each required child view
 * of source by id, casts it and stores it in the holder's fields. It gives the header and the
 * consult row debounced click listeners, and both forward to the holder's onViewClicked. unbind
 * undoes this once by clearing the holder's fields and detaching both listeners, and a second call
 * throws.
 */
package com.xs.jiamengwang.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.jiamengwang.R;

public class HomeHolAdapter$HomeHolHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HomeHolAdapter.HomeHolHolder target;

  /**
   * The view is kept apart from target.rlHead so that unbind can still remove its listener after
   * the holder's field is nulled.
   */
  private View rlHeadView;

  private View llLiJiView;

  @UiThread
  public HomeHolAdapter$HomeHolHolder_ViewBinding(final HomeHolAdapter.HomeHolHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJiaGe = Utils.findRequiredViewAsType(source, R.id.tv_jia_ge, "field 'tvJiaGe'", TextView.class);
    target.tvJiaGeH = Utils.findRequiredViewAsType(source, R.id.tv_jia_ge_h, "field 'tvJiaGeH'", TextView.class);
    target.tvViewNumber = Utils.findRequiredViewAsType(source, R.id.tv_view_number, "field 'tvViewNumber'", TextView.class);
    target.tvImmediateConsultation = Utils.findRequiredViewAsType(source, R.id.tv_immediate_consultation, "field 'tvImmediateConsultation'", TextView.class);
    // The view is fetched as a plain View first because it is both cast into a field and given a
    // listener; if the id is missing, the description string names both uses in the thrown error.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the holder can tell the header from the consult row by
        // its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_li_ji, "field 'llLiJi' and method 'onViewClicked'");
    target.llLiJi = Utils.castView(view, R.id.ll_li_ji, "field 'llLiJi'", LinearLayout.class);
    llLiJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHolAdapter.HomeHolHolder target = this.target;
    // This guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tvJiaGe = null;
    target.tvJiaGeH = null;
    target.tvViewNumber = null;
    target.tvImmediateConsultation = null;
    target.rlHead = null;
    target.llLiJi = null;

    // Listeners are removed through the saved views because the holder's own references were
    // nulled above.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    llLiJiView.setOnClickListener(null);
    llLiJiView = null;
  }
}
