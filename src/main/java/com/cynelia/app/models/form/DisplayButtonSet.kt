/*
 * Names the two button display styles, FILL and BORDER, as an enum.
 */
package com.cynelia.app.models.form

enum class DisplayButtonSet {
    FILL,
    BORDER
}
