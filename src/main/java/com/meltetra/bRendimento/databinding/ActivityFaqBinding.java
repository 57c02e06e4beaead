/*
 * Gives typed references to the views of the activity_faq layout, whose root is a RelativeLayout.
 * inflate creates the layout and passes its root to bind. bind resolves twenty child views by id
 * in a fixed order: one LinearLayout, twelve LinearLayoutCompat containers, an androidx Toolbar,
 * four TextViews and two AppCompatTextViews. The first view that cannot be found aborts binding
 * with an exception naming its id. Fields are final and set only through the private constructor,
 * so every instance refers to one complete, fully resolved view tree.
 */
package com.meltetra.bRendimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetra.bRendimento.R;

public final class ActivityFaqBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so a layout with another
   * root type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain LinearLayout, unlike the LinearLayoutCompat containers below. The XML view
   * with this id must be an instance of that class for the typed lookup to succeed.
   */
  @NonNull
  public final LinearLayout layoutBottomFaq;

  /**
   * Each parent field is looked up with the snake_case id of its name, for example
   * R.id.parent_what_is_user for parentWhatIsUser. A missing one is therefore reported under the
   * snake_case form.
   */
  @NonNull
  public final LinearLayoutCompat parentAccountCardPassword;

  @NonNull
  public final LinearLayoutCompat parentCapitalContact;

  @NonNull
  public final LinearLayoutCompat parentChangePassword;

  @NonNull
  public final LinearLayoutCompat parentFirstAccess;

  @NonNull
  public final LinearLayoutCompat parentHearingImpairedContact;

  @NonNull
  public final LinearLayoutCompat parentOmbudsmanContact;

  @NonNull
  public final LinearLayoutCompat parentOtherLocationsContact;

  @NonNull
  public final LinearLayoutCompat parentSerialNumber;

  @NonNull
  public final LinearLayoutCompat parentWhatEletronicPassword;

  @NonNull
  public final LinearLayoutCompat parentWhatIsContrasenha;

  @NonNull
  public final LinearLayoutCompat parentWhatIsContrasenhaRescue;

  @NonNull
  public final LinearLayoutCompat parentWhatIsUser;

  /**
   * Typed as the androidx Toolbar. A platform android.widget.Toolbar with this id would fail the
   * cast during bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCapitalContact;

  @NonNull
  public final TextView tvImpairedContact;

  @NonNull
  public final TextView tvOmbudsmanContact;

  @NonNull
  public final TextView tvOtherContact;

  /**
   * The two AppCompatTextView fields require AppCompat views in the layout. A plain TextView with
   * these ids fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView versionAppTv;

  @NonNull
  public final AppCompatTextView whatsApp;

  /**
   * Argument order must match the order of the lookups in bind, because every parameter after the
   * root has a view type shared with its neighbours and a swap would still compile.
   */
  private ActivityFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBottomFaq,
      @NonNull LinearLayoutCompat parentAccountCardPassword,
      @NonNull LinearLayoutCompat parentCapitalContact,
      @NonNull LinearLayoutCompat parentChangePassword,
      @NonNull LinearLayoutCompat parentFirstAccess,
      @NonNull LinearLayoutCompat parentHearingImpairedContact,
      @NonNull LinearLayoutCompat parentOmbudsmanContact,
      @NonNull LinearLayoutCompat parentOtherLocationsContact,
      @NonNull LinearLayoutCompat parentSerialNumber,
      @NonNull LinearLayoutCompat parentWhatEletronicPassword,
      @NonNull LinearLayoutCompat parentWhatIsContrasenha,
      @NonNull LinearLayoutCompat parentWhatIsContrasenhaRescue,
      @NonNull LinearLayoutCompat parentWhatIsUser, @NonNull Toolbar toolbar,
      @NonNull TextView tvCapitalContact, @NonNull TextView tvImpairedContact,
      @NonNull TextView tvOmbudsmanContact, @NonNull TextView tvOtherContact,
      @NonNull AppCompatTextView versionAppTv, @NonNull AppCompatTextView whatsApp) {
    this.rootView = rootView;
    this.layoutBottomFaq = layoutBottomFaq;
    this.parentAccountCardPassword = parentAccountCardPassword;
    this.parentCapitalContact = parentCapitalContact;
    this.parentChangePassword = parentChangePassword;
    this.parentFirstAccess = parentFirstAccess;
    this.parentHearingImpairedContact = parentHearingImpairedContact;
    this.parentOmbudsmanContact = parentOmbudsmanContact;
    this.parentOtherLocationsContact = parentOtherLocationsContact;
    this.parentSerialNumber = parentSerialNumber;
    this.parentWhatEletronicPassword = parentWhatEletronicPassword;
    this.parentWhatIsContrasenha = parentWhatIsContrasenha;
    this.parentWhatIsContrasenhaRescue = parentWhatIsContrasenhaRescue;
    this.parentWhatIsUser = parentWhatIsUser;
    this.toolbar = toolbar;
    this.tvCapitalContact = tvCapitalContact;
    this.tvImpairedContact = tvImpairedContact;
    this.tvOmbudsmanContact = tvOmbudsmanContact;
    this.tvOtherContact = tvOtherContact;
    this.versionAppTv = versionAppTv;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is the layout root that bind
    // expects. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the view that was missing, and only
    // the first missing view is reported. For example, if only whats_app is absent, the nineteen
    // earlier lookups all succeed before the break.
    missingId: {
      id = R.id.layout_bottom_faq;
      // findChildViewById returns the declared field type through a generic cast. A view that
      // exists with this id but has another class throws ClassCastException here rather than
      // reaching the missing-view message.
      LinearLayout layoutBottomFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFaq == null) {
        break missingId;
      }

      id = R.id.parent_account_card_password;
      LinearLayoutCompat parentAccountCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (parentAccountCardPassword == null) {
        break missingId;
      }

      id = R.id.parent_capital_contact;
      LinearLayoutCompat parentCapitalContact = ViewBindings.findChildViewById(rootView, id);
      if (parentCapitalContact == null) {
        break missingId;
      }

      id = R.id.parent_change_password;
      LinearLayoutCompat parentChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (parentChangePassword == null) {
        break missingId;
      }

      id = R.id.parent_first_access;
      LinearLayoutCompat parentFirstAccess = ViewBindings.findChildViewById(rootView, id);
      if (parentFirstAccess == null) {
        break missingId;
      }

      id = R.id.parent_hearing_impaired_contact;
      LinearLayoutCompat parentHearingImpairedContact = ViewBindings.findChildViewById(rootView, id);
      if (parentHearingImpairedContact == null) {
        break missingId;
      }

      id = R.id.parent_ombudsman_contact;
      LinearLayoutCompat parentOmbudsmanContact = ViewBindings.findChildViewById(rootView, id);
      if (parentOmbudsmanContact == null) {
        break missingId;
      }

      id = R.id.parent_other_locations_contact;
      LinearLayoutCompat parentOtherLocationsContact = ViewBindings.findChildViewById(rootView, id);
      if (parentOtherLocationsContact == null) {
        break missingId;
      }

      id = R.id.parent_serial_number;
      LinearLayoutCompat parentSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (parentSerialNumber == null) {
        break missingId;
      }

      id = R.id.parent_what_eletronic_password;
      LinearLayoutCompat parentWhatEletronicPassword = ViewBindings.findChildViewById(rootView, id);
      if (parentWhatEletronicPassword == null) {
        break missingId;
      }

      id = R.id.parent_what_is_contrasenha;
      LinearLayoutCompat parentWhatIsContrasenha = ViewBindings.findChildViewById(rootView, id);
      if (parentWhatIsContrasenha == null) {
        break missingId;
      }

      id = R.id.parent_what_is_contrasenha_rescue;
      LinearLayoutCompat parentWhatIsContrasenhaRescue = ViewBindings.findChildViewById(rootView, id);
      if (parentWhatIsContrasenhaRescue == null) {
        break missingId;
      }

      id = R.id.parent_what_is_user;
      LinearLayoutCompat parentWhatIsUser = ViewBindings.findChildViewById(rootView, id);
      if (parentWhatIsUser == null) {
        break missingId;
      }

      // Looked up like the other children; no nested binding is involved, unlike layouts that bind
      // their toolbar through an include.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_capital_contact;
      TextView tvCapitalContact = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalContact == null) {
        break missingId;
      }

      id = R.id.tv_impaired_contact;
      TextView tvImpairedContact = ViewBindings.findChildViewById(rootView, id);
      if (tvImpairedContact == null) {
        break missingId;
      }

      id = R.id.tv_ombudsman_contact;
      TextView tvOmbudsmanContact = ViewBindings.findChildViewById(rootView, id);
      if (tvOmbudsmanContact == null) {
        break missingId;
      }

      id = R.id.tv_other_contact;
      TextView tvOtherContact = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherContact == null) {
        break missingId;
      }

      id = R.id.version_app_tv;
      AppCompatTextView versionAppTv = ViewBindings.findChildViewById(rootView, id);
      if (versionAppTv == null) {
        break missingId;
      }

      id = R.id.whats_app;
      AppCompatTextView whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views, which is what lets every
      // field be marked NonNull.
      return new ActivityFaqBinding((RelativeLayout) rootView, layoutBottomFaq,
          parentAccountCardPassword, parentCapitalContact, parentChangePassword,
          parentFirstAccess, parentHearingImpairedContact, parentOmbudsmanContact,
          parentOtherLocationsContact, parentSerialNumber, parentWhatEletronicPassword,
          parentWhatIsContrasenha, parentWhatIsContrasenhaRescue, parentWhatIsUser, toolbar,
          tvCapitalContact, tvImpairedContact, tvOmbudsmanContact, tvOtherContact, versionAppTv,
          whatsApp);
    }
    // Converts the id to its resource name, of the form package:id/entry, so the error names the
    // missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
