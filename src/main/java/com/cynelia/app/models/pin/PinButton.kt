/*
 * Closed set of two button variants, each carrying a label and an enabled flag.
 */
package com.cynelia.app.models.pin

sealed class PinButton {
  data class Ok(val label: String, val enabled: Boolean) : PinButton()
  data class Del(val label: String, val enabled: Boolean) : PinButton()
}
