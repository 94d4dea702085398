/*
 * Defines the two size options that ButtonView maps to width and padding.
 */
package com.cynelia.app.android.ui.component.form

enum class ButtonSize {
  MEDIUM,
  LARGE,
}
