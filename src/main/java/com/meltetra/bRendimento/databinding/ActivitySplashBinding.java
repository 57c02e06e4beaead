/*
 * Wraps the activity_splash root view. inflate builds it and bind casts it to RelativeLayout with
 * no child lookups, so bind never fails for a missing view.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetra.bRendimento.R;

/**
 * Binds activity_splash, which needs no child by id.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout's own root reaches bind; a true attachToParent
        // needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view is not a RelativeLayout.
        return new ActivitySplashBinding((RelativeLayout) view);
    }
}
