/*
 * A function object that returns the fragment it was built with on every call.
 */
package com.cynelia.app.android.screen.common.requests.detail.information

import androidx.fragment.app.Fragment

class RequestInformationFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {

	override operator fun invoke(): Fragment = fragment
}
