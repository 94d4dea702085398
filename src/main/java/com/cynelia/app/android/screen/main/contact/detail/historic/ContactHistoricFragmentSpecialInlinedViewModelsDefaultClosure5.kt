/*
 * Returns the fragment it was built with, unchanged, on every invocation.
 */
package com.cynelia.app.android.screen.main.contact.detail.historic

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ContactHistoricFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment = fragment
}
