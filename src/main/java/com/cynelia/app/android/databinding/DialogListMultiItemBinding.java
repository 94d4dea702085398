package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

/**
 * A view binding for the {@code dialog_list_multi_item.xml} layout file.
 */
public final class DialogListMultiItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The {@code dialog_list_multi_line} view.
     */
    @NonNull
    public final AppCompatCheckBox dialogListMultiLine;

    private DialogListMultiItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox dialogListMultiLine
    ) {
        this.rootView = rootView;
        this.dialogListMultiLine = dialogListMultiLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new {@link DialogListMultiItemBinding} instance from the {@link LayoutInflater}.
     */
    @NonNull
    public static DialogListMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@link DialogListMultiItemBinding} instance from the {@link LayoutInflater} and optionally
     * attaches it to {@code parent}.
     */
    @NonNull
    public static DialogListMultiItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here; it is attached separately when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_list_multi_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link DialogListMultiItemBinding}.
     */
    @NonNull
    public static DialogListMultiItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_list_multi_line;
            AppCompatCheckBox dialogListMultiLine = ViewBindings.findChildViewById(rootView, id);
            if (dialogListMultiLine == null) {
                break missingId;
            }

            // Assumes the root of the layout is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new DialogListMultiItemBinding((ConstraintLayout)rootView, dialogListMultiLine);
        }
        // Reached only when the checkbox lookup breaks out; reports its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
