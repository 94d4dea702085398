/*
 * Hands back the same fragment it was constructed with on every invocation, creating nothing new.
 */
package com.cynelia.app.android.screen.common.leads.detail.information

import androidx.fragment.app.Fragment

class LeadInformationFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
