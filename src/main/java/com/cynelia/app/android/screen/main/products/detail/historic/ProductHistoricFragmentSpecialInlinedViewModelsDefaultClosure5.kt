/*
 * Returns the same fragment it was constructed with on every call, acting as a zero-argument
 * producer.
 */
package com.cynelia.app.android.screen.main.products.detail.historic

import androidx.fragment.app.Fragment

class ProductHistoricFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
