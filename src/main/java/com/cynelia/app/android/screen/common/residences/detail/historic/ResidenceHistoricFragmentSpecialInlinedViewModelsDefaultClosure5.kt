/*
 * Each time it is invoked, returns the fragment it was built with, as a zero-argument producer.
 */
package com.cynelia.app.android.screen.common.residences.detail.historic

import androidx.fragment.app.Fragment

class ResidenceHistoricFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
