/*
 * Connects a HomeThreeItemHolder to its layout. The bottom text and icon views are looked up by id
 * into the holder. The ll_head row gets a debounced click listener that calls the holder's
 * no-argument onViewClicked. unbind clears these fields and the listener once, and throws if it is
 * called again.
 */
package com.xs.jiamengwang.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.jiamengwang.R;

public class HomeThreeAdapter$HomeThreeItemHolder_ViewBinding implements Unbinder {
  private HomeThreeAdapter.HomeThreeItemHolder target;

  /**
   * The view is saved so that unbind can detach the listener after target.llHead is nulled.
   */
  private View llHeadView;

  @UiThread
  public HomeThreeAdapter$HomeThreeItemHolder_ViewBinding(
      final HomeThreeAdapter.HomeThreeItemHolder target, View source) {
    this.target = target;

    View view;
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No view is passed because ll_head is the only view this binding makes clickable.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThreeAdapter.HomeThreeItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomContent = null;
    target.ivIcon = null;
    target.llHead = null;

    llHeadView.setOnClickListener(null);
    llHeadView = null;
  }
}
