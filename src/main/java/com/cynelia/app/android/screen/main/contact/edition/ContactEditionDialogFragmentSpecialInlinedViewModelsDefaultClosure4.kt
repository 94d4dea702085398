/*
 * Supplies the CreationExtras for a view model lookup: the caller's producer comes first, then the
 * owner's default extras, then an empty set.
 */
package com.cynelia.app.android.screen.main.contact.edition

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ContactEditionDialogFragmentSpecialInlinedViewModelsDefaultClosure4(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

  /**
   * The lazy owner is only read when extrasProducer is null. An owner without
   * HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
}
