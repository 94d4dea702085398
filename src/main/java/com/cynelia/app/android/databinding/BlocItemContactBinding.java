/*
 * Binds the bloc_item_contact layout, a ConstraintLayout holding an agency text, an arrow image, a
 * profile image and a title text. The inflate overloads build the view tree and hand its root to
 * bind. bind finds the four children by id in the order agency, arrow, profil, title. Any absent
 * child stops the search and is reported by resource name through a NullPointerException;
 * otherwise the holder is built with the root cast to ConstraintLayout. Each view must match its
 * field's type, or the assignment throws ClassCastException.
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

public final class BlocItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contactAgency;

  /**
   * Declared as AppCompatImageView rather than ShapeableImageView, unlike contactProfil, so the
   * contact_arrow view must be of that type.
   */
  @NonNull
  public final AppCompatImageView contactArrow;

  @NonNull
  public final ShapeableImageView contactProfil;

  @NonNull
  public final AppCompatTextView contactTitle;

  private BlocItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contactAgency, @NonNull AppCompatImageView contactArrow,
      @NonNull ShapeableImageView contactProfil, @NonNull AppCompatTextView contactTitle) {
    this.rootView = rootView;
    this.contactAgency = contactAgency;
    this.contactArrow = contactArrow;
    this.contactProfil = contactProfil;
    this.contactTitle = contactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root; the inflater does not attach
    // it, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.bloc_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contact_agency;
      AppCompatTextView contactAgency = ViewBindings.findChildViewById(rootView, id);
      if (contactAgency == null) {
        break missingId;
      }

      id = R.id.contact_arrow;
      AppCompatImageView contactArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactArrow == null) {
        break missingId;
      }

      id = R.id.contact_profil;
      ShapeableImageView contactProfil = ViewBindings.findChildViewById(rootView, id);
      if (contactProfil == null) {
        break missingId;
      }

      id = R.id.contact_title;
      AppCompatTextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new BlocItemContactBinding((ConstraintLayout) rootView, contactAgency, contactArrow,
          contactProfil, contactTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
