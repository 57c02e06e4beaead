/*
 * Gives typed access to the views of the activity_check_card layout: a button, two text fields,
 * the root RelativeLayout and an included toolbar. Either inflate overload inflates the layout and
 * then calls bind, or a caller passes an already inflated root straight to bind. bind looks up
 * each child by id in a fixed order and builds an immutable holder whose fields are all final and
 * set once. If any child is absent, bind throws instead of returning a partial holder.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is guaranteed
 * non-null once a holder exists.
 */
public final class ActivityCheckCardBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final EditText edtCardNumberAccount;

  @NonNull
  public final EditText edtDocument;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Nested holder for the included toolbar layout, so its children are reached through
   * toolbarAttendance rather than by separate lookups.
   */
  @NonNull
  public final IncToolbarBinding toolbarAttendance;

  private ActivityCheckCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCheck,
      @NonNull EditText edtCardNumberAccount, @NonNull EditText edtDocument,
      @NonNull RelativeLayout rootLayout, @NonNull IncToolbarBinding toolbarAttendance) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.edtCardNumberAccount = edtCardNumberAccount;
    this.edtDocument = edtDocument;
    this.rootLayout = rootLayout;
    this.toolbarAttendance = toolbarAttendance;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent is used only to build layout params, and the view is added by
    // hand below, so it is added at most once; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckCardBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCheck;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.edtCardNumberAccount;
      EditText edtCardNumberAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtCardNumberAccount == null) {
        break missingId;
      }

      id = R.id.edtDocument;
      EditText edtDocument = ViewBindings.findChildViewById(rootView, id);
      if (edtDocument == null) {
        break missingId;
      }

      // rootLayout is the same object as the root view, so this cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.toolbarAttendance;
      View toolbarAttendance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAttendance == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding type instead of being stored as a raw View.
      IncToolbarBinding binding_toolbarAttendance = IncToolbarBinding.bind(toolbarAttendance);

      return new ActivityCheckCardBinding((RelativeLayout) rootView, btnCheck, edtCardNumberAccount,
          edtDocument, rootLayout, binding_toolbarAttendance);
    }
    // id still holds the last id tried, which is the one not found; for example, if edtDocument is
    // absent, the name of R.id.edtDocument is reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
