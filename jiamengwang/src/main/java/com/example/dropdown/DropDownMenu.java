/*
 * Shows a row of tab titles and, below them, one content panel that the adapter fills for the
 * tapped tab. openPosition is the only state: -1 means closed, otherwise it is the index of the
 * tab whose view is in the container. Tapping the open tab or the container closes the panel,
 * while tapping another tab opens that tab directly and replaces the view. The listener hears each
 * open and each close of an open panel.
 */
package com.example.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dropdown.contract.CaseItemListener;
import com.example.dropdown.contract.MenuAdapter;

/**
 * 下拉筛选菜单: 一排标题, 点击标题在下方展开该项的视图, 再次点击或点遮罩关闭
 */
public class DropDownMenu extends LinearLayout {
    private LinearLayout tabs;
    private FrameLayout container;
    private MenuAdapter adapter;
    private CaseItemListener caseItemListener;
    /**
     * -1 means no panel is open; open and close keep it in step with the selected tab.
     */
    private int openPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.drop_down_menu, this, true);
        tabs = findViewById(R.id.ll_drop_tabs);
        container = findViewById(R.id.fl_drop_container);
        // Taps on the container area that the content view does not consume close the menu.
        container.setOnClickListener(v -> close());
    }

    /**
     * Rebuilds every tab from the adapter. This must run before any tab can be tapped, since open
     * reads the adapter.
     */
    public void setMenuAdapter(MenuAdapter adapter) {
        this.adapter = adapter;
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.drop_down_tab, tabs, false);
            tab.setText(adapter.getMenuTitle(i));
            // Copy of i so each click handler keeps its own index.
            int position = i;
            tab.setOnClickListener(v -> {
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            });
            tabs.addView(tab);
        }
    }

    public void setCaseItemListener(CaseItemListener caseItemListener) {
        this.caseItemListener = caseItemListener;
    }

    /**
     * Replaces the title of tab position, e.g. to show the chosen filter; position must be below
     * the adapter's menu count.
     */
    public void setPositionIndicatorText(int position, String text) {
        ((TextView) tabs.getChildAt(position)).setText(text);
    }

    private void open(int position) {
        // Switching from tab 1 to tab 2 deselects tab 1 here without calling close, so upDataClose
        // is not sent.
        if (openPosition >= 0) {
            tabs.getChildAt(openPosition).setSelected(false);
        }
        openPosition = position;
        tabs.getChildAt(position).setSelected(true);
        container.removeAllViews();
        // A fresh view is requested on every open, so the adapter's latest data shows each time.
        container.addView(adapter.getView(position, container));
        container.setVisibility(VISIBLE);
        if (caseItemListener != null) {
            caseItemListener.OnClick(true, position);
        }
    }

    public void close() {
        // Closing when nothing is open does nothing and sends no callback.
        if (openPosition < 0) {
            return;
        }
        tabs.getChildAt(openPosition).setSelected(false);
        openPosition = -1;
        container.setVisibility(GONE);
        container.removeAllViews();
        if (caseItemListener != null) {
            caseItemListener.upDataClose();
        }
    }
}
