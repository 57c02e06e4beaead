/*
 * Binds an EditText and a TextInputLayout that the digit_custom_field_text layout adds straight
 * into a caller-supplied parent. inflate inflates into that parent and then binds the parent
 * itself, so the parent becomes this binding's root. There is no parent-less overload, and bind
 * needs both ids present or it throws.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.meltetra.bRendimento.R;

public final class DigitCustomFieldTextBinding implements ViewBinding {
  /**
   * Typed only as View, because the root is whatever parent the caller gave inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private DigitCustomFieldTextBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitCustomFieldTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with the message parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they become children of
    // parent.
    inflater.inflate(R.layout.digit_custom_field_text, parent);
    // Binding parent rather than an inflated root means the lookups search all of parent's
    // children, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static DigitCustomFieldTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // No cast is needed, since the root field is a plain View.
      return new DigitCustomFieldTextBinding(rootView, editText, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
