/*
 * Gives the ViewModelStore of the owner behind the Lazy delegate; the first call resolves that
 * owner, and later calls reuse it.
 */
package com.cynelia.app.android.screen.common.requests.detail.historic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RequestHistoricFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore
{

    override fun invoke(): ViewModelStore
    {

        return ownerDelegate.value.viewModelStore
    }

}
