/*
 * Wraps the activity_login layout in an object whose public final fields point at its button, text
 * fields, switches, icons and text links. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up fifteen child views in a fixed order, casts the root to
 * RelativeLayout, and only then calls the private constructor, so an instance always has every
 * field set. The root is stored twice, as rootView for getRoot and as the public rootContainer.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.meltetra.bRendimento.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final Button btnEnter;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtUsername;
    @NonNull
    public final LinearLayout fingerprintView;
    /**
     * bind fills this field from an id whose name differs from the field's name.
     */
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView ivPassword;
    @NonNull
    public final ImageView ivUser;
    /**
     * Typed as LinearLayout despite its name, because bind assigns the lookup for this id to a
     * LinearLayout variable; a layout that gives this id a view of another class fails there with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout relativeLayout;
    /**
     * The same object as rootView: bind casts the root view once and passes it to the constructor
     * in both positions.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    /**
     * Returned by getRoot; it is always the same object as rootContainer.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SwitchCompat swcFingerprint;
    @NonNull
    public final SwitchCompat swcRememberUser;
    @NonNull
    public final TextInputLayout tilUsername;
    @NonNull
    public final TextView txtAbout;
    @NonNull
    public final TextView txtCreateAccount;
    @NonNull
    public final TextView txtHelp;
    @NonNull
    public final TextInputLayout viewPassword;

    /**
     * Private, so bind is its only caller, and every argument has already passed a null check.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEnter, @NonNull EditText edtPassword, @NonNull EditText edtUsername, @NonNull LinearLayout fingerprintView, @NonNull ImageView imgLogo, @NonNull ImageView ivPassword, @NonNull ImageView ivUser, @NonNull LinearLayout relativeLayout, @NonNull RelativeLayout rootContainer, @NonNull SwitchCompat swcFingerprint, @NonNull SwitchCompat swcRememberUser, @NonNull TextInputLayout tilUsername, @NonNull TextView txtAbout, @NonNull TextView txtCreateAccount, @NonNull TextView txtHelp, @NonNull TextInputLayout viewPassword) {
        this.rootView = rootView;
        this.btnEnter = btnEnter;
        this.edtPassword = edtPassword;
        this.edtUsername = edtUsername;
        this.fingerprintView = fingerprintView;
        this.imgLogo = imgLogo;
        this.ivPassword = ivPassword;
        this.ivUser = ivUser;
        this.relativeLayout = relativeLayout;
        this.rootContainer = rootContainer;
        this.swcFingerprint = swcFingerprint;
        this.swcRememberUser = swcRememberUser;
        this.tilUsername = tilUsername;
        this.txtAbout = txtAbout;
        this.txtCreateAccount = txtCreateAccount;
        this.txtHelp = txtHelp;
        this.viewPassword = viewPassword;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root's layout parameters are not resolved against any container,
        // and the root is left unattached for the caller to place.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the addView below is the only attach. When
        // attachToParent is true it needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Lookups run in field order, and id is reassigned before each so the exception names the
        // first absent id. For example, if edtUsername is missing, btnEnter and edtPassword were
        // found, the message names edtUsername, and no later view is looked up.
        int id = R.id.btnEnter;
        // findChildViewById is generic, so each result is cast to the local variable's type on
        // assignment; a view with the right id but an incompatible class throws ClassCastException
        // here instead of reaching the null check.
        Button btnEnter = ViewBindings.findChildViewById(view, R.id.btnEnter);
        if (btnEnter != null) {
            id = R.id.edtPassword;
            EditText edtPassword = ViewBindings.findChildViewById(view, R.id.edtPassword);
            if (edtPassword != null) {
                id = R.id.edtUsername;
                EditText edtUsername = ViewBindings.findChildViewById(view, R.id.edtUsername);
                if (edtUsername != null) {
                    id = R.id.fingerprintView;
                    LinearLayout fingerprintView = ViewBindings.findChildViewById(view, R.id.fingerprintView);
                    if (fingerprintView != null) {
                        id = R.id.imgSolvezo;
                        ImageView imgLogo = ViewBindings.findChildViewById(view, R.id.imgSolvezo);
                        if (imgLogo != null) {
                            id = R.id.ivPassword;
                            ImageView ivPassword = ViewBindings.findChildViewById(view, R.id.ivPassword);
                            if (ivPassword != null) {
                                id = R.id.ivUser;
                                ImageView ivUser = ViewBindings.findChildViewById(view, R.id.ivUser);
                                if (ivUser != null) {
                                    id = R.id.relativeLayout;
                                    LinearLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.relativeLayout);
                                    if (relativeLayout != null) {
                                        // This cast runs only after the first eight lookups
                                        // succeed; if the layout's root is not a RelativeLayout it
                                        // throws ClassCastException, not the missing-view
                                        // NullPointerException.
                                        RelativeLayout rootContainer = (RelativeLayout) view;
                                        id = R.id.swcFingerprint;
                                        SwitchCompat swcFingerprint = ViewBindings.findChildViewById(view, R.id.swcFingerprint);
                                        if (swcFingerprint != null) {
                                            id = R.id.swcRememberUser;
                                            SwitchCompat swcRememberUser = ViewBindings.findChildViewById(view, R.id.swcRememberUser);
                                            if (swcRememberUser != null) {
                                                id = R.id.tilUsername;
                                                TextInputLayout tilUsername = ViewBindings.findChildViewById(view, R.id.tilUsername);
                                                if (tilUsername != null) {
                                                    id = R.id.txtAbout;
                                                    TextView txtAbout = ViewBindings.findChildViewById(view, R.id.txtAbout);
                                                    if (txtAbout != null) {
                                                        id = R.id.txtCreateAccount;
                                                        TextView txtCreateAccount = ViewBindings.findChildViewById(view, R.id.txtCreateAccount);
                                                        if (txtCreateAccount != null) {
                                                            id = R.id.txtHelp;
                                                            TextView txtHelp = ViewBindings.findChildViewById(view, R.id.txtHelp);
                                                            if (txtHelp != null) {
                                                                id = R.id.viewPassword;
                                                                TextInputLayout viewPassword = ViewBindings.findChildViewById(view, R.id.viewPassword);
                                                                if (viewPassword != null) {
                                                                    return new ActivityLoginBinding(rootContainer, btnEnter, edtPassword, edtUsername, fingerprintView, imgLogo, ivPassword, ivUser, relativeLayout, rootContainer, swcFingerprint, swcRememberUser, tilUsername, txtAbout, txtCreateAccount, txtHelp, viewPassword);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name, so the message shows the
        // layout entry instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
