/*
 * Enumerates two display modes: a border, or none at all.
 */
package com.cynelia.app.models.form.data

enum class DisplayAddSet {
    BORDER,
    NONE,
}
