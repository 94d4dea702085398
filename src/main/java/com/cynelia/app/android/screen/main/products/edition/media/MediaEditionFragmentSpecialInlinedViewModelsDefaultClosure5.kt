/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.cynelia.app.android.screen.main.products.edition.media

import androidx.fragment.app.Fragment

class MediaEditionFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
