/*
 * Hands back the fragment captured at construction, unchanged, each time it is invoked.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.fragment.app.Fragment

class RequestHistoricFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment): () -> Fragment
{

    override fun invoke(): Fragment
    {

        return fragment
    }

}
