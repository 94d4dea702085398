/*
 * Returns the fragment captured at construction on every call, creating or looking up nothing.
 */
package com.cynelia.app.android.screen.common.residences.detail.product

import androidx.fragment.app.Fragment

class ResidenceProductFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment): () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
