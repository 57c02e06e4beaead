/*
 * Holds typed references to the views of the activity_define_password layout under a
 * RelativeLayout root: a button, four EditText fields, two LinearLayouts, a TextView and a nested
 * IncToolbarBinding. Callers get an instance from inflate, which inflates the layout and passes
 * the new root to bind, or from bind on a view tree that already exists. bind looks up each
 * required child by id in a fixed order. It then either builds the instance through the private
 * constructor or throws, naming the first id it could not find. Every field is final and set once,
 * so the references stay tied to the tree they were bound from.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ActivityDefinePasswordBinding implements ViewBinding {
  /**
   * Root returned by getRoot(); bind sets this and rootRelativeLayout to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmFormDefinePass;

  @NonNull
  public final EditText edtCardNumberDefinePass;

  @NonNull
  public final EditText edtConfirmPasswordDefinePass;

  @NonNull
  public final EditText edtPasswordCardDefinePass;

  @NonNull
  public final EditText edtPasswordDefinePass;

  @NonNull
  public final LinearLayout llFormCreateAccount;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same RelativeLayout as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  /**
   * Holds the binding that IncToolbarBinding.bind built from the child with id
   * toolbarDefinePassword, not that child View itself.
   */
  @NonNull
  public final IncToolbarBinding toolbarDefinePassword;

  @NonNull
  public final TextView txtForgetPassword;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityDefinePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmFormDefinePass, @NonNull EditText edtCardNumberDefinePass,
      @NonNull EditText edtConfirmPasswordDefinePass, @NonNull EditText edtPasswordCardDefinePass,
      @NonNull EditText edtPasswordDefinePass, @NonNull LinearLayout llFormCreateAccount,
      @NonNull LinearLayout llInfo, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull IncToolbarBinding toolbarDefinePassword, @NonNull TextView txtForgetPassword) {
    this.rootView = rootView;
    this.btnConfirmFormDefinePass = btnConfirmFormDefinePass;
    this.edtCardNumberDefinePass = edtCardNumberDefinePass;
    this.edtConfirmPasswordDefinePass = edtConfirmPasswordDefinePass;
    this.edtPasswordCardDefinePass = edtPasswordCardDefinePass;
    this.edtPasswordDefinePass = edtPasswordDefinePass;
    this.llFormCreateAccount = llFormCreateAccount;
    this.llInfo = llInfo;
    this.rootRelativeLayout = rootRelativeLayout;
    this.toolbarDefinePassword = toolbarDefinePassword;
    this.txtForgetPassword = txtForgetPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding the root to it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_define_password, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required id fails here with bind's
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static ActivityDefinePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirmFormDefinePass;
      // findChildViewById returns null when no view with this id is under rootView, which jumps to
      // the error path with id still holding R.id.btnConfirmFormDefinePass.
      Button btnConfirmFormDefinePass = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmFormDefinePass == null) {
        break missingId;
      }

      id = R.id.edtCardNumberDefinePass;
      EditText edtCardNumberDefinePass = ViewBindings.findChildViewById(rootView, id);
      if (edtCardNumberDefinePass == null) {
        break missingId;
      }

      id = R.id.edtConfirmPasswordDefinePass;
      EditText edtConfirmPasswordDefinePass = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPasswordDefinePass == null) {
        break missingId;
      }

      id = R.id.edtPasswordCardDefinePass;
      EditText edtPasswordCardDefinePass = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordCardDefinePass == null) {
        break missingId;
      }

      id = R.id.edtPasswordDefinePass;
      EditText edtPasswordDefinePass = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordDefinePass == null) {
        break missingId;
      }

      id = R.id.llFormCreateAccount;
      LinearLayout llFormCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (llFormCreateAccount == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs before
      // the toolbar and txtForgetPassword lookups.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.toolbarDefinePassword;
      View toolbarDefinePassword = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDefinePassword == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so IncToolbarBinding.bind never receives null
      // here.
      IncToolbarBinding binding_toolbarDefinePassword = IncToolbarBinding.bind(toolbarDefinePassword);

      id = R.id.txtForgetPassword;
      TextView txtForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPassword == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast again for the rootView
      // field.
      return new ActivityDefinePasswordBinding((RelativeLayout) rootView, btnConfirmFormDefinePass,
          edtCardNumberDefinePass, edtConfirmPasswordDefinePass, edtPasswordCardDefinePass,
          edtPasswordDefinePass, llFormCreateAccount, llInfo, rootRelativeLayout,
          binding_toolbarDefinePassword, txtForgetPassword);
    }
    // id still holds the last constant assigned, so the message names the first missing view in
    // lookup order: if both edtPasswordDefinePass and txtForgetPassword are absent,
    // getResourceName gives a package:id/edtPasswordDefinePass name and that is what gets
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
