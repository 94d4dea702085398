/*
 * Binds the close icon, list, header and title of the dialog_detail_confidential layout to typed
 * fields. inflate places the layout's views directly into a required parent and binds that parent,
 * so getRoot returns the caller's own parent. bind checks four IDs in order and throws a
 * NullPointerException naming the first one not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class DialogDetailConfidentialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final RecyclerView generalList;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView title;

  private DialogDetailConfidentialBinding(@NonNull View rootView,
      @NonNull AppCompatImageView close, @NonNull RecyclerView generalList,
      @NonNull ConstraintLayout header, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.generalList = generalList;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailConfidentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected with a NullPointerException reading "parent", since the views have
    // nowhere else to go and bind needs a tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent and discards the returned view.
    inflater.inflate(R.layout.dialog_detail_confidential, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogDetailConfidentialBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so it names the missing view after a break. If close is absent,
    // none of the other three views are searched.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.general_list;
      RecyclerView generalList = ViewBindings.findChildViewById(rootView, id);
      if (generalList == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views exist at this point, so every @NonNull field is filled.
      return new DialogDetailConfidentialBinding(rootView, close, generalList, header, title);
    }
    // Resolves the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
