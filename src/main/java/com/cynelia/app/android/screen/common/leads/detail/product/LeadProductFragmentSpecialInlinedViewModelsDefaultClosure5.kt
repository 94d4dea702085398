/*
 * Hands back the fragment it was built with each time it is called.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import androidx.fragment.app.Fragment

class LeadProductFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = this.fragment
}
