/*
 * Always returns the fragment it was built with, as a fixed producer of that fragment.
 */
package com.cynelia.app.android.screen.main.contact.detail.extranet

import androidx.fragment.app.Fragment

class ExtranetFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
