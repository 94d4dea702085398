package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class MultiAccountFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
     /**
      * Lazy owner producer: the fragment itself is returned, not a parent or activity.
      */
     override fun invoke() = fragment
}
