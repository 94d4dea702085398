/*
 * Binds the seven views of the dialog_list layout to typed fields: a RecyclerView, a search field
 * and the row around it, clear and close controls, a header and a title. inflate adds the layout's
 * views into a required parent and binds that parent, so getRoot returns the caller's parent. bind
 * runs its lookups in a fixed order and builds the instance only when all succeed. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class DialogListBinding implements ViewBinding {
  /**
   * The view bind searched. Through inflate it is the parent the caller passed, not a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final AppCompatTextView dialogListClear;

  @NonNull
  public final AppCompatImageView dialogListClose;

  @NonNull
  public final LinearLayoutCompat dialogListHeader;

  @NonNull
  public final AppCompatEditText dialogListSearch;

  @NonNull
  public final LinearLayoutCompat dialogListSearchLinear;

  @NonNull
  public final AppCompatTextView dialogListTitle;

  private DialogListBinding(@NonNull View rootView, @NonNull RecyclerView dialogList,
      @NonNull AppCompatTextView dialogListClear, @NonNull AppCompatImageView dialogListClose,
      @NonNull LinearLayoutCompat dialogListHeader, @NonNull AppCompatEditText dialogListSearch,
      @NonNull LinearLayoutCompat dialogListSearchLinear,
      @NonNull AppCompatTextView dialogListTitle) {
    this.rootView = rootView;
    this.dialogList = dialogList;
    this.dialogListClear = dialogListClear;
    this.dialogListClose = dialogListClose;
    this.dialogListHeader = dialogListHeader;
    this.dialogListSearch = dialogListSearch;
    this.dialogListSearchLinear = dialogListSearchLinear;
    this.dialogListTitle = dialogListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Rejects a null parent with a NullPointerException reading "parent", since the layout's views
    // are added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The returned view is ignored because bind runs on
    // parent.
    inflater.inflate(R.layout.dialog_list, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    // id takes each ID before its lookup, so after a break it names the first view not found. If
    // dialog_list_clear is missing, for example, id holds that ID and the five later lookups are
    // skipped.
    missingId: {
      id = R.id.dialog_list;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID.
      RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialog_list_clear;
      AppCompatTextView dialogListClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogListClear == null) {
        break missingId;
      }

      id = R.id.dialog_list_close;
      AppCompatImageView dialogListClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogListClose == null) {
        break missingId;
      }

      id = R.id.dialog_list_header;
      LinearLayoutCompat dialogListHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogListHeader == null) {
        break missingId;
      }

      id = R.id.dialog_list_search;
      AppCompatEditText dialogListSearch = ViewBindings.findChildViewById(rootView, id);
      if (dialogListSearch == null) {
        break missingId;
      }

      id = R.id.dialog_list_search_linear;
      LinearLayoutCompat dialogListSearchLinear = ViewBindings.findChildViewById(rootView, id);
      if (dialogListSearchLinear == null) {
        break missingId;
      }

      id = R.id.dialog_list_title;
      AppCompatTextView dialogListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogListTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so no @NonNull field is left null.
      return new DialogListBinding(rootView, dialogList, dialogListClear, dialogListClose,
          dialogListHeader, dialogListSearch, dialogListSearchLinear, dialogListTitle);
    }
    // getResourceName converts the int ID to its package:type/entry name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
