/*
 * A function object that returns the fragment it was built with on every call.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
