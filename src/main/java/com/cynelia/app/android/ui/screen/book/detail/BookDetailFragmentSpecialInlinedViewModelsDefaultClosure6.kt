/*
 * Always returns the captured fragment; nothing is looked up or created per call.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.fragment.app.Fragment

class BookDetailFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
