/*
 * Connects ThreeFragment's annotated fields and click handler to the views of a given layout and
 * later disconnects them. The constructor looks up each required view by id, checks its type and
 * stores it in the target's field. For the five clickable ids, it installs a listener that
 * forwards to onViewClicked and keeps the view so the listener can be removed. unbind nulls the
 * target's view fields, detaches those listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.example.myapplication.activity.in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.R;

public class ThreeFragment_ViewBinding<T extends ThreeFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View layIndustryView;

  private View layMoneyView;

  private View laySex1View;

  private View laySex2View;

  private View tvNextThreeView;

  @UiThread
  public ThreeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.imgSex1 = Utils.findRequiredViewAsType(source, R.id.img_sex1, "field 'imgSex1'", ImageView.class);
    target.imgSex2 = Utils.findRequiredViewAsType(source, R.id.img_sex2, "field 'imgSex2'", ImageView.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_industry, "method 'onViewClicked'");
    layIndustryView = view;
    // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession, so one tap
    // submits or opens a popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_money, "method 'onViewClicked'");
    layMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sex1, "method 'onViewClicked'");
    laySex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sex2, "method 'onViewClicked'");
    laySex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_three, "method 'onViewClicked'");
    tvNextThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIndustry = null;
    target.tvMoney = null;
    target.edtCity = null;
    target.edtName = null;
    target.imgSex1 = null;
    target.imgSex2 = null;
    target.edtNumber = null;
    target.tvTest = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    layIndustryView.setOnClickListener(null);
    layIndustryView = null;
    layMoneyView.setOnClickListener(null);
    layMoneyView = null;
    laySex1View.setOnClickListener(null);
    laySex1View = null;
    laySex2View.setOnClickListener(null);
    laySex2View = null;
    tvNextThreeView.setOnClickListener(null);
    tvNextThreeView = null;

    this.target = null;
  }
}
