/*
 * Supplies the fragment's argument bundle, failing fast with an IllegalStateException naming the
 * fragment when no arguments were set.
 */
package com.cynelia.app.android.ui.screen.book.detail

import android.os.Bundle

import androidx.fragment.app.Fragment

class BookDetailFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
