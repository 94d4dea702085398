/*
 * Binds the bloc_item_communication layout, a ConstraintLayout holding a text label and three
 * image views named mail, phone and sms. Both inflate paths go through bind, which fetches the
 * four children by id in the order label, mail, phone, sms. Construction succeeds only when all
 * four are present. Otherwise the first absent one ends the search, and its resource name goes
 * into the thrown NullPointerException. The root is cast to ConstraintLayout only after every
 * lookup passes.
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

public final class BlocItemCommunicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ShapeableImageView mail;

  @NonNull
  public final ShapeableImageView phone;

  @NonNull
  public final ShapeableImageView sms;

  private BlocItemCommunicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView label, @NonNull ShapeableImageView mail,
      @NonNull ShapeableImageView phone, @NonNull ShapeableImageView sms) {
    this.rootView = rootView;
    this.label = label;
    this.mail = mail;
    this.phone = phone;
    this.sms = sms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the inflated root instead of the parent, which bind
    // needs; the optional addView afterwards does the attaching.
    View root = inflater.inflate(R.layout.bloc_item_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemCommunicationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.mail;
      ShapeableImageView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.phone;
      ShapeableImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // This is the last lookup: if label, mail and phone exist but sms does not, id still holds
      // R.id.sms when the block is left, so the message names sms.
      id = R.id.sms;
      ShapeableImageView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      return new BlocItemCommunicationBinding((ConstraintLayout) rootView, label, mail, phone, sms);
    }
    // Reached only through a break; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
