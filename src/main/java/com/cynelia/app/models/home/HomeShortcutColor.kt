/*
 * Enumerates four color options; reordering them changes their ordinals.
 */
package com.cynelia.app.models.home

enum class HomeShortcutColor {
    RED,
    GREEN,
    GREY,
    ORANGE,
}
