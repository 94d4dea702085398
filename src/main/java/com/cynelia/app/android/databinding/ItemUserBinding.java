/*
 * Gives typed access to a ConstraintLayout row with an image view and two stacked text labels.
 * Either inflate overload inflates the layout and calls bind. bind resolves actions, labelBottom
 * and labelTop in that order and builds the binding only if all three exist. A missing child ends
 * bind with a NullPointerException whose message carries the resource name of the first id not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ItemUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView actions;

    @NonNull
    public final AppCompatTextView labelBottom;

    @NonNull
    public final AppCompatTextView labelTop;

    private ItemUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView actions,
            @NonNull AppCompatTextView labelBottom, @NonNull AppCompatTextView labelTop) {
        this.rootView = rootView;
        this.actions = actions;
        this.labelBottom = labelBottom;
        this.labelTop = labelTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row detached: with no parent there is nothing to attach to and no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to shape layout params. Attaching here would make the inflater
        // return the parent, and bind would then look in the wrong view.
        View root = inflater.inflate(R.layout.item_user, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Lookup order decides what is reported: with labelBottom and labelTop both absent, id
        // stops at R.id.labelBottom and only that name appears in the message.
        missingId: {
            id = R.id.actions;
            AppCompatImageView actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.labelBottom;
            AppCompatTextView labelBottom = ViewBindings.findChildViewById(rootView, id);
            if (labelBottom == null) {
                break missingId;
            }

            id = R.id.labelTop;
            AppCompatTextView labelTop = ViewBindings.findChildViewById(rootView, id);
            if (labelTop == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemUserBinding((ConstraintLayout) rootView, actions, labelBottom, labelTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
