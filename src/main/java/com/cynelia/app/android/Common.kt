/*
 * Holds string constants for the status bar text colour and helpers that turn the app's
 * KeyboardType into Android input settings. getKeyboardType returns an InputType bit mask for a
 * text field. getInputLayoutEndIcon picks the TextInputLayout end icon for the same type, so
 * password fields get a visibility toggle and all other types get a clear-text button.
 */
package com.cynelia.app.android

import android.text.InputType
import com.cynelia.app.models.general.KeyboardType
import com.google.android.material.textfield.TextInputLayout

object Common {
    object App {
        const val STATUS_BAR_WHITE_TEXT_ICONS = "white"
        const val STATUS_BAR_BLACK_TEXT_ICONS = "black"
    }

    object Tools {
        fun getKeyboardType(type: KeyboardType): Int {
            // TYPE_CLASS_TEXT stays as the result if no branch below assigns a value.
            var inputType: Int = InputType.TYPE_CLASS_TEXT
            when (type) {
                KeyboardType.GENERAL -> {
                    inputType = InputType.TYPE_CLASS_TEXT
                }
                KeyboardType.ADDRESS -> {
                    // Variation flags without a class bit; ADDRESS and MAIL return only
                    // the variation constant.
                    inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                }
                KeyboardType.MULTILINE -> {
                    // The class bits choose the keyboard family and the OR-ed flag adds line
                    // breaks. For example, MULTILINE gives TYPE_CLASS_TEXT |
                    // TYPE_TEXT_FLAG_MULTI_LINE.
                    inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE
                }
                KeyboardType.NUMBER -> {
                    inputType = InputType.TYPE_CLASS_NUMBER
                }
                KeyboardType.DECIMAL -> {
                    // The decimal flag on the number class lets the user type a decimal separator
                    // as well as digits.
                    inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                KeyboardType.MAIL -> {
                    inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                KeyboardType.PHONE -> {
                    inputType = InputType.TYPE_CLASS_PHONE
                }
                KeyboardType.PASSWORD -> {
                    // Password variation hides the text; showing it depends on the end icon
                    // chosen in getInputLayoutEndIcon.
                    inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }

            return inputType
        }

        fun getInputLayoutEndIcon(type: KeyboardType): Int =
            when (type) {
                // Only PASSWORD gets the toggle; every other type, MULTILINE included, gets the
                // clear-text icon.
                KeyboardType.PASSWORD -> TextInputLayout.END_ICON_PASSWORD_TOGGLE
                else -> TextInputLayout.END_ICON_CLEAR_TEXT
            }
    }
}
