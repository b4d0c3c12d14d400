/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on the food and hotel tiles to onViewClicked. A lookup throws if an id is absent or its
 * view has a different type. unbind reverses everything once, clearing the fields and listeners,
 * and a second call throws.
 */
package com.example.myapplication.activity.in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.R;
import com.youth.banner.Banner;

public class OneFragment_ViewBinding<T extends OneFragment> implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect an already cleared binding.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener afterwards.
   */
  private View layFoodView;

  private View layHotelView;

  @UiThread
  public OneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.layBanner = Utils.findRequiredViewAsType(source, R.id.lay_banner, "field 'layBanner'", LinearLayout.class);
    target.rvOne1 = Utils.findRequiredViewAsType(source, R.id.rv_one1, "field 'rvOne1'", RecyclerView.class);
    target.rvOne2 = Utils.findRequiredViewAsType(source, R.id.rv_one2, "field 'rvOne2'", RecyclerView.class);
    target.smrl = Utils.findRequiredViewAsType(source, R.id.smrl, "field 'smrl'", SwipeRefreshLayout.class);
    target.layOne = Utils.findRequiredViewAsType(source, R.id.lay_one, "field 'layOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_food, "method 'onViewClicked'");
    layFoodView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap starts
    // one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_hotel, "method 'onViewClicked'");
    layHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.banner = null;
    target.layBanner = null;
    target.rvOne1 = null;
    target.rvOne2 = null;
    target.smrl = null;
    target.layOne = null;

    // Removing the listeners drops their captured reference to the fragment.
    layFoodView.setOnClickListener(null);
    layFoodView = null;
    layHotelView.setOnClickListener(null);
    layHotelView = null;

    this.target = null;
  }
}
