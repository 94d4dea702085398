/*
 * Returns the fragment it was built with on every call, unchanged.
 */
package com.cynelia.app.android.screen.common.residences.detail.information

import androidx.fragment.app.Fragment

class ResidenceInformationFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
