/*
 * Gives typed access to the views of the activity_create_account layout. These are a confirm
 * button, an acceptance checkbox, six text fields, three LinearLayouts, a usage-conditions
 * TextView, the root RelativeLayout and an included toolbar. Callers get an instance through
 * inflate, which inflates the layout and passes its root to bind, or through bind directly on an
 * existing root. bind checks the children one at a time in a fixed order and either builds the
 * holder with all fourteen views or throws, naming the first id it could not find. The holder has
 * no setters, and its fields are final, so it only mirrors the view tree as it was at bind time.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

/**
 * The constructor is private, so a holder exists only after bind has found every child, and no
 * field can be null.
 */
public final class ActivityCreateAccountBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmFormAccount;

  @NonNull
  public final CheckBox ckbAccept;

  @NonNull
  public final EditText edtCardNumberAccount;

  @NonNull
  public final EditText edtConfirmPasswordAccount;

  @NonNull
  public final EditText edtEmailAccount;

  @NonNull
  public final EditText edtPasswordAccount;

  @NonNull
  public final EditText edtPasswordCardAccount;

  @NonNull
  public final EditText edtUsernameAccount;

  /**
   * Field names follow the layout ids one to one, so renaming an id in the XML changes the field
   * name that callers use.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llCardPassword;

  @NonNull
  public final LinearLayout llFormCreateAccount;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Nested holder for the included toolbar, whose own views are reached through it.
   */
  @NonNull
  public final IncToolbarBinding toolbarAttendance;

  /**
   * Looked up last, after the toolbar, so it is reported as missing only if every earlier view was
   * found.
   */
  @NonNull
  public final TextView txtUsageConditions;

  private ActivityCreateAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmFormAccount, @NonNull CheckBox ckbAccept,
      @NonNull EditText edtCardNumberAccount, @NonNull EditText edtConfirmPasswordAccount,
      @NonNull EditText edtEmailAccount, @NonNull EditText edtPasswordAccount,
      @NonNull EditText edtPasswordCardAccount, @NonNull EditText edtUsernameAccount,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llCardPassword,
      @NonNull LinearLayout llFormCreateAccount, @NonNull RelativeLayout rootLayout,
      @NonNull IncToolbarBinding toolbarAttendance, @NonNull TextView txtUsageConditions) {
    this.rootView = rootView;
    this.btnConfirmFormAccount = btnConfirmFormAccount;
    this.ckbAccept = ckbAccept;
    this.edtCardNumberAccount = edtCardNumberAccount;
    this.edtConfirmPasswordAccount = edtConfirmPasswordAccount;
    this.edtEmailAccount = edtEmailAccount;
    this.edtPasswordAccount = edtPasswordAccount;
    this.edtPasswordCardAccount = edtPasswordCardAccount;
    this.edtUsernameAccount = edtUsernameAccount;
    this.linearLayout3 = linearLayout3;
    this.llCardPassword = llCardPassword;
    this.llFormCreateAccount = llFormCreateAccount;
    this.rootLayout = rootLayout;
    this.toolbarAttendance = toolbarAttendance;
    this.txtUsageConditions = txtUsageConditions;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because the third argument is false; the
    // addView call below does that. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which id is named when several are absent; for example,
      // if both ckbAccept and txtUsageConditions are missing, only ckbAccept is reported.
      id = R.id.btnConfirmFormAccount;
      Button btnConfirmFormAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmFormAccount == null) {
        break missingId;
      }

      id = R.id.ckbAccept;
      CheckBox ckbAccept = ViewBindings.findChildViewById(rootView, id);
      if (ckbAccept == null) {
        break missingId;
      }

      id = R.id.edtCardNumberAccount;
      EditText edtCardNumberAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtCardNumberAccount == null) {
        break missingId;
      }

      id = R.id.edtConfirmPasswordAccount;
      EditText edtConfirmPasswordAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPasswordAccount == null) {
        break missingId;
      }

      id = R.id.edtEmailAccount;
      EditText edtEmailAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtEmailAccount == null) {
        break missingId;
      }

      id = R.id.edtPasswordAccount;
      EditText edtPasswordAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordAccount == null) {
        break missingId;
      }

      id = R.id.edtPasswordCardAccount;
      EditText edtPasswordCardAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtPasswordCardAccount == null) {
        break missingId;
      }

      id = R.id.edtUsernameAccount;
      EditText edtUsernameAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtUsernameAccount == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llCardPassword;
      LinearLayout llCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (llCardPassword == null) {
        break missingId;
      }

      id = R.id.llFormCreateAccount;
      LinearLayout llFormCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (llFormCreateAccount == null) {
        break missingId;
      }

      // rootLayout and the root passed to the constructor are the same object, so getRoot() and
      // rootLayout return one view; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.toolbarAttendance;
      View toolbarAttendance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAttendance == null) {
        break missingId;
      }
      // The found toolbar root is handed to IncToolbarBinding.bind, and only the resulting holder
      // is kept, not the raw View.
      IncToolbarBinding binding_toolbarAttendance = IncToolbarBinding.bind(toolbarAttendance);

      id = R.id.txtUsageConditions;
      TextView txtUsageConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageConditions == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, and the arguments must follow
      // the constructor's parameter order exactly, since several share the EditText and
      // LinearLayout types and a swap would still compile.
      return new ActivityCreateAccountBinding((RelativeLayout) rootView, btnConfirmFormAccount,
          ckbAccept, edtCardNumberAccount, edtConfirmPasswordAccount, edtEmailAccount,
          edtPasswordAccount, edtPasswordCardAccount, edtUsernameAccount, linearLayout3,
          llCardPassword, llFormCreateAccount, rootLayout, binding_toolbarAttendance,
          txtUsageConditions);
    }
    // id holds the id of the lookup that broke out of the block, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a mismatch between this class and the XML fail at bind time instead of
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
