/*
 * A no-op callback usable wherever a () -> Unit is expected.
 */
package com.cynelia.app.android.ui.component.form

internal object CheckViewChipItemClosure3 : () -> Unit {
  override fun invoke() {}
}
