/*
 * Binds an AskFragment to its inflated layout and releases it again. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the fragment; the five
 * clickable views (type, amount, submit, agreement link, profile icon) also get a listener
 * forwarding to onViewClicked and are kept in fields. unbind clears the fragment's fields and
 * those listeners, and it can run only once per binding.
 */
package com.xs.jiamengwang.ui.fragment.ask;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.util.widget.WidgetTextView;

public class AskFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private AskFragment target;

  private View askTypeView;

  private View askMoneyView;

  private View askOkView;

  private View askUserxView;

  private View askMyView;

  public AskFragment_ViewBinding(final AskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without ask_type
    // fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.ask_type, "field 'askType' and method 'onViewClicked'");
    target.askType = Utils.castView(view, R.id.ask_type, "field 'askType'", WidgetTextView.class);
    askTypeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which keeps a
    // double tap from opening two selection dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_money, "field 'askMoney' and method 'onViewClicked'");
    target.askMoney = Utils.castView(view, R.id.ask_money, "field 'askMoney'", WidgetTextView.class);
    askMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields and the checkbox take no click handler, so they are only looked up and cast.
    target.askCity = Utils.findRequiredViewAsType(source, R.id.ask_city, "field 'askCity'", EditText.class);
    target.askName = Utils.findRequiredViewAsType(source, R.id.ask_name, "field 'askName'", EditText.class);
    target.askPhone = Utils.findRequiredViewAsType(source, R.id.ask_phone, "field 'askPhone'", EditText.class);
    target.askText = Utils.findRequiredViewAsType(source, R.id.ask_text, "field 'askText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ask_ok, "field 'askOk' and method 'onViewClicked'");
    target.askOk = Utils.castView(view, R.id.ask_ok, "field 'askOk'", TextView.class);
    askOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.askCheck = Utils.findRequiredViewAsType(source, R.id.ask_checkbox, "field 'askCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ask_userx, "field 'askUserx' and method 'onViewClicked'");
    target.askUserx = Utils.castView(view, R.id.ask_userx, "field 'askUserx'", TextView.class);
    askUserxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_my, "field 'askMy' and method 'onViewClicked'");
    target.askMy = Utils.castView(view, R.id.ask_my, "field 'askMy'", ImageView.class);
    askMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskFragment target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields is what makes AskFragment.backLogin see a null askPhone
    // after unbinding.
    target.askType = null;
    target.askMoney = null;
    target.askCity = null;
    target.askName = null;
    target.askPhone = null;
    target.askText = null;
    target.askOk = null;
    target.askCheck = null;
    target.askUserx = null;
    target.askMy = null;

    // Each stored clickable view has its listener removed before its reference is dropped, so no
    // click reaches the fragment afterwards.
    askTypeView.setOnClickListener(null);
    askTypeView = null;
    askMoneyView.setOnClickListener(null);
    askMoneyView = null;
    askOkView.setOnClickListener(null);
    askOkView = null;
    askUserxView.setOnClickListener(null);
    askUserxView = null;
    askMyView.setOnClickListener(null);
    askMyView = null;
  }
}
