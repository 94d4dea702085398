/*
 * Supplies a ViewModelStore by resolving the lazy owner on each call and returning that owner's
 * store.
 */
package com.cynelia.app.android.screen.common.requests.edition.surface

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RequestEditionSurfaceDialogFragmentSpecialInlinedViewModelsDefaultClosure3(private val viewModelStoreOwner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore
{
    override operator fun invoke(): ViewModelStore = viewModelStoreOwner.value.viewModelStore
}
