/*
 * Gives typed access to the views of the check_token_dialog layout. These are a next button, an
 * error container, a resend link and its container, a timer text and its container, a label, and
 * six DigitCustomFieldText fields for the digits of a code. The inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * finds thirteen children by id in a fixed order, casts the root to LinearLayout and returns an
 * immutable holder. If any lookup returns null, it throws and names that id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.widget.DigitCustomFieldText;

/**
 * There is no rootLayout field here; the root is reachable only through getRoot().
 */
public final class CheckTokenDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Each field's declared type must match the view class in the XML, because the generic lookup
   * result is cast on assignment and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout invalidCodeError;

  /**
   * Declared as the AppCompat LinearLayoutCompat, unlike the other containers, so the XML element
   * for ll_link_resend must be that class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat llLinkResend;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvLinkResend;

  /**
   * The six digit fields are separate members numbered 1 to 6, not an array, so code that walks
   * them must name each one.
   */
  @NonNull
  public final DigitCustomFieldText tvSmsDigit1;

  @NonNull
  public final DigitCustomFieldText tvSmsDigit2;

  @NonNull
  public final DigitCustomFieldText tvSmsDigit3;

  @NonNull
  public final DigitCustomFieldText tvSmsDigit4;

  @NonNull
  public final DigitCustomFieldText tvSmsDigit5;

  @NonNull
  public final DigitCustomFieldText tvSmsDigit6;

  @NonNull
  public final TextView tvTimer;

  private CheckTokenDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout invalidCodeError, @NonNull LinearLayoutCompat llLinkResend,
      @NonNull LinearLayout llTimer, @NonNull TextView textView2, @NonNull TextView tvLinkResend,
      @NonNull DigitCustomFieldText tvSmsDigit1, @NonNull DigitCustomFieldText tvSmsDigit2,
      @NonNull DigitCustomFieldText tvSmsDigit3, @NonNull DigitCustomFieldText tvSmsDigit4,
      @NonNull DigitCustomFieldText tvSmsDigit5, @NonNull DigitCustomFieldText tvSmsDigit6,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.invalidCodeError = invalidCodeError;
    this.llLinkResend = llLinkResend;
    this.llTimer = llTimer;
    this.textView2 = textView2;
    this.tvLinkResend = tvLinkResend;
    this.tvSmsDigit1 = tvSmsDigit1;
    this.tvSmsDigit2 = tvSmsDigit2;
    this.tvSmsDigit3 = tvSmsDigit3;
    this.tvSmsDigit4 = tvSmsDigit4;
    this.tvSmsDigit5 = tvSmsDigit5;
    this.tvSmsDigit6 = tvSmsDigit6;
    this.tvTimer = tvTimer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckTokenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, which matters when the view
    // is later placed in a dialog window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckTokenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and the optional addView below does it
    // instead; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.check_token_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckTokenDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Ids here are snake_case in the XML and camelCase in the fields; for example, R.id.btn_next
      // fills btnNext.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.invalid_code_error;
      LinearLayout invalidCodeError = ViewBindings.findChildViewById(rootView, id);
      if (invalidCodeError == null) {
        break missingId;
      }

      id = R.id.ll_link_resend;
      LinearLayoutCompat llLinkResend = ViewBindings.findChildViewById(rootView, id);
      if (llLinkResend == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_link_resend;
      TextView tvLinkResend = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkResend == null) {
        break missingId;
      }

      // The six digits are checked in order 1 to 6, so if digits 3 and 5 are both missing, only
      // tv_sms_digit3 is reported.
      id = R.id.tv_sms_digit1;
      DigitCustomFieldText tvSmsDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDigit1 == null) {
        break missingId;
      }

      id = R.id.tv_sms_digit2;
      DigitCustomFieldText tvSmsDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDigit2 == null) {
        break missingId;
      }

      id = R.id.tv_sms_digit3;
      DigitCustomFieldText tvSmsDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDigit3 == null) {
        break missingId;
      }

      id = R.id.tv_sms_digit4;
      DigitCustomFieldText tvSmsDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDigit4 == null) {
        break missingId;
      }

      id = R.id.tv_sms_digit5;
      DigitCustomFieldText tvSmsDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDigit5 == null) {
        break missingId;
      }

      id = R.id.tv_sms_digit6;
      DigitCustomFieldText tvSmsDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsDigit6 == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of the wrong type fails
      // with ClassCastException, not with the missing-view message.
      return new CheckTokenDialogBinding((LinearLayout) rootView, btnNext, invalidCodeError,
          llLinkResend, llTimer, textView2, tvLinkResend, tvSmsDigit1, tvSmsDigit2, tvSmsDigit3,
          tvSmsDigit4, tvSmsDigit5, tvSmsDigit6, tvTimer);
    }
    // id keeps the value of the failed lookup, and getResourceName gives it as package:type/entry
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
