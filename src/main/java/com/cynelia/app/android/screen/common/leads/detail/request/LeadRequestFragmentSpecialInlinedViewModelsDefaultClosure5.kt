/*
 * Returns the fragment it was built with on every call, acting as a fixed fragment producer.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import androidx.fragment.app.Fragment

class LeadRequestFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
