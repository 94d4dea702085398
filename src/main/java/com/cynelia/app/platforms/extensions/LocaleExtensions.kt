/*
 * Shares one NativeLocale holding the default locale captured at first use.
 */
package com.cynelia.app.platforms.extensions

private val CurrentLocale = NativeLocale()

val currentLocale: NativeLocale get() = CurrentLocale
