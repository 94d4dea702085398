/*
 * Binds the media_reorder_item layout, whose root is a CardView containing a ConstraintLayout, a
 * ShapeableImageView and two image views. The inflate overloads build the card and pass it to
 * bind, which resolves four required views and wraps them, with the root, in a binding that does
 * not change.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MediaReorderItemBinding implements ViewBinding {
  /**
   * This field is returned by getRoot. bind casts its argument to CardView, so the layout root
   * must be a CardView or binding fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView reorder360;

  @NonNull
  public final AppCompatImageView reorderIcon;

  @NonNull
  public final ConstraintLayout reorderLayout;

  @NonNull
  public final AppCompatImageView reorderPicture;

  private MediaReorderItemBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView reorder360, @NonNull AppCompatImageView reorderIcon,
      @NonNull ConstraintLayout reorderLayout, @NonNull AppCompatImageView reorderPicture) {
    this.rootView = rootView;
    this.reorder360 = reorder360;
    this.reorderIcon = reorderIcon;
    this.reorderLayout = reorderLayout;
    this.reorderPicture = reorderPicture;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaReorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the card is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the card itself. It is added to parent only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.media_reorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaReorderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a null result breaks out with that ID ready for the
    // message. The order reorder_360, reorder_icon, reorder_layout, reorder_picture decides which
    // one is reported when several are absent.
    missingId: {
      id = R.id.reorder_360;
      ShapeableImageView reorder360 = ViewBindings.findChildViewById(rootView, id);
      if (reorder360 == null) {
        break missingId;
      }

      id = R.id.reorder_icon;
      AppCompatImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reorderIcon == null) {
        break missingId;
      }

      id = R.id.reorder_layout;
      ConstraintLayout reorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reorderLayout == null) {
        break missingId;
      }

      id = R.id.reorder_picture;
      AppCompatImageView reorderPicture = ViewBindings.findChildViewById(rootView, id);
      if (reorderPicture == null) {
        break missingId;
      }

      // The binding is built only after all four views were found, so every public field is
      // non-null.
      return new MediaReorderItemBinding((CardView) rootView, reorder360, reorderIcon,
          reorderLayout, reorderPicture);
    }
    // The numeric ID of the first missing view is turned into its resource name, such as
    // com.cynelia.app.android:id/reorder_icon, and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
