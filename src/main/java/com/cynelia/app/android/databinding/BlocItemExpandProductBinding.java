/*
 * Binds the bloc_item_expand_product layout: a LinearLayoutCompat root with an icon, two text
 * views, two picture image views, a FrameLayout (expandPictureLayout) and a plain View
 * (expandPictureMask). Callers use inflate, which builds the tree and calls bind, or call bind
 * alone on a tree inflated elsewhere. bind walks seven required ids in a fixed order and returns a
 * binding only when all seven resolve; otherwise it throws with the name of the first missing one.
 * The binding keeps the root privately and exposes it through getRoot.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemExpandProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView expandLabel;

  @NonNull
  public final AppCompatTextView expandNumber;

  @NonNull
  public final AppCompatImageView expandPicture1;

  @NonNull
  public final AppCompatImageView expandPicture2;

  @NonNull
  public final FrameLayout expandPictureLayout;

  /**
   * Typed as plain View, so any widget carrying this id matches without a narrowing cast.
   */
  @NonNull
  public final View expandPictureMask;

  private BlocItemExpandProductBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull AppCompatTextView expandLabel,
      @NonNull AppCompatTextView expandNumber, @NonNull AppCompatImageView expandPicture1,
      @NonNull AppCompatImageView expandPicture2, @NonNull FrameLayout expandPictureLayout,
      @NonNull View expandPictureMask) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandLabel = expandLabel;
    this.expandNumber = expandNumber;
    this.expandPicture1 = expandPicture1;
    this.expandPicture2 = expandPicture2;
    this.expandPictureLayout = expandPictureLayout;
    this.expandPictureMask = expandPictureMask;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemExpandProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemExpandProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent, if any, only contributes layout params; the
    // explicit addView then attaches, and a null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.bloc_item_expand_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemExpandProductBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order is icon, label, number, picture 1, picture 2, picture layout, mask; if
      // expand_picture_2 and expand_picture_mask were both absent, the error would name
      // expand_picture_2.
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expand_label;
      AppCompatTextView expandLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      id = R.id.expand_number;
      AppCompatTextView expandNumber = ViewBindings.findChildViewById(rootView, id);
      if (expandNumber == null) {
        break missingId;
      }

      id = R.id.expand_picture_1;
      AppCompatImageView expandPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (expandPicture1 == null) {
        break missingId;
      }

      id = R.id.expand_picture_2;
      AppCompatImageView expandPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (expandPicture2 == null) {
        break missingId;
      }

      id = R.id.expand_picture_layout;
      FrameLayout expandPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandPictureLayout == null) {
        break missingId;
      }

      id = R.id.expand_picture_mask;
      View expandPictureMask = ViewBindings.findChildViewById(rootView, id);
      if (expandPictureMask == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new BlocItemExpandProductBinding((LinearLayoutCompat) rootView, expandIcon, expandLabel,
          expandNumber, expandPicture1, expandPicture2, expandPictureLayout, expandPictureMask);
    }
    // id holds the id of the failed lookup, so its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
