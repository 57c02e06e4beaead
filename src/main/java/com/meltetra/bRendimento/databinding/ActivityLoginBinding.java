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

/**
 * Binds the login screen. Fifteen children must be present under the RelativeLayout root, and bind
 * throws on the first one that is not.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final Button btnEnter;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtUsername;
    @NonNull
    public final LinearLayout fingerprintView;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView ivPassword;
    @NonNull
    public final ImageView ivUser;
    /**
     * This field holds a LinearLayout despite its name; go by the type.
     */
    @NonNull
    public final LinearLayout relativeLayout;
    /**
     * rootContainer is the root view itself, the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rootContainer;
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
     * Argument order follows the field list, not the lookup order. The first argument is the root,
     * and the tenth is the root again for rootContainer.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button, @NonNull EditText editText, @NonNull EditText editText2, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout2, @NonNull SwitchCompat switchCompat, @NonNull SwitchCompat switchCompat2, @NonNull TextInputLayout textInputLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextInputLayout textInputLayout2) {
        this.rootView = relativeLayout;
        this.btnEnter = button;
        this.edtPassword = editText;
        this.edtUsername = editText2;
        this.fingerprintView = linearLayout;
        this.imgLogo = imageView;
        this.ivPassword = imageView2;
        this.ivUser = imageView3;
        this.relativeLayout = linearLayout2;
        this.rootContainer = relativeLayout2;
        this.swcFingerprint = switchCompat;
        this.swcRememberUser = switchCompat2;
        this.tilUsername = textInputLayout;
        this.txtAbout = textView;
        this.txtCreateAccount = textView2;
        this.txtHelp = textView3;
        this.viewPassword = textInputLayout2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the addView below is the only attach. When z is
        // true it needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Lookups run in field order, and i is reassigned before each so the exception names the
        // first absent id. For example, if edtUsername is missing, btnEnter and edtPassword were
        // found, the message names edtUsername, and no later view is looked up.
        int i = R.id.btnEnter;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnEnter);
        if (button != null) {
            i = R.id.edtPassword;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edtPassword);
            if (editText != null) {
                i = R.id.edtUsername;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.edtUsername);
                if (editText2 != null) {
                    i = R.id.fingerprintView;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fingerprintView);
                    if (linearLayout != null) {
                        // imgLogo is filled from this id, and the field name does not follow the
                        // id name.
                        i = R.id.imgSolvezo;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSolvezo);
                        if (imageView != null) {
                            i = R.id.ivPassword;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPassword);
                            if (imageView2 != null) {
                                i = R.id.ivUser;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivUser);
                                if (imageView3 != null) {
                                    i = R.id.relativeLayout;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout);
                                    if (linearLayout2 != null) {
                                        // The root cast sits between the relativeLayout and
                                        // swcFingerprint lookups. A root that is not a
                                        // RelativeLayout fails with ClassCastException only once
                                        // the first eight children were found.
                                        RelativeLayout relativeLayout = (RelativeLayout) view;
                                        i = R.id.swcFingerprint;
                                        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swcFingerprint);
                                        if (switchCompat != null) {
                                            i = R.id.swcRememberUser;
                                            SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swcRememberUser);
                                            if (switchCompat2 != null) {
                                                i = R.id.tilUsername;
                                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilUsername);
                                                if (textInputLayout != null) {
                                                    i = R.id.txtAbout;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtAbout);
                                                    if (textView != null) {
                                                        i = R.id.txtCreateAccount;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtCreateAccount);
                                                        if (textView2 != null) {
                                                            i = R.id.txtHelp;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtHelp);
                                                            if (textView3 != null) {
                                                                i = R.id.viewPassword;
                                                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.viewPassword);
                                                                if (textInputLayout2 != null) {
                                                                    // The root is passed twice, as rootView and as
                                                                    // rootContainer.
                                                                    ActivityLoginBinding activityLoginBinding = new ActivityLoginBinding(relativeLayout, button, editText, editText2, linearLayout, imageView, imageView2, imageView3, linearLayout2, relativeLayout, switchCompat, switchCompat2, textInputLayout, textView, textView2, textView3, textInputLayout2);
                                                                    return activityLoginBinding;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
