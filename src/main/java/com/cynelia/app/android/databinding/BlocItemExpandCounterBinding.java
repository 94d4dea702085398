/*
 * Binds the bloc_item_expand_counter layout: a LinearLayoutCompat root with two text views
 * (expandCounter, expandLabel) and an image view (expandIcon). inflate creates the view tree and
 * hands it to bind, which looks up each required id in turn and either returns a binding with all
 * three views or throws naming the first one absent. The root is reached through getRoot, not a
 * public field.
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

public final class BlocItemExpandCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView expandCounter;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView expandLabel;

  private BlocItemExpandCounterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView expandCounter, @NonNull AppCompatImageView expandIcon,
      @NonNull AppCompatTextView expandLabel) {
    this.rootView = rootView;
    this.expandCounter = expandCounter;
    this.expandIcon = expandIcon;
    this.expandLabel = expandLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemExpandCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemExpandCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params because attach is forced false; the addView
    // below performs attachment and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.bloc_item_expand_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemExpandCounterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups go expand_counter, expand_icon, expand_label; with icon and label both absent, the
      // error reports expand_icon.
      id = R.id.expand_counter;
      AppCompatTextView expandCounter = ViewBindings.findChildViewById(rootView, id);
      if (expandCounter == null) {
        break missingId;
      }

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

      // The root cast fails with ClassCastException if the layout's root is not a
      // LinearLayoutCompat.
      return new BlocItemExpandCounterBinding((LinearLayoutCompat) rootView, expandCounter,
          expandIcon, expandLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
