/*
 * Gives typed, non-null references to the six views inside the bloc_item_program layout: a
 * picture, four text views and a separator. Callers either inflate the layout through inflate,
 * which then calls bind, or pass an already inflated root straight to bind. bind looks up every
 * child by id and builds the binding only when all six are found. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name. The layout's root must be a
 * ConstraintLayout for the cast in bind to succeed.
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

public final class BlocItemProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView programPicture;

  @NonNull
  public final AppCompatTextView programPrice;

  @NonNull
  public final AppCompatTextView programRef;

  @NonNull
  public final AppCompatTextView programStep;

  @NonNull
  public final AppCompatTextView programTitle;

  @NonNull
  public final View separator;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private BlocItemProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView programPicture, @NonNull AppCompatTextView programPrice,
      @NonNull AppCompatTextView programRef, @NonNull AppCompatTextView programStep,
      @NonNull AppCompatTextView programTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.programPicture = programPicture;
    this.programPrice = programPrice;
    this.programRef = programRef;
    this.programStep = programStep;
    this.programTitle = programTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false makes the inflater return the layout's own root instead of
   * parent, which bind needs, while a non-null parent still supplies layout params; attaching then
   * happens through addView, so passing true requires a non-null parent.
   */
  @NonNull
  public static BlocItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bloc_item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, so if both program_price and program_title are absent, id
      // still holds program_price at the break and the message names it.
      id = R.id.program_picture;
      AppCompatImageView programPicture = ViewBindings.findChildViewById(rootView, id);
      if (programPicture == null) {
        break missingId;
      }

      id = R.id.program_price;
      AppCompatTextView programPrice = ViewBindings.findChildViewById(rootView, id);
      if (programPrice == null) {
        break missingId;
      }

      id = R.id.program_ref;
      AppCompatTextView programRef = ViewBindings.findChildViewById(rootView, id);
      if (programRef == null) {
        break missingId;
      }

      id = R.id.program_step;
      AppCompatTextView programStep = ViewBindings.findChildViewById(rootView, id);
      if (programStep == null) {
        break missingId;
      }

      id = R.id.program_title;
      AppCompatTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is some other type.
      return new BlocItemProgramBinding((ConstraintLayout) rootView, programPicture, programPrice,
          programRef, programStep, programTitle, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
