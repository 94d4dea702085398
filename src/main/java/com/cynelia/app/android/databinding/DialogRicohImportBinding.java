/*
 * Gives typed access to the progress indicator and title of this import dialog's layout. Its
 * LinearLayoutCompat root is exposed both as the root and as the footer. The inflate overloads
 * create the view and call bind, which looks up the two children, casts the root and builds the
 * binding.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * A view binding for the {@code dialog_ricoh_import.xml} layout file.
 */
public final class DialogRicohImportBinding implements ViewBinding {

    /**
     * Same object as importFooter; bind passes the cast root for both.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The {@code import_footer} view.
     */
    @NonNull
    public final LinearLayoutCompat importFooter;

    /**
     * The {@code import_progress} view.
     */
    @NonNull
    public final LinearProgressIndicator importProgress;

    /**
     * The {@code import_title} view.
     */
    @NonNull
    public final AppCompatTextView importTitle;

    private DialogRicohImportBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat importFooter,
            @NonNull LinearProgressIndicator importProgress,
            @NonNull AppCompatTextView importTitle
    ) {
        this.rootView = rootView;
        this.importFooter = importFooter;
        this.importProgress = importProgress;
        this.importTitle = importTitle;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflate a new {@link DialogRicohImportBinding} instance from the {@link LayoutInflater}.
     */
    @NonNull
    public static DialogRicohImportBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have nothing to build layout params with
        // and are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@link DialogRicohImportBinding} instance from the {@link LayoutInflater} and optionally
     * attaches it to {@code parent}.
     */
    @NonNull
    public static DialogRicohImportBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false, so parent only supplies layout params. A true attachToParent
        // needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.dialog_ricoh_import, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link DialogRicohImportBinding}.
     */
    @NonNull
    public static DialogRicohImportBinding bind(@NonNull View rootView) {
        int id;
        // Here id is assigned only inside each failure branch, which is enough: every break sets
        // it first, so it is definitely assigned at the exception code.
        missingId: {
            LinearProgressIndicator importProgress = ViewBindings.findChildViewById(rootView, R.id.import_progress);
            if (importProgress == null) {
                id = R.id.import_progress;
                break missingId;
            }

            AppCompatTextView importTitle = ViewBindings.findChildViewById(rootView, R.id.import_title);
            if (importTitle == null) {
                id = R.id.import_title;
                break missingId;
            }

            // The root and importFooter both come from the same cast of rootView, so the footer
            // has no lookup and cannot be reported missing. A root of another class throws
            // ClassCastException here.
            return new DialogRicohImportBinding((LinearLayoutCompat)rootView, (LinearLayoutCompat)rootView, importProgress, importTitle);
        }
        // Progress is checked before title, so with both absent, only the progress id is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
