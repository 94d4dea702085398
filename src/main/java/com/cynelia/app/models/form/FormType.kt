/*
 * Wraps an IconSet and the given ColorSet into an IconConfig.
 */
package com.cynelia.app.models.form

fun IconSet.toIconConfig(color: ColorSet): IconConfig {
    return IconConfig(icon = this, color = color)
}
