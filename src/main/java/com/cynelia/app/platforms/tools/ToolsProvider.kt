/*
 * Contract for platform services used across the app, covering telephony detection, locale,
 * notifications, phone number parsing and formatting, currency and number text, external files and
 * the stored app version. OpenProviderImpl relies on hasTelephony to gate dialing and messaging.
 */
package com.cynelia.app.platforms.tools

import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.models.notification.NotificationUri

interface ToolsProvider {
    fun hasTelephony(): Boolean
    fun onLocaleSet(locale: String)
    val defaultLocale: String
    fun displayNotification(notificationItem: NotificationItem)
    fun getPhoneCountryNumber(phone: String?): Long
    fun getPhoneCountryCode(phone: String?): Int
    /**
     * Country is optional here but required by isPhoneNumberValid. The E.164 form may be null,
     * while the display form may not.
     */
    fun formatPhoneNumber(phone: String?, country: String?): String
    fun formatPhoneNumberE164(phone: String?, country: String?): String?
    fun isPhoneNumberValid(phone: String?, country: String): Boolean
    fun getCurrencySymbol(value: String): String
    fun convertFromScientificNotation(value: String): String
    fun stringToUri(uriStr: String?): NotificationUri?
    fun needToAskForPermissionNotification(): Boolean
    fun saveExternalFile(name: String, data: ByteArray): Boolean
    fun externalFileExists(name: String): Boolean
    /**
     * Pairs with savedVersion, which is null until a version has been saved.
     */
    fun saveVersion(version: String)
    val savedVersion: String?
    val versionName: String
    val platformName: String
}
