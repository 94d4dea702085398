/*
 * Returns the captured fragment unchanged, for callers that need a function producing a fragment
 * rather than the fragment itself.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import androidx.fragment.app.Fragment

internal class RequestReminderFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val viewModelsFragment: Fragment,
    ) : () -> Fragment {
        override fun invoke(): Fragment = viewModelsFragment
    }
