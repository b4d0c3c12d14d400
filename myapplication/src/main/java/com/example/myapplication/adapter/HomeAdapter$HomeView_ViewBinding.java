/*
 * Looks up the four views of a HomeAdapter.HomeView row by resource id, stores them in the
 * holder's fields, and clears them again on unbind. The constructor must run first. The stored
 * target also acts as the "still bound" flag, so unbind works only once.
 */
package com.example.myapplication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.myapplication.R;

public class HomeAdapter$HomeView_ViewBinding<T extends HomeAdapter.HomeView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAdapter$HomeView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name goes into that failure message.
    target.tvTitleHome1 = Utils.findRequiredViewAsType(source, R.id.tv_title_home1, "field 'tvTitleHome1'", TextView.class);
    target.imgHome1 = Utils.findRequiredViewAsType(source, R.id.img_home1, "field 'imgHome1'", ImageView.class);
    target.tvPriceHome1 = Utils.findRequiredViewAsType(source, R.id.tv_price_home1, "field 'tvPriceHome1'", TextView.class);
    target.itemHome1 = Utils.findRequiredViewAsType(source, R.id.item_home1, "field 'itemHome1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleHome1 = null;
    target.imgHome1 = null;
    target.tvPriceHome1 = null;
    target.itemHome1 = null;

    // Dropping the reference marks these bindings as cleared.
    this.target = null;
  }
}
