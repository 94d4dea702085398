/*
 * Returns the Fragment it was built with, unchanged, on every call.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import androidx.fragment.app.Fragment

class DialogListMultiFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
