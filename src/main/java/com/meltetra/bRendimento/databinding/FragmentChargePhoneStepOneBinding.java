package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetra.bRendimento.R;

/**
 * This layout has no required child id, so binding only checks and casts the root.
 */
public final class FragmentChargePhoneStepOneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout rootView;

    private FragmentChargePhoneStepOneBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.contentLayout = linearLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentChargePhoneStepOneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentChargePhoneStepOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_charge_phone_step_one, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentChargePhoneStepOneBinding bind(@NonNull View view) {
        // Only a null view is rejected. The exception message is the fixed text "rootView" rather
        // than a resource name.
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            // The root is passed twice, so contentLayout and getRoot return the same LinearLayout.
            return new FragmentChargePhoneStepOneBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }
}
