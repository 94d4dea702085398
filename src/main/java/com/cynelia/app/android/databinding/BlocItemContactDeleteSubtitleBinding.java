/*
 * Binds the bloc_item_contact_delete_subtitle layout, a ConstraintLayout with an icon, a subtitle
 * text, a main text and a trash image. Inflation always goes through bind, which checks
 * contact_icon, contact_sub, contact_text and contact_trash in that order and also exposes the
 * root itself as contactRoot. A missing view stops the lookups and is named in a
 * NullPointerException. A complete set yields a holder whose five public fields are final.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BlocItemContactDeleteSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView contactIcon;

  /**
   * Same instance as getRoot, typed as ConstraintLayout; it duplicates the root rather than naming
   * a nested container.
   */
  @NonNull
  public final ConstraintLayout contactRoot;

  /**
   * A separate text view from contactText, found under the id contact_sub.
   */
  @NonNull
  public final AppCompatTextView contactSub;

  @NonNull
  public final AppCompatTextView contactText;

  @NonNull
  public final AppCompatImageView contactTrash;

  private BlocItemContactDeleteSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView contactIcon, @NonNull ConstraintLayout contactRoot,
      @NonNull AppCompatTextView contactSub, @NonNull AppCompatTextView contactText,
      @NonNull AppCompatImageView contactTrash) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactRoot = contactRoot;
    this.contactSub = contactSub;
    this.contactText = contactText;
    this.contactTrash = contactTrash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemContactDeleteSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemContactDeleteSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout params during inflation; attaching is left
    // to the addView call below, so the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.bloc_item_contact_delete_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemContactDeleteSubtitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contact_icon;
      ShapeableImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      // No lookup here: contactRoot is the bound root cast to ConstraintLayout, so a root of
      // another type throws ClassCastException before contact_sub is checked.
      ConstraintLayout contactRoot = (ConstraintLayout) rootView;

      id = R.id.contact_sub;
      AppCompatTextView contactSub = ViewBindings.findChildViewById(rootView, id);
      if (contactSub == null) {
        break missingId;
      }

      id = R.id.contact_text;
      AppCompatTextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.contact_trash;
      AppCompatImageView contactTrash = ViewBindings.findChildViewById(rootView, id);
      if (contactTrash == null) {
        break missingId;
      }

      return new BlocItemContactDeleteSubtitleBinding((ConstraintLayout) rootView, contactIcon,
          contactRoot, contactSub, contactText, contactTrash);
    }
    // For example, a view with icon, subtitle and text but no trash leaves id at
    // R.id.contact_trash, and the thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
