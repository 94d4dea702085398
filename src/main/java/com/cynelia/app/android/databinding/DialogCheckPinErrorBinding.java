/*
 * Binds the views of the dialog_check_pin_error layout, whose top view is a ConstraintLayout, to
 * typed fields. inflate creates the layout's own root, optionally adds it to parent, and then runs
 * bind on that root. bind finds five child views in order, throws a NullPointerException naming
 * the first missing ID, and casts the root once all of them are found.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class DialogCheckPinErrorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return the narrower type without a cast at call
   * sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView checkErrorAccount;

  @NonNull
  public final AppCompatTextView checkErrorLost;

  @NonNull
  public final AppCompatTextView checkErrorSubtitle;

  @NonNull
  public final AppCompatTextView checkErrorTitle;

  @NonNull
  public final LinearLayoutCompat pinErrorLayout;

  private DialogCheckPinErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView checkErrorAccount, @NonNull AppCompatTextView checkErrorLost,
      @NonNull AppCompatTextView checkErrorSubtitle, @NonNull AppCompatTextView checkErrorTitle,
      @NonNull LinearLayoutCompat pinErrorLayout) {
    this.rootView = rootView;
    this.checkErrorAccount = checkErrorAccount;
    this.checkErrorLost = checkErrorLost;
    this.checkErrorSubtitle = checkErrorSubtitle;
    this.checkErrorTitle = checkErrorTitle;
    this.pinErrorLayout = pinErrorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckPinErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckPinErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own root rather than
    // parent. When parent is present, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_check_pin_error, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckPinErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view, and the later
    // lookups are skipped.
    missingId: {
      id = R.id.check_error_account;
      AppCompatTextView checkErrorAccount = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorAccount == null) {
        break missingId;
      }

      id = R.id.check_error_lost;
      AppCompatTextView checkErrorLost = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorLost == null) {
        break missingId;
      }

      id = R.id.check_error_subtitle;
      AppCompatTextView checkErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.check_error_title;
      AppCompatTextView checkErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkErrorTitle == null) {
        break missingId;
      }

      id = R.id.pin_error_layout;
      LinearLayoutCompat pinErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorLayout == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-ID error.
      return new DialogCheckPinErrorBinding((ConstraintLayout) rootView, checkErrorAccount,
          checkErrorLost, checkErrorSubtitle, checkErrorTitle, pinErrorLayout);
    }
    // Reports the first missing view by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
