/*
 * Binds fragment_charge_phone_step_one, whose root LinearLayout is the only view referenced. No
 * children are looked up, so bind just wraps the root, and contentLayout and rootView are the same
 * object.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetra.bRendimento.R;

public final class FragmentChargePhoneStepOneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout rootView;

    private FragmentChargePhoneStepOneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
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
    public static FragmentChargePhoneStepOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the addView below is the one attach, and it needs a non-null
        // parent when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_charge_phone_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChargePhoneStepOneBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView", not the missing-id
        // message; a root that is not a LinearLayout throws ClassCastException at the cast.
        if (view != null) {
            LinearLayout contentLayout = (LinearLayout) view;
            return new FragmentChargePhoneStepOneBinding(contentLayout, contentLayout);
        }
        throw new NullPointerException("rootView");
    }
}
