/*
 * Binds the contact item layout, a ConstraintLayout root with three image views, a label and a
 * separator, to typed fields. Either inflate overload inflates the layout, attaches it to a parent
 * only on request, and passes the view to bind. bind searches beneath the root for
 * contact_detail_mail, contact_detail_phone, contact_detail_sms, contact_label and
 * contact_separator, in that order. It builds the binding only when all five are present, and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView contactDetailMail;

  @NonNull
  public final ShapeableImageView contactDetailPhone;

  @NonNull
  public final ShapeableImageView contactDetailSms;

  @NonNull
  public final AppCompatTextView contactLabel;

  @NonNull
  public final View contactSeparator;

  private ItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView contactDetailMail, @NonNull ShapeableImageView contactDetailPhone,
      @NonNull ShapeableImageView contactDetailSms, @NonNull AppCompatTextView contactLabel,
      @NonNull View contactSeparator) {
    this.rootView = rootView;
    this.contactDetailMail = contactDetailMail;
    this.contactDetailPhone = contactDetailPhone;
    this.contactDetailSms = contactDetailSms;
    this.contactLabel = contactLabel;
    this.contactSeparator = contactSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached, with its root layout attributes not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given; the explicit addView below handles
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing ID is reported below.
    int id;
    // A failed lookup breaks out with id set to that view's ID, skipping the constructor call.
    missingId: {
      id = R.id.contact_detail_mail;
      ShapeableImageView contactDetailMail = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailMail == null) {
        break missingId;
      }

      id = R.id.contact_detail_phone;
      ShapeableImageView contactDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailPhone == null) {
        break missingId;
      }

      id = R.id.contact_detail_sms;
      ShapeableImageView contactDetailSms = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailSms == null) {
        break missingId;
      }

      id = R.id.contact_label;
      AppCompatTextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.contact_separator;
      View contactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactSeparator == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemContactBinding((ConstraintLayout) rootView, contactDetailMail,
          contactDetailPhone, contactDetailSms, contactLabel, contactSeparator);
    }
    // For example, a layout without contact_detail_sms fails after two successful lookups, and the
    // message ends in the name for id/contact_detail_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
