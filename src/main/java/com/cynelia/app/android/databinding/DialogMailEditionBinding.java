/*
 * Gives typed access to the five views of the dialog_mail_edition layout, including a WebView. The
 * layout is inflated directly into a parent from the caller, and that parent then becomes the
 * root. inflate adds the views to the parent and binds from it. bind can also be called alone on
 * any container that already holds views with these ids, and it fails on the first one it cannot
 * find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

/**
 * A view binding for the {@code dialog_mail_edition.xml} layout file.
 */
public final class DialogMailEditionBinding implements ViewBinding {

    /**
     * The caller's parent or the view given to bind, not a view defined by this layout.
     */
    @NonNull
    private final View rootView;

    /**
     * The {@code close} view.
     */
    @NonNull
    public final AppCompatImageView close;

    /**
     * The {@code header} view.
     */
    @NonNull
    public final LinearLayoutCompat header;

    /**
     * The {@code send} view.
     */
    @NonNull
    public final AppCompatTextView send;

    /**
     * The {@code title} view.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * The {@code web} view.
     */
    @NonNull
    public final WebView web;

    private DialogMailEditionBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView close,
            @NonNull LinearLayoutCompat header,
            @NonNull AppCompatTextView send,
            @NonNull AppCompatTextView title,
            @NonNull WebView web
    ) {
        this.rootView = rootView;
        this.close = close;
        this.header = header;
        this.send = send;
        this.title = title;
        this.web = web;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate a new {@link DialogMailEditionBinding} instance from the {@link LayoutInflater} and attaches
     * it to {@code parent}.
     */
    @NonNull
    public static DialogMailEditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Without a parent the inflated views would have no container to act as the root, so null
        // is refused.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching is implied by the non-null root; the inflater's return value is unused because
        // bind finds the views again under parent.
        inflater.inflate(R.layout.dialog_mail_edition, parent);
        return bind(parent);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link DialogMailEditionBinding}.
     */
    @NonNull
    public static DialogMailEditionBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path knows which id was missing.
        int id;
        missingId:
        {
            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.send;
            AppCompatTextView send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.web;
            // Cast to WebView on assignment; a WebView subclass passes, but any other view under
            // this id throws ClassCastException.
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // Only reached when none of the five lookups broke out of the block.
            return new DialogMailEditionBinding(rootView, close, header, send, title, web);
        }
        // The message carries a name such as package:id/web, which getResourceName builds from id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
