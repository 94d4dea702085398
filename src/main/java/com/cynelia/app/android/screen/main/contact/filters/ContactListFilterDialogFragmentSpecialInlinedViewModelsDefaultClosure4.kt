/*
 * Supplies the CreationExtras for a view model lookup. A caller-supplied producer wins when it
 * returns non-null. Otherwise the extras come from the lazily resolved owner's defaults, or are
 * CreationExtras.Empty when that owner offers no default factory.
 */
package com.cynelia.app.android.screen.main.contact.filters

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ContactListFilterDialogFragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: (() -> CreationExtras?)?,
                                                              private val ownerDelegate:  Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reading the Lazy here delays resolving the owner until extras are actually requested.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
