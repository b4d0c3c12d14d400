/*
 * Choice dialog filled from AllDataPresenter's retrieval conditions for the given style. Each
 * returned entry becomes one item_select row showing its title. Tapping a row passes "title+name"
 * to the listener and closes the dialog. A null reply, a null object list or an empty list leaves
 * the dialog with no rows.
 */
package com.xs.jiamengwang.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.mvp.model.bean.RetrievalConditionBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.dialog.contract.DialogListener;

/**
 * 选择对话框: 列出检索条件 style("industry" 或 "money"), 选中后把 "文字+值" 交给 listener 并关闭
 */
public class SelDialog extends Dialog {
    private DialogListener listener;
    private LinearLayout llItems;

    public SelDialog(Context context, String style) {
        super(context, R.style.TipsDialog);
        setContentView(R.layout.dialog_sel);
        llItems = findViewById(R.id.ll_sel_items);
        // Rows are added only when the reply arrives, so a dialog shown right away can be empty at
        // first.
        new AllDataPresenter().getRetrievalCondition(style, data -> {
            if (data == null || data.getObject() == null) {
                return;
            }
            for (RetrievalConditionBean.ObjectBean item : data.getObject()) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_select, llItems, false);
                tv.setText(item.getTitle());
                tv.setOnClickListener(v -> {
                    if (listener != null) {
                        // The value joins the title and the name with '+'; for example, title A
                        // and name 1 give "A+1".
                        listener.onClick(this, item.getTitle() + "+" + item.getName());
                    }
                    dismiss();
                });
                llItems.addView(tv);
            }
        });
    }

    public void setConsultationListener(DialogListener listener) {
        this.listener = listener;
    }
}
