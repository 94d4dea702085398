/*
 * Returns the fragment it was constructed with, the same instance on every call.
 */
package com.cynelia.app.android.screen.main.products.detail.general

import androidx.fragment.app.Fragment

public class GeneralFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
