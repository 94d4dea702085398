/*
 * Wraps a layout whose root is itself the RecyclerView, so bind needs no child lookups. It casts
 * the root and stores the same object twice, once as the root and once as list. Both inflate
 * overloads end in bind.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class BlocRootHomeShortcutsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private BlocRootHomeShortcutsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocRootHomeShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocRootHomeShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bloc_root_home_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocRootHomeShortcutsBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only explicit failure. A non-null view that is
    // not a RecyclerView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    // The same cast object is passed for both rootView and list, so the two fields always refer to
    // one view.
    return new BlocRootHomeShortcutsBinding((RecyclerView) rootView, list);
  }
}
