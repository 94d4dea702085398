package com.cynelia.app.android.extensions

import android.view.View
import android.view.Window

import androidx.fragment.app.DialogFragment

/**
 * Retrieves the window associated with the dialog.
 *
 * @return The window associated with the dialog, or null if the dialog is not initialized.
 */
val DialogFragment.window: Window?
    get() = dialog?.window

/**
 * Retrieves the decor view of the activity associated with the dialog fragment.
 *
 * @return The decor view of the activity window, or null if the dialog fragment's activity is null.
 */
val DialogFragment.activityDecorView: View?
    get() = this.activity?.window?.decorView
