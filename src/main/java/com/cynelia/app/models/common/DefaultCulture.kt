/*
 * Fallback culture constants: numeric indice, country code, language code and combined locale
 * string.
 */
package com.cynelia.app.models.common

object DefaultCulture {
    const val DEFAULT_INDICE = 44
    const val DEFAULT_COUNTRY = "EN"
    const val DEFAULT_LANGUAGE = "en"
    const val DEFAULT_LOCALE = "en_GB"
}
