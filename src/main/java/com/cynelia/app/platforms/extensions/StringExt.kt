/*
 * Text helpers: accent removal for matching, and a whole-string check against Android's email
 * pattern.
 */
package com.cynelia.app.platforms.extensions

import android.util.Patterns

/**
 * Drops the accents, so searches match "e" with "é": "Évry" gives "Evry".
 */
fun String.noAccent(): String = normalize().replace(Regex("\\p{Mn}+"), "")

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
