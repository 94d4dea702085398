/*
 * Captures a fragment and returns that same instance each time it is invoked.
 */
package com.cynelia.app.android.screen.main.contact.detail.information

import androidx.fragment.app.Fragment

class InformationFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
