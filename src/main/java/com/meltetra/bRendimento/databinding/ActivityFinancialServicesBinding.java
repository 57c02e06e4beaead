/*
 * Holds typed references to the views of the activity_financial_services layout: a RelativeLayout
 * root, an included toolbar wrapped in its own IncToolbarBinding, and a RecyclerView. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each child and is the
 * only caller of the private constructor, so every public field of an instance is non-null.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ActivityFinancialServicesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final IncToolbarBinding incToolbar;
    @NonNull
    public final RecyclerView rvFinancialServices;

    private ActivityFinancialServicesBinding(@NonNull RelativeLayout rootView, @NonNull IncToolbarBinding incToolbar, @NonNull RecyclerView rvFinancialServices) {
        this.rootView = rootView;
        this.incToolbar = incToolbar;
        this.rvFinancialServices = rvFinancialServices;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFinancialServicesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFinancialServicesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters and the addView below
        // is the only attach; with attachToParent true and parent null, that addView throws
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.activity_financial_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinancialServicesBinding bind(@NonNull View view) {
        int id = R.id.inc_toolbar;
        View incToolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar);
        if (incToolbarView != null) {
            IncToolbarBinding incToolbar = IncToolbarBinding.bind(incToolbarView);
            id = R.id.rvSolvezoFinancialServices;
            RecyclerView rvFinancialServices = ViewBindings.findChildViewById(view, R.id.rvSolvezoFinancialServices);
            if (rvFinancialServices != null) {
                return new ActivityFinancialServicesBinding((RelativeLayout) view, incToolbar, rvFinancialServices);
            }
        }
        // Reached when either lookup returns null, and id holds the id of the lookup that failed.
        // For example, if the toolbar is missing the message names the toolbar id, because id
        // moves to the RecyclerView's id only after the toolbar is found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
