package com.cynelia.app.android.screen.main.products.edition.photo

import androidx.lifecycle.ViewModelStoreOwner

/** Produces the view model store owner for the viewModels() delegate. */
class PhotoEditionFragmentSpecialInlinedViewModelsDefaultClosure<T>(
    private val ownerProducer: () -> T,
) : () -> T where T : ViewModelStoreOwner {
    /**
     * The producer is called each time, so the owner it returns is not cached here.
     */
    override fun invoke() = ownerProducer()
}
