/*
 * Returns the fragment it wraps, so a producer expecting an owner receives that fragment.
 */
package com.cynelia.app.android.ui.screen.book.detail

import androidx.fragment.app.Fragment

class BookDetailFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
