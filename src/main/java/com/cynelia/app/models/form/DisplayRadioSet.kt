/*
 * Names four display styles for radio options; ordinals follow declaration order, starting with
 * RADIO.
 */
package com.cynelia.app.models.form

enum class DisplayRadioSet {
    RADIO,
    CHIP,
    BORDER,
    SEPARATOR,
}
