/*
 * Connects MeFragment to its layout. The constructor finds the face image and five clickable views
 * by id, checks each against its expected type and stores it in the fragment. All five clickable
 * views call the same onViewClicked, which therefore has to tell them apart by view id. Each of
 * the five is also kept in a private field so unbind can detach its listener. unbind clears the
 * fragment fields first, then the listeners, and refuses a second call.
 */
package com.xs.jiamengwang.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.util.widget.WidgetTextView;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    private View tvLoginView;

    private View wtvHpLikeView;

    private View wtvHpBrandView;

    private View wtvHpEntryView;

    private View wtvHpAboutView;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // The face image gets no click listener, so it has no private copy to clear.
        target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
        View view;
        // A missing id, or a view of another type in castView, makes binding throw at once instead
        // of failing later in the fragment. The description string names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // The debouncing listener drops clicks that follow another click too closely, so a quick
        // double tap on login reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining four views follow the same pattern: look up, cast, remember, and attach a
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.wtv_hp_like, "field 'wtvHpLike' and method 'onViewClicked'");
        target.wtvHpLike = Utils.castView(view, R.id.wtv_hp_like, "field 'wtvHpLike'", WidgetTextView.class);
        wtvHpLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wtv_hp_brand, "field 'wtvHpBrand' and method 'onViewClicked'");
        target.wtvHpBrand = Utils.castView(view, R.id.wtv_hp_brand, "field 'wtvHpBrand'", WidgetTextView.class);
        wtvHpBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wtv_hp_entry, "field 'wtvHpEntry' and method 'onViewClicked'");
        target.wtvHpEntry = Utils.castView(view, R.id.wtv_hp_entry, "field 'wtvHpEntry'", WidgetTextView.class);
        wtvHpEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wtv_hp_about, "field 'wtvHpAbout' and method 'onViewClicked'");
        target.wtvHpAbout = Utils.castView(view, R.id.wtv_hp_about, "field 'wtvHpAbout'", WidgetTextView.class);
        wtvHpAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // Clearing target before anything else marks the binding as spent, so a repeated unbind
        // fails here rather than on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFace = null;
        target.tvLogin = null;
        target.wtvHpLike = null;
        target.wtvHpBrand = null;
        target.wtvHpEntry = null;
        target.wtvHpAbout = null;

        // Listeners are removed through the remembered views, because the fragment fields that
        // held them were cleared just above.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        wtvHpLikeView.setOnClickListener(null);
        wtvHpLikeView = null;
        wtvHpBrandView.setOnClickListener(null);
        wtvHpBrandView = null;
        wtvHpEntryView.setOnClickListener(null);
        wtvHpEntryView = null;
        wtvHpAboutView.setOnClickListener(null);
        wtvHpAboutView = null;
    }
}
