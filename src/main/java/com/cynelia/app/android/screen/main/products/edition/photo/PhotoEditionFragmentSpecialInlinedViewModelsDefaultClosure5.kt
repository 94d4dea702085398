package com.cynelia.app.android.screen.main.products.edition.photo

import androidx.fragment.app.Fragment

/** Returns the fragment itself as the view model store owner. */
class PhotoEditionFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke() = fragment
}
