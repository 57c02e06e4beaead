/*
 * Binds the progress_dialog layout, a LinearLayout root with one TextView, through inflate and
 * bind.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtProgressDialog;

    private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtProgressDialog) {
        this.rootView = rootView;
        this.txtProgressDialog = txtProgressDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means no container layout parameters and no attach.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters; the addView below
        // throws NullPointerException if attachToParent is true while parent is null.
        View root = layoutInflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View view) {
        // With a single lookup there is no id variable, so the failure message names
        // txtProgressDialog directly.
        TextView txtProgressDialog = ViewBindings.findChildViewById(view, R.id.txtProgressDialog);
        if (txtProgressDialog != null) {
            // The cast happens after the lookup succeeds; a root of another class throws
            // ClassCastException.
            return new ProgressDialogBinding((LinearLayout) view, txtProgressDialog);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtProgressDialog)));
    }
}
