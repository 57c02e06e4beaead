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

/**
 * Views of message_dialog. bind requires the button, the message text and the title under a
 * LinearLayout root.
 */
public final class MessageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnConfirmMessage;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtTitle;

    private MessageDialogBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.btnConfirmMessage = button;
        this.txtMessage = textView;
        this.txtTitle = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the addView below is the only attach. When z is
        // true it needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.message_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MessageDialogBinding bind(@NonNull View view) {
        // Checked in button, message, title order. On failure, i holds the id of the lookup that
        // came back null, and the exception reports it by resource name.
        int i = R.id.btnConfirmMessage;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnConfirmMessage);
        if (button != null) {
            i = R.id.txtMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtMessage);
            if (textView != null) {
                i = R.id.txtTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                if (textView2 != null) {
                    // The root is cast only on success, so a missing child is reported before a
                    // wrong root type would be.
                    return new MessageDialogBinding((LinearLayout) view, button, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
