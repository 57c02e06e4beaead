/*
 * Gives typed access to the views of the activity_change_card_passwords layout so callers need no
 * id lookups of their own. An instance comes either from inflate, which builds the layout and
 * passes its root on, or from bind on a tree that has already been inflated. bind finds each
 * required child by id, wraps the included toolbar in its own binding, and hands everything to the
 * private constructor. After that the object cannot change. If any id is missing from the tree,
 * bind throws instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ActivityChangeCardPasswordsBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangeCardPassword;

  @NonNull
  public final EditText edtConfirmNewCardPassword;

  @NonNull
  public final EditText edtCurrentCardPassword;

  @NonNull
  public final EditText edtNewCardPassword;

  /**
   * Binding object for the included toolbar, made from the view found under R.id.include; the raw
   * included view itself is not stored.
   */
  @NonNull
  public final IncToolbarBinding include;

  @NonNull
  public final ImageView ivCardPass;

  @NonNull
  public final LinearLayout llCardConfirm;

  @NonNull
  public final LinearLayout llCardCurrent;

  @NonNull
  public final LinearLayout llCardNewPassword;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Same object as rootView. bind casts the root here instead of searching its children, so this
   * field has no lookup that could fail.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCardProxyNum;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtPassword;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected any null
   * argument.
   */
  private ActivityChangeCardPasswordsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangeCardPassword, @NonNull EditText edtConfirmNewCardPassword,
      @NonNull EditText edtCurrentCardPassword, @NonNull EditText edtNewCardPassword,
      @NonNull IncToolbarBinding include, @NonNull ImageView ivCardPass,
      @NonNull LinearLayout llCardConfirm, @NonNull LinearLayout llCardCurrent,
      @NonNull LinearLayout llCardNewPassword, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvCardProxyNum,
      @NonNull TextView txtCardNumber, @NonNull TextView txtPassword) {
    this.rootView = rootView;
    this.btnChangeCardPassword = btnChangeCardPassword;
    this.edtConfirmNewCardPassword = edtConfirmNewCardPassword;
    this.edtCurrentCardPassword = edtCurrentCardPassword;
    this.edtNewCardPassword = edtNewCardPassword;
    this.include = include;
    this.ivCardPass = ivCardPass;
    this.llCardConfirm = llCardConfirm;
    this.llCardCurrent = llCardCurrent;
    this.llCardNewPassword = llCardNewPassword;
    this.llInfo = llInfo;
    this.rootLayout = rootLayout;
    this.tvCardProxyNum = tvCardProxyNum;
    this.txtCardNumber = txtCardNumber;
    this.txtPassword = txtPassword;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied and the caller must attach the view itself.
   */
  @NonNull
  public static ActivityChangeCardPasswordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCardPasswordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the returned
    // view is the layout root rather than parent. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_change_card_passwords, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere. rootView must be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityChangeCardPasswordsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    // Example: if txtCardNumber is absent, id still holds R.id.txtCardNumber when the block is
    // left, and the message ends with that id's resource name in package:id/txtCardNumber form.
    missingId: {
      id = R.id.btnChangeCardPassword;
      // findChildViewById returns null when no child has the id. The result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException
      // instead.
      Button btnChangeCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCardPassword == null) {
        break missingId;
      }

      id = R.id.edtConfirmNewCardPassword;
      EditText edtConfirmNewCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmNewCardPassword == null) {
        break missingId;
      }

      id = R.id.edtCurrentCardPassword;
      EditText edtCurrentCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtCurrentCardPassword == null) {
        break missingId;
      }

      id = R.id.edtNewCardPassword;
      EditText edtNewCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewCardPassword == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is first checked as a plain View and only then wrapped, so a missing include
      // is reported under R.id.include.
      IncToolbarBinding binding_include = IncToolbarBinding.bind(include);

      id = R.id.ivCardPass;
      ImageView ivCardPass = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPass == null) {
        break missingId;
      }

      id = R.id.llCardConfirm;
      LinearLayout llCardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llCardConfirm == null) {
        break missingId;
      }

      id = R.id.llCardCurrent;
      LinearLayout llCardCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCardCurrent == null) {
        break missingId;
      }

      id = R.id.llCardNewPassword;
      LinearLayout llCardNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llCardNewPassword == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself fills this role. A root that is not a
      // RelativeLayout throws ClassCastException at this point, after the earlier lookups have
      // passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvCardProxyNum;
      TextView tvCardProxyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardProxyNum == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as the same object.
      return new ActivityChangeCardPasswordsBinding((RelativeLayout) rootView,
          btnChangeCardPassword, edtConfirmNewCardPassword, edtCurrentCardPassword,
          edtNewCardPassword, binding_include, ivCardPass, llCardConfirm, llCardCurrent,
          llCardNewPassword, llInfo, rootLayout, tvCardProxyNum, txtCardNumber, txtPassword);
    }
    // Reached only through a break, so id is the last value assigned, which is the missing view's
    // id. getResourceName turns that int into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to recover from a layout without
    // these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
