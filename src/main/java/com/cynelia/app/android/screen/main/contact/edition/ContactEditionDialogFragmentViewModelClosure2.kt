/*
 * Supplies a factory that builds ContactEditionViewModel with both arguments set to -1.
 */
package com.cynelia.app.android.screen.main.contact.edition

import androidx.lifecycle.ViewModelProvider

internal object ContactEditionDialogFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
  /**
   * Each call returns a new Factory instance.
   */
  override fun invoke(): ViewModelProvider.Factory =
    ContactEditionViewModel.Factory(-1, -1)
}
