/*
 * Which status bar text and icon color a screen asks for.
 */
package com.cynelia.app.android.screen

enum class StatusBarMode {
    TEXT_ICONS_BLACK, TEXT_ICONS_WHITE
}
