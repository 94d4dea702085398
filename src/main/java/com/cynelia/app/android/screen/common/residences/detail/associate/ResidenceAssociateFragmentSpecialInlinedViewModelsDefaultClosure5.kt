/*
 * Returns the wrapped fragment unchanged, letting it serve as a store-owner producer.
 */
package com.cynelia.app.android.screen.common.residences.detail.associate

import androidx.fragment.app.Fragment

class ResidenceAssociateFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}
