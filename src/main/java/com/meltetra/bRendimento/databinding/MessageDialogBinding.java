/*
 * Binds the message_dialog layout: a LinearLayout root with a title, a message text and a confirm
 * button. The inflate overloads create the tree and pass the root to bind. bind confirms that each
 * child exists before the private constructor runs, so every field of an instance is set.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class MessageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnConfirmMessage;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtTitle;

    /**
     * Private; only bind calls it, and only after all three lookups succeed.
     */
    private MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmMessage, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnConfirmMessage = btnConfirmMessage;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent gives the root no container layout parameters and does not attach it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the addView below is the only attach. When
        // attachToParent is true it needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageDialogBinding bind(@NonNull View view) {
        // Checked in button, message, title order. On failure, id holds the id of the lookup that
        // came back null, and the exception reports it by resource name.
        int id = R.id.btnConfirmMessage;
        // The result is cast to the declared type on assignment, so a matching id on a view of
        // another class throws ClassCastException rather than the missing-view exception.
        Button btnConfirmMessage = ViewBindings.findChildViewById(view, R.id.btnConfirmMessage);
        if (btnConfirmMessage != null) {
            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(view, R.id.txtMessage);
            if (txtMessage != null) {
                id = R.id.txtTitle;
                TextView txtTitle = ViewBindings.findChildViewById(view, R.id.txtTitle);
                if (txtTitle != null) {
                    // The root is cast only after all three children are found; a root that is not
                    // a LinearLayout throws ClassCastException.
                    return new MessageDialogBinding((LinearLayout) view, btnConfirmMessage, txtMessage, txtTitle);
                }
            }
        }
        // getResourceName expands the int id into its full resource name, so the message points at
        // the layout entry rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
