/*
 * Turns the inflated activity_change_passwords tree into typed, non-null view references. inflate
 * builds the tree and hands its root to bind. bind looks up each child by ID and either builds the
 * binding or throws, naming the first ID it could not find. getRoot then returns the same root
 * view that bind received.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * Binds activity_change_passwords: the card number, the three password fields, the button and the
 * content the messages are shown over. The toolbar is found by id, not held here.
 */
public final class ActivityChangePasswordsBinding implements ViewBinding {
    /**
     * The view passed to bind and returned by getRoot: the layout's own top-level view, not its
     * parent.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnChangePassword;
    @NonNull
    public final EditText edtConfirmNewPassword;
    @NonNull
    public final EditText edtCurrentPassword;
    @NonNull
    public final EditText edtNewPassword;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final TextView txtProxy;

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private ActivityChangePasswordsBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangePassword,
            @NonNull EditText edtConfirmNewPassword, @NonNull EditText edtCurrentPassword,
            @NonNull EditText edtNewPassword, @NonNull LinearLayout layoutContent, @NonNull TextView txtProxy) {
        this.rootView = rootView;
        this.btnChangePassword = btnChangePassword;
        this.edtConfirmNewPassword = edtConfirmNewPassword;
        this.edtCurrentPassword = edtCurrentPassword;
        this.edtNewPassword = edtNewPassword;
        this.layoutContent = layoutContent;
        this.txtProxy = txtProxy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityChangePasswordsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the root gets no LayoutParams from a parent and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityChangePasswordsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that inflate returns the layout's own root, which
        // bind then casts. The parent only supplies LayoutParams.
        View root = layoutInflater.inflate(R.layout.activity_change_passwords, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePasswordsBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so a break leaves it holding the ID of the missing view.
        // For example, if edtCurrentPassword is absent, id equals R.id.edtCurrentPassword and the
        // first two lookups have already passed.
        missingId:
        {
            id = R.id.btnChangePassword;
            Button btnChangePassword = ViewBindings.findChildViewById(view, id);
            if (btnChangePassword == null) {
                break missingId;
            }
            id = R.id.edtConfirmNewPassword;
            EditText edtConfirmNewPassword = ViewBindings.findChildViewById(view, id);
            if (edtConfirmNewPassword == null) {
                break missingId;
            }
            id = R.id.edtCurrentPassword;
            EditText edtCurrentPassword = ViewBindings.findChildViewById(view, id);
            if (edtCurrentPassword == null) {
                break missingId;
            }
            id = R.id.edtNewPassword;
            EditText edtNewPassword = ViewBindings.findChildViewById(view, id);
            if (edtNewPassword == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(view, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.txtProxy;
            TextView txtProxy = ViewBindings.findChildViewById(view, id);
            if (txtProxy == null) {
                break missingId;
            }
            // Throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new ActivityChangePasswordsBinding((LinearLayout) view, btnChangePassword, edtConfirmNewPassword,
                    edtCurrentPassword, edtNewPassword, layoutContent, txtProxy);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
