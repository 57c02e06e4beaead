/*
 * Wraps the root of the included progress bar. bind only casts it, with no child lookups and no
 * inflate method, so callers bind a view already in the tree.
 */
package com.meltetra.bRendimento.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds include_progress_bar, the included loading indicator.
 */
public final class IncludeProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private IncludeProgressBarBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeProgressBarBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view is not a RelativeLayout.
        return new IncludeProgressBarBinding((RelativeLayout) view);
    }
}
