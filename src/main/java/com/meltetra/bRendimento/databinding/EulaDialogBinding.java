/*
 * Wraps the eula_dialog layout, a LinearLayout root holding one TextView. inflate inflates the
 * layout and passes the root to bind. bind finds txtEula by id and builds the instance, or throws
 * a NullPointerException naming that id.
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

public final class EulaDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEula;

  private EulaDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtEula) {
    this.rootView = rootView;
    this.txtEula = txtEula;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eula_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name it.
    int id;
    missingId: {
      id = R.id.txtEula;
      TextView txtEula = ViewBindings.findChildViewById(rootView, id);
      if (txtEula == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EulaDialogBinding((LinearLayout) rootView, txtEula);
    }
    // Only txtEula can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
