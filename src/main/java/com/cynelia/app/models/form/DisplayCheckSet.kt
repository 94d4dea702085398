/*
 * Names the two display styles for checkable options, CHECK and CHIP.
 */
package com.cynelia.app.models.form

enum class DisplayCheckSet {
    CHECK,
    CHIP
}
