/*
 * Wraps a Locale; the default is used unless both language and country are non-null.
 */
package com.cynelia.app.platforms.extensions

import java.util.Locale

class NativeLocale(language: String? = null, country: String? = null) {
    val value: Locale = if (language != null && country != null) Locale(language, country) else Locale.getDefault()
}
