/*
 * Connects HomeFragment to its inflated layout. The constructor looks up three required views by
 * id and stores them in the fragment's fields, then wires the ask_my view to onViewClicked through
 * a debouncing listener. unbind reverses all of it and may run only once per binding; a second
 * call throws.
 */
package com.xs.jiamengwang.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xs.jiamengwang.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View askMyView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // ask_my is not stored in the fragment, so askMyView keeps it for unbind to remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.ask_my, "method 'onViewClicked'");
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
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAll = null;
        target.header = null;
        target.refreshLayout = null;

        askMyView.setOnClickListener(null);
        askMyView = null;
    }
}
