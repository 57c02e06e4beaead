/*
 * Binds the activity_change_password_success layout to typed fields. inflate builds the view tree
 * and passes its root to bind; bind checks each required id, wraps the included toolbar, and
 * builds the immutable binding. The root must be a ConstraintLayout, and every listed id must
 * exist in the tree, or bind throws before any instance exists.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ActivityChangePasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangePasswordSuccessOk;

  /**
   * Wrapper produced by IncToolbarBinding.bind for the included view, not the included view
   * itself.
   */
  @NonNull
  public final IncToolbarBinding include;

  @NonNull
  public final ImageView ivSuccessIcon;

  /**
   * The root view again, under the name of the layout's top element; bind takes it by cast, not by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private constructor, called only from bind once every view has been found.
   */
  private ActivityChangePasswordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangePasswordSuccessOk, @NonNull IncToolbarBinding include,
      @NonNull ImageView ivSuccessIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvBlock, @NonNull TextView tvPassword, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnChangePasswordSuccessOk = btnChangePasswordSuccessOk;
    this.include = include;
    this.ivSuccessIcon = ivSuccessIcon;
    this.rootLayout = rootLayout;
    this.tvBlock = tvBlock;
    this.tvPassword = tvPassword;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params because attachToRoot is false; attaching
    // happens below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup leaves id set to that view's id, which the code after the block turns into the
   * exception message.
   */
  @NonNull
  public static ActivityChangePasswordSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.btnChangePasswordSuccessOk;
      Button btnChangePasswordSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePasswordSuccessOk == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view must exist before it is wrapped, so a missing include is reported under
      // R.id.include and not from inside the toolbar binding.
      IncToolbarBinding binding_include = IncToolbarBinding.bind(include);

      id = R.id.ivSuccessIcon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      // This cast runs after the button, include and icon lookups succeed. For a root of another
      // type it throws ClassCastException here, before tvBlock is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      return new ActivityChangePasswordSuccessBinding((ConstraintLayout) rootView,
          btnChangePasswordSuccessOk, binding_include, ivSuccessIcon, rootLayout, tvBlock,
          tvPassword, tvSuccess);
    }
    // Only a break reaches this line; getResourceName turns the int id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
