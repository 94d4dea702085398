/*
 * Gives typed access to an editing layout rooted at a ConstraintLayout. It holds nine required
 * children: text labels and actions, a close image, two LinearLayoutCompat containers, a spacer
 * and a comment field of the app's own input view type. inflate loads the layout and passes its
 * root to bind. bind looks up each child in a fixed order and builds the holder only if every
 * lookup succeeds. Otherwise it throws with the resource name of the first ID that came back null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.TextInputEditTextWithWatcherView;

public final class BottomActionsContactHistoricEditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView assessmentLabel;

  @NonNull
  public final LinearLayoutCompat assessmentLinear;

  @NonNull
  public final LinearLayoutCompat assessmentLines;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Typed as the app's own TextInputEditTextWithWatcherView, so the view under R.id.comment must
   * be of that class for the lookup result to be usable.
   */
  @NonNull
  public final TextInputEditTextWithWatcherView comment;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView save;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView title;

  private BottomActionsContactHistoricEditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView assessmentLabel, @NonNull LinearLayoutCompat assessmentLinear,
      @NonNull LinearLayoutCompat assessmentLines, @NonNull AppCompatImageView close,
      @NonNull TextInputEditTextWithWatcherView comment, @NonNull AppCompatTextView delete,
      @NonNull AppCompatTextView save, @NonNull View space, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.assessmentLabel = assessmentLabel;
    this.assessmentLinear = assessmentLinear;
    this.assessmentLines = assessmentLines;
    this.close = close;
    this.comment = comment;
    this.delete = delete;
    this.save = save;
    this.space = space;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionsContactHistoricEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionsContactHistoricEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView below, so
    // attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.bottom_actions_contact_historic_edition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionsContactHistoricEditionBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run alphabetically by ID, from assessment_label through title. Since id is
    // set before each lookup, a layout missing both close and save reports close, the earlier of
    // the two.
    missingId: {
      id = R.id.assessment_label;
      AppCompatTextView assessmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLabel == null) {
        break missingId;
      }

      id = R.id.assessment_linear;
      LinearLayoutCompat assessmentLinear = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLinear == null) {
        break missingId;
      }

      id = R.id.assessment_lines;
      LinearLayoutCompat assessmentLines = ViewBindings.findChildViewById(rootView, id);
      if (assessmentLines == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputEditTextWithWatcherView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views. The cast requires the root to be a
      // ConstraintLayout.
      return new BottomActionsContactHistoricEditionBinding((ConstraintLayout) rootView,
          assessmentLabel, assessmentLinear, assessmentLines, close, comment, delete, save, space,
          title);
    }
    // id is never read uninitialized here, because the only way into this line is a break taken
    // after id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
