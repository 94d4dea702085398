/*
 * Enumerates three horizontal alignment options as plain constants without extra data.
 */
package com.cynelia.app.models.form

enum class HorizontalAlignmentSet {
    LEFT, CENTER, RIGHT
}
