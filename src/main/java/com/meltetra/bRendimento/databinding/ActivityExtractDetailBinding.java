/*
 * Gives typed references to the views of the activity_extract_detail layout, whose root is a
 * RelativeLayout. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up each required child by id in a fixed order, stops at the first one that is absent, and
 * throws with that id's resource name. The toolbar is reached through a nested IncToolbarBinding
 * built from the view whose id is include. All references are set once at construction, so an
 * instance stays tied to the single view tree it was bound to.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ActivityExtractDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so a layout with another
   * root type fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgExtractDetail;

  /**
   * Holds a binding over the included layout rather than the raw view; it is found by the id
   * include, not by a name matching this field.
   */
  @NonNull
  public final IncToolbarBinding includeLayout;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView txtAuthorizationCode;

  @NonNull
  public final TextView txtCardMoney;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtEstablishment;

  @NonNull
  public final TextView txtLocalMoney;

  @NonNull
  public final TextView txtLocale;

  @NonNull
  public final TextView txtTransactionNumber;

  @NonNull
  public final TextView txtTransactionType;

  /**
   * Private, so instances come only from bind, which passes a view only after finding it.
   */
  private ActivityExtractDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgExtractDetail, @NonNull IncToolbarBinding includeLayout,
      @NonNull ImageView ivCard, @NonNull TextView txtAuthorizationCode,
      @NonNull TextView txtCardMoney, @NonNull TextView txtCardNumber,
      @NonNull TextView txtDateTime, @NonNull TextView txtEstablishment,
      @NonNull TextView txtLocalMoney, @NonNull TextView txtLocale,
      @NonNull TextView txtTransactionNumber, @NonNull TextView txtTransactionType) {
    this.rootView = rootView;
    this.imgExtractDetail = imgExtractDetail;
    this.includeLayout = includeLayout;
    this.ivCard = ivCard;
    this.txtAuthorizationCode = txtAuthorizationCode;
    this.txtCardMoney = txtCardMoney;
    this.txtCardNumber = txtCardNumber;
    this.txtDateTime = txtDateTime;
    this.txtEstablishment = txtEstablishment;
    this.txtLocalMoney = txtLocalMoney;
    this.txtLocale = txtLocale;
    this.txtTransactionNumber = txtTransactionNumber;
    this.txtTransactionType = txtTransactionType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so it returns the layout's own root, which bind
    // needs; attaching happens separately below. Passing the parent still lets the root's layout
    // params be built for that container. When attachToParent is true, parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.activity_extract_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the view that was
    // not found; the return inside is the only normal exit. For example, if txtCardNumber is
    // absent, the lookups from imgExtractDetail through txtCardMoney succeed, id then holds
    // R.id.txtCardNumber, and the later lookups are never tried.
    missingId: {
      id = R.id.imgExtractDetail;
      ImageView imgExtractDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgExtractDetail == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view was found, so a missing include is reported by its own id
      // and not by a failure inside the nested bind.
      IncToolbarBinding includeLayout = IncToolbarBinding.bind(include);

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.txtAuthorizationCode;
      TextView txtAuthorizationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthorizationCode == null) {
        break missingId;
      }

      id = R.id.txtCardMoney;
      TextView txtCardMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtCardMoney == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtEstablishment;
      TextView txtEstablishment = ViewBindings.findChildViewById(rootView, id);
      if (txtEstablishment == null) {
        break missingId;
      }

      id = R.id.txtLocalMoney;
      TextView txtLocalMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalMoney == null) {
        break missingId;
      }

      id = R.id.txtLocale;
      TextView txtLocale = ViewBindings.findChildViewById(rootView, id);
      if (txtLocale == null) {
        break missingId;
      }

      id = R.id.txtTransactionNumber;
      TextView txtTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionNumber == null) {
        break missingId;
      }

      id = R.id.txtTransactionType;
      TextView txtTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionType == null) {
        break missingId;
      }

      return new ActivityExtractDetailBinding((RelativeLayout) rootView, imgExtractDetail,
          includeLayout, ivCard, txtAuthorizationCode, txtCardMoney, txtCardNumber, txtDateTime,
          txtEstablishment, txtLocalMoney, txtLocale, txtTransactionNumber, txtTransactionType);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException; callers that catch exceptions by type
    // must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
