/*
 * Binds the news_bloc_item_edit_comment layout, rooted in a FrameLayout, to its edition field (a
 * TextInputEditTextWithWatcherView) and its send image. inflate builds a standalone root,
 * optionally adds it to a parent, and passes the root to bind. bind finds both children or throws
 * a NullPointerException naming the first missing ID.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.TextInputEditTextWithWatcherView;

public final class NewsBlocItemEditCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditTextWithWatcherView edition;

  @NonNull
  public final AppCompatImageView send;

  private NewsBlocItemEditCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditTextWithWatcherView edition, @NonNull AppCompatImageView send) {
    this.rootView = rootView;
    this.edition = edition;
    this.send = send;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlocItemEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlocItemEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The addView call below does the
    // attaching, and requesting it with a null parent fails there.
    View root = inflater.inflate(R.layout.news_bloc_item_edit_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlocItemEditCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // edition is checked before send, so when both are missing the error names edition.
      id = R.id.edition;
      TextInputEditTextWithWatcherView edition = ViewBindings.findChildViewById(rootView, id);
      if (edition == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type raises ClassCastException only
      // after both children were found.
      return new NewsBlocItemEditCommentBinding((FrameLayout) rootView, edition, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
