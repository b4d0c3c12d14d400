/*
 * Connects the four tab layouts under a source view to MainActivity.onViewClicked and can later
 * detach them. The constructor looks up each required view, keeps it in a field and sets a click
 * listener that forwards the clicked view. unbind clears those listeners and references.
 */
package com.example.myapplication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as gone.
     */
    protected T target;

    private View layMain01View;

    private View layMain02View;

    private View layMain03View;

    private View layMain04View;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing under source, naming the bound method in its
        // message.
        view = Utils.findRequiredView(source, R.id.lay_main01, "method 'onViewClicked'");
        layMain01View = view;
        // Rapid repeat clicks are filtered before doClick; the clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_main02, "method 'onViewClicked'");
        layMain02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_main03, "method 'onViewClicked'");
        layMain03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_main04, "method 'onViewClicked'");
        layMain04View = view;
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
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing each listener drops its reference to target, and nulling the fields releases
        // the views.
        layMain01View.setOnClickListener(null);
        layMain01View = null;
        layMain02View.setOnClickListener(null);
        layMain02View = null;
        layMain03View.setOnClickListener(null);
        layMain03View = null;
        layMain04View.setOnClickListener(null);
        layMain04View = null;

        this.target = null;
    }
}
