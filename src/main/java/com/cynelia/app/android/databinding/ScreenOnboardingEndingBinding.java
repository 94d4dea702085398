/*
 * Binds the onboarding ending screen's views to typed final fields, so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind can also be called directly on a tree that is already inflated. It resolves each required
 * child by id and throws if any one is absent, so a binding never holds a partly filled set of
 * views.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ScreenOnboardingEndingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout screenOnboardingEnding;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each public field
   * is set once and is never null.
   */
  private ScreenOnboardingEndingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView check, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout screenOnboardingEnding, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.check = check;
    this.progress = progress;
    this.screenOnboardingEnding = screenOnboardingEnding;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenOnboardingEndingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the returned root belongs to no view group until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenOnboardingEndingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so bind always gets the new layout root. A non-null parent
    // still shapes the root's layout params, and attaching, when asked for, is left to addView
    // below.
    View root = inflater.inflate(R.layout.screen_onboarding_ending, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenOnboardingEndingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is this view itself, so the cast throws ClassCastException if the layout root is
      // not a ConstraintLayout. Afterwards getRoot and screenOnboardingEnding return the same
      // object.
      ConstraintLayout screenOnboardingEnding = (ConstraintLayout) rootView;

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenOnboardingEndingBinding((ConstraintLayout) rootView, check, progress,
          screenOnboardingEnding, text, title);
    }
    // Reached only through a break. id still holds the id whose lookup failed, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
