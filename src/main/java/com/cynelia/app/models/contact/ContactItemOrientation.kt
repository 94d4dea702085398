/*
 * Plain enum that chooses the layout of one contact line's key and value.
 */
package com.cynelia.app.models.contact

/**
 * Whether a contact line shows its key beside its value or above it.
 */
enum class ContactItemOrientation {
    HORIZONTAL,
    VERTICAL,
}
