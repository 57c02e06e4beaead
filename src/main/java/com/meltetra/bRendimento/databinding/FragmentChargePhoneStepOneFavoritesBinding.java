/*
 * Binds fragment_charge_phone_step_one_favorites: a FrameLayout root holding a ListView and an
 * info TextView. inflate passes the new root to bind, which looks up both children and builds the
 * binding only when both exist, so its fields are never null.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class FragmentChargePhoneStepOneFavoritesBinding implements ViewBinding {
    @NonNull
    public final ListView lvFavorites;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView txtInfoBeneficiaries;

    private FragmentChargePhoneStepOneFavoritesBinding(@NonNull FrameLayout rootView, @NonNull ListView lvFavorites, @NonNull TextView txtInfoBeneficiaries) {
        this.rootView = rootView;
        this.lvFavorites = lvFavorites;
        this.txtInfoBeneficiaries = txtInfoBeneficiaries;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentChargePhoneStepOneFavoritesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent gives the root no container layout parameters and leaves it unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentChargePhoneStepOneFavoritesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the addView below is the only attach. When
        // attachToParent is true it needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.fragment_charge_phone_step_one_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChargePhoneStepOneFavoritesBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If the ListView is missing, the message names
        // lvFavorites; if only the TextView is missing, it names txtInfoBeneficiaries.
        int id = R.id.lvFavorites;
        ListView lvFavorites = ViewBindings.findChildViewById(view, R.id.lvFavorites);
        if (lvFavorites != null) {
            id = R.id.txtInfoBeneficiaries;
            TextView txtInfoBeneficiaries = ViewBindings.findChildViewById(view, R.id.txtInfoBeneficiaries);
            if (txtInfoBeneficiaries != null) {
                // The cast runs only after both lookups pass; a root that is not a FrameLayout
                // throws ClassCastException here.
                return new FragmentChargePhoneStepOneFavoritesBinding((FrameLayout) view, lvFavorites, txtInfoBeneficiaries);
            }
        }
        // getResourceName expands id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
