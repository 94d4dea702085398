/*
 * Supplies the fragment's arguments bundle on demand, and throws IllegalStateException when the
 * fragment has none.
 */
package com.cynelia.app.android.ui.screen.book

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class BooksNavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
