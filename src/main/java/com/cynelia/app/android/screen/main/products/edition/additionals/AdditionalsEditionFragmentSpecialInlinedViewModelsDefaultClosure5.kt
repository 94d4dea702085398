/*
 * Zero-argument producer that returns the fragment given at construction, the same instance on
 * every invoke.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import androidx.fragment.app.Fragment

@Suppress("Unused")
class AdditionalsEditionFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
