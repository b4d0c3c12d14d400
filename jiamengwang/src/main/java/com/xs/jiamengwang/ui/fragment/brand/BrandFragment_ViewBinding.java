/*
 * Links BrandFragment's @BindView fields to the views with matching ids under a given root view.
 * It also routes clicks on rl_collection to onViewClicked. unbind clears every field and the click
 * listener, so the fragment no longer holds the views. It can run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.xs.jiamengwang.ui.fragment.brand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.dropdown.DropDownMenu;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xs.jiamengwang.R;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View rlCollectionView;

  @UiThread
  public BrandFragment_ViewBinding(final BrandFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type, so a layout mismatch fails here rather than later.
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    View view;
    // One lookup serves both the field and the click listener, so the two always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    rlCollectionView = view;
    // The debouncing listener ignores a quick second tap, so one burst of taps opens the search
    // page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeadContent = Utils.findRequiredViewAsType(source, R.id.tv_head_content, "field 'tvHeadContent'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutLoaddata = Utils.findRequiredViewAsType(source, R.id.layout_loaddata, "field 'layoutLoaddata'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, these fields are null, which is why the fragment's late callbacks check
    // refreshLayout or getView before using views.
    target.rvAll = null;
    target.ivBack = null;
    target.rlBack = null;
    target.ivCollection = null;
    target.rlCollection = null;
    target.tvHeadContent = null;
    target.dropDownMenu = null;
    target.header = null;
    target.refreshLayout = null;
    target.layoutLoaddata = null;
    target.flContent = null;

    // Removing the listener means a click still queued for the view cannot reach the fragment
    // after unbinding.
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
  }
}
