/*
 * Gives typed access to the five views of the dialog_mail layout, which is inflated straight into
 * a parent from the caller; that parent then serves as the binding's root. inflate fills the
 * parent and calls bind on it. bind looks up each view beneath the parent, and the private
 * constructor stores them in final fields.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

/**
 * A view binding for the {@code dialog_mail.xml} layout file.
 */
public final class DialogMailBinding implements ViewBinding {

    /**
     * The parent that was filled or searched, so its type is plain View rather than a type from
     * this layout.
     */
    @NonNull
    private final View rootView;

    /**
     * The {@code mail_close} view.
     */
    @NonNull
    public final AppCompatImageView mailClose;

    /**
     * The {@code mail_header} view.
     */
    @NonNull
    public final LinearLayoutCompat mailHeader;

    /**
     * The {@code mail_list} view.
     */
    @NonNull
    public final KeyboardDismissingRecyclerView mailList;

    /**
     * The {@code mail_send} view.
     */
    @NonNull
    public final AppCompatTextView mailSend;

    /**
     * The {@code mail_title} view.
     */
    @NonNull
    public final AppCompatTextView mailTitle;

    private DialogMailBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView mailClose,
            @NonNull LinearLayoutCompat mailHeader,
            @NonNull KeyboardDismissingRecyclerView mailList,
            @NonNull AppCompatTextView mailSend,
            @NonNull AppCompatTextView mailTitle
    ) {
        this.rootView = rootView;
        this.mailClose = mailClose;
        this.mailHeader = mailHeader;
        this.mailList = mailList;
        this.mailSend = mailSend;
        this.mailTitle = mailTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate a new {@link DialogMailBinding} instance from the {@link LayoutInflater} and attaches
     * it to {@code parent}.
     */
    @NonNull
    public static DialogMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // A null parent is refused by name, since the parent has to serve as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null root. Views already in parent with the
        // same ids could be found by bind ahead of the new ones.
        inflater.inflate(R.layout.dialog_mail, parent);
        return bind(parent);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link DialogMailBinding}.
     */
    @NonNull
    public static DialogMailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the exception after the block can name whichever one
        // failed.
        int id;
        missingId:
        {
            id = R.id.mail_close;
            AppCompatImageView mailClose = ViewBindings.findChildViewById(rootView, id);
            if (mailClose == null) {
                break missingId;
            }

            id = R.id.mail_header;
            LinearLayoutCompat mailHeader = ViewBindings.findChildViewById(rootView, id);
            if (mailHeader == null) {
                break missingId;
            }

            id = R.id.mail_list;
            // The cast to KeyboardDismissingRecyclerView happens on assignment, so a view of
            // another class under this id throws ClassCastException instead of being reported as
            // missing.
            KeyboardDismissingRecyclerView mailList = ViewBindings.findChildViewById(rootView, id);
            if (mailList == null) {
                break missingId;
            }

            id = R.id.mail_send;
            AppCompatTextView mailSend = ViewBindings.findChildViewById(rootView, id);
            if (mailSend == null) {
                break missingId;
            }

            id = R.id.mail_title;
            AppCompatTextView mailTitle = ViewBindings.findChildViewById(rootView, id);
            if (mailTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new DialogMailBinding(rootView, mailClose, mailHeader, mailList, mailSend, mailTitle);
        }
        // Lookups run close, header, list, send, title and stop at the first failure, so only that
        // view's package:id/entry name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
