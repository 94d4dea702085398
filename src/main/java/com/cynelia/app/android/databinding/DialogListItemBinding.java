/*
 * Gives typed access to the icon and text line of a dialog_list_item row, whose root is a
 * ConstraintLayout that the layout itself supplies. Both inflate overloads build the view and end
 * in bind, which finds the two children under that root and builds the binding. The caller decides
 * whether the row is attached to a parent.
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

/**
 * A view binding for the {@code dialog_list_item.xml} layout file.
 */
public final class DialogListItemBinding implements ViewBinding {

    /**
     * bind casts the view it receives to ConstraintLayout, so this is the row's top view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code dialog_list_icon} view.
     */
    @NonNull
    public final AppCompatImageView dialogListIcon;

    /**
     * The {@code dialog_list_line} view.
     */
    @NonNull
    public final AppCompatTextView dialogListLine;

    private DialogListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView dialogListIcon,
            @NonNull AppCompatTextView dialogListLine
    ) {
        this.rootView = rootView;
        this.dialogListIcon = dialogListIcon;
        this.dialogListLine = dialogListLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new {@link DialogListItemBinding} instance from the {@link LayoutInflater}.
     */
    @NonNull
    public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout attributes are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@link DialogListItemBinding} instance from the {@link LayoutInflater} and optionally
     * attaches it to {@code parent}.
     */
    @NonNull
    public static DialogListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is fixed at false; a given parent only supplies layout params for the root,
        // and attaching, when asked for, is done by addView below.
        View view = inflater.inflate(R.layout.dialog_list_item, parent, false);
        // Asking to attach requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link DialogListItemBinding}.
     */
    @NonNull
    public static DialogListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_list_icon;
            AppCompatImageView dialogListIcon = ViewBindings.findChildViewById(rootView, id);
            if (dialogListIcon == null) {
                break missingId;
            }

            id = R.id.dialog_list_line;
            AppCompatTextView dialogListLine = ViewBindings.findChildViewById(rootView, id);
            if (dialogListLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException for a root that is not a ConstraintLayout, even
            // after both children were found.
            return new DialogListItemBinding((ConstraintLayout)rootView, dialogListIcon, dialogListLine);
        }
        // The icon is checked first, so if both views are missing, the icon's id is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
