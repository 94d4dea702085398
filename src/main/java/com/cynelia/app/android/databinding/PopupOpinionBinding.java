/*
 * Binds the popup_opinion layout, a CardView root with four required children: button, close,
 * description and title. inflate builds the tree and hands it to bind, or bind can be called on a
 * tree already inflated. bind finds each child by id in that order and raises a
 * NullPointerException naming the first one not found, so a returned binding has no null fields.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class PopupOpinionBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout; bind casts the incoming root to this type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a text view, not a Button, so the layout must declare an AppCompatTextView-compatible
   * view under this id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  private PopupOpinionBinding(@NonNull CardView rootView, @NonNull AppCompatTextView button,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.popup_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpinionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a failed lookup leaves id pointing at the view that was
      // missing.
      id = R.id.button;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all four lookups succeed.
      return new PopupOpinionBinding((CardView) rootView, button, close, description, title);
    }
    // For example, if button and close exist but description does not, the message names
    // description, and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
