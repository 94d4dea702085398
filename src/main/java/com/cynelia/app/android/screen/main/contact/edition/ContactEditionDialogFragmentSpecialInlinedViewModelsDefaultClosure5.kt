/*
 * Picks the ViewModelProvider.Factory for a view model lookup, preferring the owner's default
 * factory and falling back to the fragment's own.
 */
package com.cynelia.app.android.screen.main.contact.edition

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ContactEditionDialogFragmentSpecialInlinedViewModelsDefaultClosure5(
  private val viewModelsFragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

  /**
   * Each call reads the lazy owner. An owner that does not implement
   * HasDefaultViewModelProviderFactory falls back to viewModelsFragment's factory.
   */
  override fun invoke(): ViewModelProvider.Factory =
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: viewModelsFragment.defaultViewModelProviderFactory
}
