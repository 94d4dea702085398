/*
 * Lists the three appearance modes: system, dark and light.
 */
package com.cynelia.app.models.appearance

enum class AppearanceMode {
    SYSTEM, DARK, LIGHT
}
