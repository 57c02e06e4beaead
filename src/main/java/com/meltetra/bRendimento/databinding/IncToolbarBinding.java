/*
 * Gives typed access to the included toolbar layout. There is no inflate method, so callers pass
 * an already inflated view to bind, which finds the toolbar and its title by ID.
 */
package com.meltetra.bRendimento.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * Binds inc_toolbar, the included top bar: the toolbar and its title.
 */
public final class IncToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    private IncToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncToolbarBinding bind(@NonNull View view) {
        // Lookups run in order and id is updated before each one, so the exception names the first
        // missing view: R.id.toolbar if the toolbar is absent, otherwise R.id.toolbar_title.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
            if (toolbarTitle != null) {
                // Throws ClassCastException if the view is not a LinearLayout.
                return new IncToolbarBinding((LinearLayout) view, toolbar, toolbarTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
