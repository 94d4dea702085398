/*
 * Holds the application Context for shared code and builds locale-specific number formats from
 * language or culture codes.
 */
package com.cynelia.app

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

/**
 * Android objects the shared code needs; [appContext] is set once by the Application in onCreate.
 */
object AndroidInjection {

    /**
     * Reading this before the Application has set it throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Number format of a language or culture ("fr", "fr_FR" or "fr-FR"): decimal and thousands
     * separators follow it. A new instance each call, since callers change its fraction digits.
     */
    fun getNumberFormat(language: String): NumberFormat =
        NumberFormat.getInstance(Locale.forLanguageTag(language.replace('_', '-')))
}
