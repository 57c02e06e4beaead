/*
 * Gives typed access to the dialog_updated_version layout, which has one AppCompatButton under a
 * LinearLayout root. inflate inflates the layout and passes its root to bind, which finds the
 * button and returns the holder, or throws if the button is absent.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * The only child reached through this holder is goToStoreApp; the root is reached through
 * getRoot().
 */
public final class DialogUpdatedVersionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton goToStoreApp;

  private DialogUpdatedVersionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton goToStoreApp) {
    this.rootView = rootView;
    this.goToStoreApp = goToStoreApp;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdatedVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatedVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_updated_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatedVersionBinding bind(@NonNull View rootView) {
    // The button is required; if it is missing, its resource name is reported.
    int id;
    missingId: {
      // The constant is passed straight to the lookup, and id is set only on the failure path;
      // this is enough because there is a single child to check.
      AppCompatButton goToStoreApp = ViewBindings.findChildViewById(rootView, R.id.goToStoreApp);
      if (goToStoreApp == null) {
        id = R.id.goToStoreApp;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogUpdatedVersionBinding((LinearLayout) rootView, goToStoreApp);
    }
    // Reached only from the break above, so id always holds R.id.goToStoreApp here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
