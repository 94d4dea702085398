/*
 * Wraps an inflated layout whose root is a FrameLayout holding one image view and one text view,
 * giving typed access to both. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up the two children once and stores them in final fields through the private
 * constructor. bind can also be called directly on a view that was inflated elsewhere.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ItemNotEditClearBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView clear;

    @NonNull
    public final AppCompatTextView title;

    private ItemNotEditClearBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView clear,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.clear = clear;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotEditClearBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated detached and gets no layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotEditClearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params of the right type for
        // it. Attaching is left to the next step so that bind gets the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_not_edit_clear, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotEditClearBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that was not
        // found. For example, if both clear and title are absent, only clear is named, because it
        // is checked first.
        missingId: {
            id = R.id.clear;
            AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even when both children
            // were found.
            return new ItemNotEditClearBinding((FrameLayout) rootView, clear, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
