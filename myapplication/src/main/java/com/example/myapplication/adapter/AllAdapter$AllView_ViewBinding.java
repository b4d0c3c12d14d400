/*
 * Looks up the title text view and the nested list view inside a holder's item view and stores
 * them on that holder. unbind clears both fields again and may run only once per binding.
 */
package com.example.myapplication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.myapplication.R;

public class AllAdapter$AllView_ViewBinding<T extends AllAdapter.AllView> implements Unbinder {
  protected T target;

  @UiThread
  public AllAdapter$AllView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has a different type; the
    // quoted field name goes into that error.
    target.tvTitleAll = Utils.findRequiredViewAsType(source, R.id.tv_title_all, "field 'tvTitleAll'", TextView.class);
    target.rvItemAll = Utils.findRequiredViewAsType(source, R.id.rv_item_all, "field 'rvItemAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call lands here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleAll = null;
    target.rvItemAll = null;

    this.target = null;
  }
}
