/*
 * Enumerates eight keyboard input kinds, from general text to password.
 */
package com.cynelia.app.models.general

@Suppress("unused") // Clavier
enum class KeyboardType {
    GENERAL,
    NUMBER,
    DECIMAL,
    MAIL,
    PHONE,
    MULTILINE,
    ADDRESS,
    PASSWORD,
}
