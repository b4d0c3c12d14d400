/*
 * Binds the six views of a KindAdapter.KindView row into the holder's fields by resource id and
 * nulls them again on unbind. The six views are a CustomImageView12 image, four text views and the
 * row's LinearLayout. The target field is the only state. The constructor sets it and unbind
 * clears it, so a repeat unbind throws.
 */
package com.example.myapplication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.myapplication.R;
import com.example.myapplication.base.CustomImageView12;

public class KindAdapter$KindView_ViewBinding<T extends KindAdapter.KindView> implements Unbinder {
  protected T target;

  @UiThread
  public KindAdapter$KindView_ViewBinding(T target, View source) {
    this.target = target;

    // The view with id img_kind must be a CustomImageView12 or a subclass of it, otherwise this
    // lookup fails.
    target.imgKind = Utils.findRequiredViewAsType(source, R.id.img_kind, "field 'imgKind'", CustomImageView12.class);
    target.tvTitleKind = Utils.findRequiredViewAsType(source, R.id.tv_title_kind, "field 'tvTitleKind'", TextView.class);
    target.tvDetailKind = Utils.findRequiredViewAsType(source, R.id.tv_detail_kind, "field 'tvDetailKind'", TextView.class);
    target.tvPriceKind = Utils.findRequiredViewAsType(source, R.id.tv_price_kind, "field 'tvPriceKind'", TextView.class);
    target.tvNumKind = Utils.findRequiredViewAsType(source, R.id.tv_num_kind, "field 'tvNumKind'", TextView.class);
    target.layKind = Utils.findRequiredViewAsType(source, R.id.lay_kind, "field 'layKind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgKind = null;
    target.tvTitleKind = null;
    target.tvDetailKind = null;
    target.tvPriceKind = null;
    target.tvNumKind = null;
    target.layKind = null;

    // With target null, the holder no longer counts as bound.
    this.target = null;
  }
}
