/*
 * Picks the ViewModel factory. It uses the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, and otherwise the given fragment's default factory.
 */
package com.cynelia.app.android.screen.common.dialogs.listSingle

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DialogListFragmentSpecialInlinedViewModelsDefaultClosure5(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke() = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    ?: fragment.defaultViewModelProviderFactory
}
