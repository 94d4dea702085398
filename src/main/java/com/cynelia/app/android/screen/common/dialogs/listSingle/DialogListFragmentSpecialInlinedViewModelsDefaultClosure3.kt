/*
 * Hands out the ViewModelStore of a lazily resolved owner, so the owner is only resolved when the
 * store is first requested.
 */
package com.cynelia.app.android.screen.common.dialogs.listSingle

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DialogListFragmentSpecialInlinedViewModelsDefaultClosure3(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke() = owner.value.viewModelStore
}
