/*
 * Gives typed access to the assessment_stars row. inflate builds the row and passes it to bind,
 * which looks up the label, the check mark and the five star images by id, in that order. bind
 * then either wraps them with the LinearLayoutCompat root or throws. The five stars are separate
 * fields, not an array, so code filling them addresses stars1 to stars5 one by one.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

/**
 * Binds the assessment_stars layout: a LinearLayoutCompat row with an assessment label, its five stars
 * and the check mark of the selected row.
 */
public final class AssessmentStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView assessmentLabel;

  @NonNull
  public final AppCompatImageView check;

  /**
   * Star fields follow the ids stars_1 to stars_5 with the underscore removed.
   */
  @NonNull
  public final AppCompatImageView stars1;

  @NonNull
  public final AppCompatImageView stars2;

  @NonNull
  public final AppCompatImageView stars3;

  @NonNull
  public final AppCompatImageView stars4;

  @NonNull
  public final AppCompatImageView stars5;

  /**
   * The constructor is private: instances come only from bind, after all seven lookups returned
   * views.
   */
  private AssessmentStarsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView assessmentLabel,
      @NonNull AppCompatImageView check,
      @NonNull AppCompatImageView stars1,
      @NonNull AppCompatImageView stars2,
      @NonNull AppCompatImageView stars3,
      @NonNull AppCompatImageView stars4,
      @NonNull AppCompatImageView stars5) {
    this.rootView = rootView;
    this.assessmentLabel = assessmentLabel;
    this.check = check;
    this.stars1 = stars1;
    this.stars2 = stars2;
    this.stars3 = stars3;
    this.stars4 = stars4;
    this.stars5 = stars5;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes cannot be resolved and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when asked.
    View root = inflater.inflate(R.layout.assessment_stars, parent, false);
    // Passing true with a null parent fails with a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentStarsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById only searches the root's children, so an id placed on the root itself
      // would not satisfy any of these checks.
      id = R.id.assessment_label;
      AppCompatTextView assessmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLabel == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.stars_1;
      AppCompatImageView stars1 = ViewBindings.findChildViewById(rootView, id);
      if (stars1 == null) {
        break missingId;
      }

      id = R.id.stars_2;
      AppCompatImageView stars2 = ViewBindings.findChildViewById(rootView, id);
      if (stars2 == null) {
        break missingId;
      }

      // Worked case: a layout missing both stars_3 and stars_5 fails here at stars_3, since the
      // block is left at the first null.
      id = R.id.stars_3;
      AppCompatImageView stars3 = ViewBindings.findChildViewById(rootView, id);
      if (stars3 == null) {
        break missingId;
      }

      id = R.id.stars_4;
      AppCompatImageView stars4 = ViewBindings.findChildViewById(rootView, id);
      if (stars4 == null) {
        break missingId;
      }

      id = R.id.stars_5;
      AppCompatImageView stars5 = ViewBindings.findChildViewById(rootView, id);
      if (stars5 == null) {
        break missingId;
      }

      // The cast assumes assessment_stars has a LinearLayoutCompat root; another root type fails here with
      // ClassCastException.
      return new AssessmentStarsBinding((LinearLayoutCompat) rootView,
          assessmentLabel, check, stars1, stars2, stars3, stars4, stars5);
    }
    // getResourceName gives the package:id/name form, ending in id/stars_3 for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never get a
    // partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
