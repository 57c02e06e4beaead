/*
 * Gives typed access to the views of the dialog_buttom_phone_redirect layout: a call button, a
 * cancel button and the root LinearLayoutCompat. inflate inflates the layout and hands the root to
 * bind, and bind finds both buttons by id and returns an immutable holder, or throws if one is
 * absent.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * Instances are built only by bind, so both buttons are non-null in any holder.
 */
public final class DialogButtomPhoneRedirectBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnCancel;

  /**
   * This is the same object as rootView, and the cast in bind makes the two one view; getRoot()
   * and rootLayout are interchangeable.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  private DialogButtomPhoneRedirectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnCall, @NonNull Button btnCancel, @NonNull LinearLayoutCompat rootLayout) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtomPhoneRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtomPhoneRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_buttom_phone_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtomPhoneRedirectBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // btnCall is checked before btnCancel, so if both are missing, only btnCall is named.
      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat; this happens
      // after both buttons were found.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      return new DialogButtomPhoneRedirectBinding((LinearLayoutCompat) rootView, btnCall, btnCancel,
          rootLayout);
    }
    // id names the button whose lookup failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
