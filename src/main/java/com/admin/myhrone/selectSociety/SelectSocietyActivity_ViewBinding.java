/*
 * Wires SelectSocietyActivity's fields to views found in a source view and attaches click
 * listeners that call its btn_continue and iv_mice methods. unbind reverses this by clearing every
 * field and both listeners, and it may run only once per binding.
 */
package com.admin.myhrone.selectSociety;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.admin.myhrone.R;
import com.google.android.material.appbar.AppBarLayout;

public class SelectSocietyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private SelectSocietyActivity target;

    /**
     * Keeps the btn_continue view so unbind can detach its listener.
     */
    private View view7f08009e;

    /**
     * Keeps the iv_mice view for the same reason.
     */
    private View view7f080176;

    /**
     * Uses the window's decor view as the source, so lookups search the whole activity layout.
     */
    public SelectSocietyActivity_ViewBinding(SelectSocietyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectSocietyActivity_ViewBinding(final SelectSocietyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout missing one of these ids fails here at bind time
        // rather than later.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_society_list, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'btn_continue'");
        target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
        view7f08009e = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding to
        // target.btn_continue.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_continue();
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.selectSocietyActivitysv_society, "field 'searchView'", EditText.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_mice, "field 'iv_mice' and method 'iv_mice'");
        target.iv_mice = Utils.castView(view, R.id.iv_mice, "field 'iv_mice'", ImageView.class);
        view7f080176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_mice();
            }
        });
        target.rel_nodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'rel_nodata'", RelativeLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
        target.add_bar = Utils.findRequiredViewAsType(source, R.id.add_bar, "field 'add_bar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        SelectSocietyActivity target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding these views after unbind.
        target.recyclerView = null;
        target.btn_continue = null;
        target.searchView = null;
        target.iv_close = null;
        target.iv = null;
        target.iv_mice = null;
        target.rel_nodata = null;
        target.tv_no_data = null;
        target.ps_bar = null;
        target.add_bar = null;

        // Removing both listeners breaks the views' references back to the target.
        view7f08009e.setOnClickListener(null);
        view7f08009e = null;
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
    }
}
