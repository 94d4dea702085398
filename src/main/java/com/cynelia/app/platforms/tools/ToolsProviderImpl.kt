/*
 * Implements the ToolsProvider platform interface on Android, answering every request through the
 * application context held by AndroidInjection. It covers locale and package version, a version
 * string kept in shared preferences, phone number parsing and formatting with libphonenumber and
 * PhoneNumberUtils, currency symbols, files in the public Downloads folder, notifications,
 * custom-scheme URIs and number formatting. File access splits at Android 10 (Q): below it a plain
 * File path in Downloads is used, and from Q on MediaStore rows are inserted and looked up by
 * display name. displayNotification gets its tap action from getSpecificPendingIntent, which
 * reuses getIntentToOpenFile, so a notified file is found by the same name that saveExternalFile
 * stored. savedVersion reads what saveVersion wrote under PREF_VERSION.
 */
package com.cynelia.app.platforms.tools

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.telephony.PhoneNumberUtils

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat

import com.cynelia.app.AndroidInjection
import com.cynelia.app.R
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.models.notification.NotificationUri
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

class ToolsProviderImpl : ToolsProvider {
    /**
     * A single shared parser backs the country-code, national-number and validity checks below.
     */
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    override val defaultLocale: String get() {
        return Locale.getDefault().toString()
    }

    override fun onLocaleSet(locale: String) {
        println("onLocaleSet: $locale")
    }

    /**
     * API 33 and above need the overload that takes PackageInfoFlags, and older releases only have
     * the int-flags overload, so the same flags value is routed to whichever exists. The default
     * of 0 asks for no extra data.
     */
    private fun getPackageInfoCompat(flags: Int = 0): PackageInfo {
        val pm = AndroidInjection.appContext.packageManager
        val packageName = AndroidInjection.appContext.packageName
        return if (Build.VERSION.SDK_INT >= 33) {
            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            pm.getPackageInfo(packageName, flags)
        }
    }

    /**
     * saveVersion and savedVersion both go through this one "PREFS" file, so a value written by
     * one is read back by the other.
     */
    private fun getPreferences(): SharedPreferences {
        return AndroidInjection.appContext.getSharedPreferences(
            "PREFS",
            Context.MODE_PRIVATE
        )
    }

    override fun hasTelephony(): Boolean =
        AndroidInjection.appContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    override val platformName: String get() {
        return "android-app"
    }

    override val versionName: String get() {
        val info = getPackageInfoCompat()
        // For example, versionName "1.2.0" with long version code 45 gives "1.2.0 (45)". toInt
        // keeps only the low 32 bits of the long code.
        return "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info).toInt()})"
    }

    override fun saveVersion(version: String) {
        getPreferences()
            .edit()
            .putString(PREF_VERSION, version)
            .apply()
    }

    override val savedVersion: String get() {
        // A missing key and a stored null both come back as an empty string.
        return getPreferences()
            .getString(PREF_VERSION, "") ?: ""
    }

    /**
     * Parsing with an empty default region succeeds only for numbers written with a leading "+"
     * and country code. For example, "+33612345678" gives 33, while "0612345678" throws and gives
     * -1. Null or empty input also gives -1.
     */
    override fun getPhoneCountryCode(phone: String?): Int {
        return if (phone.isNullOrEmpty()) {
            -1
        } else {
            try {
                val phoneNumber = phoneUtil.parse(phone, "")
                phoneNumber.countryCode
            } catch (e: NumberParseException) {
                -1
            }
        }
    }

    /**
     * Uses the same parse as getPhoneCountryCode. For example, "+33612345678" gives 612345678.
     * Null, empty or unparseable input gives -1.
     */
    override fun getPhoneCountryNumber(phone: String?): Long {
        return if (phone.isNullOrEmpty()) {
            -1
        } else {
            try {
                val phoneNumber = phoneUtil.parse(phone, "")
                phoneNumber.nationalNumber
            } catch (e: NumberParseException) {
                -1
            }
        }
    }

    /**
     * Falls back to region "EN" when no country is given. If formatNumber cannot format the input
     * and returns null, the raw input is returned unchanged.
     */
    override fun formatPhoneNumber(phone: String?, country: String?): String {
        return when {
            phone.isNullOrEmpty() -> ""
            else -> PhoneNumberUtils.formatNumber(phone, if (country.isNullOrEmpty()) "EN" else country) ?: phone
        }
    }

    /**
     * Only numbers that isPhoneNumberValid accepts for the region are converted to E.164. Invalid
     * numbers, and numbers the platform cannot convert, are returned as given.
     */
    override fun formatPhoneNumberE164(phone: String?, country: String?): String? {
        return when {
            phone.isNullOrEmpty() -> ""
            else -> {
                val countryFixed = if (country.isNullOrEmpty()) "EN" else country
                if (isPhoneNumberValid(phone, countryFixed)) {
                    PhoneNumberUtils.formatNumberToE164(phone, countryFixed) ?: phone
                } else {
                    phone
                }
            }
        }
    }

    /**
     * The country is used as the default region, so a national number such as "0612345678" is
     * checked against that region's numbering plan.
     */
    override fun isPhoneNumberValid(phone: String?, country: String): Boolean {
        return if (phone.isNullOrEmpty()) {
            false
        } else {
            try {
                val phoneNumber = phoneUtil.parse(phone, country)
                phoneUtil.isValidNumber(phoneNumber)
            } catch (e: NumberParseException) {
                false
            }
        }
    }

    /**
     * Values shorter than three characters return "" without a lookup. Any other value goes to
     * Currency.getInstance, which throws IllegalArgumentException for strings that are not ISO
     * 4217 codes. For example, "EUR" yields the euro symbol as rendered for the default locale.
     */
    override fun getCurrencySymbol(value: String): String {
        return if (value.isEmpty()) {
            ""
        } else if (value.length < 3) {
            ""
        } else Currency.getInstance(value).symbol
    }

    /**
     * Below Q this checks the file on disk; from Q on it checks whether MediaStore has a row with
     * that display name.
     */
    override fun externalFileExists(name: String): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getDownloadFileAndroidBelow10(name).exists()
        } else {
            getUriFromDownloadFolder(name) != null
        }
    }

    /**
     * Below Q the data is written straight to Downloads, and any failure while opening or writing
     * is logged and returns false. The stream is closed in finally on every path.
     */
    override fun saveExternalFile(name: String, data: ByteArray): Boolean {
        println("status saveExternalFile name: $name")

        //FileOutputStream
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val file = getDownloadFileAndroidBelow10(name)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                try {
                    fos.write(data)
                    return true
                } catch (ex: Exception) {
                    println("Exception: $ex")
                    return false
                }
            } catch (ex: Exception) {
                println("Exception: $ex")
                return false
            } finally {
                fos?.close()
            }
        }

        // From Q on, a new MediaStore row is inserted under Downloads, and its stream is opened in
        // "wt" mode, which writes and truncates.
        var out: OutputStream? = null
        try {
            val resolver = AndroidInjection.appContext.contentResolver

            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            val uri = resolver.insert(MediaStore.Files.getContentUri("external"), values)

            out = if (uri != null) {
                resolver.openOutputStream(uri, "wt")
            } else {
                null
            }

            if (out != null) {
                out.write(data)
                out.flush()
            }

            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (out != null) {
                out.close()
            }
        }
        return false
    }

    /**
     * Builds a view intent for a file in Downloads. Below Q the file is wrapped in a FileProvider
     * URI whose authority is the package name plus ".provider"; from Q on the MediaStore URI is
     * used. The read-grant flag lets the receiving app open that URI.
     */
    fun getIntentToOpenFile(name: String): Intent {
        val context = AndroidInjection.appContext
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is required to start an activity from the application context rather than from
        // an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val uri: Uri? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                getDownloadFileAndroidBelow10(name)
            )
        } else {
            getUriFromDownloadFolder(name)
        }

        intent.data = uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return intent
    }

    private fun getDownloadFileAndroidBelow10(fileName: String): File {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
    }

    /**
     * Matches rows with DISPLAY_NAME LIKE the given name and builds a content URI from the first
     * row's _ID. Because the name is passed as the LIKE pattern, any "%" or "_" in it acts as a
     * wildcard. An empty result makes getLong throw CursorIndexOutOfBoundsException, which is
     * caught, so null is returned.
     */
    private fun getUriFromDownloadFolder(fileNameToFind: String): Uri? {
        val contentUri = MediaStore.Files.getContentUri("external")
        val cursor = AndroidInjection.appContext.contentResolver.query(
            contentUri,
            null,
            MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?", arrayOf(fileNameToFind),
            null
        )!!
        // The result is ignored, and an empty cursor is handled by the catch below.
        cursor.moveToFirst()

        var contentUriFinal: Uri? = null
        try {
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            contentUriFinal =
                ContentUris.withAppendedId(contentUri, id)
        } catch (_: CursorIndexOutOfBoundsException) {
        }

        cursor.close()
        return contentUriFinal
    }

    /**
     * The channel is created on every call, and re-creating an existing channel id does not change
     * its importance. Nothing is posted when POST_NOTIFICATIONS is not granted.
     */
    override fun displayNotification(notificationItem: NotificationItem) {
        val context = AndroidInjection.appContext

        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            "VERBOSE_NOTIFICATION_CHANNEL_NAME",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION"
        }

        val notificationManager =
            AndroidInjection.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(notificationChannel)

        // This is null for every item type except ExternalFile, and a null content intent leaves
        // the notification with no tap action.
        val specificPendingIntent: PendingIntent? = getSpecificPendingIntent(notificationItem)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(specificPendingIntent)
            .setContentTitle(notificationItem.title)
            .setContentText(notificationItem.message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(LongArray(0))
            .setAutoCancel(true)

        if (ActivityCompat.checkSelfPermission(
                AndroidInjection.appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        with(NotificationManagerCompat.from(context)) {
            // The fixed NOTIFICATION_ID makes each new notification replace the one shown before
            // it.
            notify(NOTIFICATION_ID, builder.build())
        }
    }

    override fun stringToUri(uriStr: String?): NotificationUri? {
        if (uriStr == null)
            return null

        val uri: Uri = Uri.parse(uriStr)
        println("uri: $uri")
        println("uri scheme: ${uri.scheme}")
        println("uri authority: ${uri.authority}")
        println("uri host: ${uri.host}")
        println("uri path: ${uri.path}")
        println("uri pathSegments: ${uri.pathSegments}")
        println("uri query: ${uri.query}")
        println("uri fragment: ${uri.fragment}")

        // Only the "cynelia" scheme is accepted; anything else yields null.
        if (uri.scheme != "cynelia") return null

        // The project id follows a 7-character prefix in the authority
        val projectId: Int = if (uri.authority != null)
            try {
                // An authority shorter than 7 characters, or one without a numeric id after the
                // prefix, maps to -1.
                uri.authority!!.substring(7).toInt()
            } catch (e: NumberFormatException) {
                -1
            } catch (e: IndexOutOfBoundsException) {
                -1
            } else -1

        // A missing or non-numeric "id" query parameter gives a null itemId.
        val itemId: Int? = if (uri.query.isNotNullOrEmpty()) {
            if (uri.getQueryParameter("id") != null)
                try {
                    uri.getQueryParameter("id")?.toInt()
                } catch (e: NumberFormatException) {
                    null
                }
            else null
        } else null

        val firstSegment = if (uri.pathSegments.isNotEmpty()) {
            uri.pathSegments[0]
        } else {
            null
        }
        // With no path the first segment is null, and that null is passed on as is.
        val screenType = NotificationUri.toNotificationScreenType(firstSegment)

        // Everything after the first path segment becomes params, so a single-segment path gives
        // an empty list.
        val params: MutableList<String> = if (uri.pathSegments.isNotEmpty()) {
            uri.pathSegments.subList(1, uri.pathSegments.size)
        } else {
            mutableListOf()
        }

        return NotificationUri(projectId, screenType, params, itemId)
    }

    override fun convertFromScientificNotation(value: String): String = let {
        val doubleValue = value.toDouble()

        if (value.lowercase().contains("e")) {
            val symbols = DecimalFormatSymbols.getInstance()
            // The separator is fixed to '.' so the output does not switch to a comma in locales
            // that use one.
            symbols.decimalSeparator = '.'

            // "0.0" keeps at least one fractional digit and every further one, so 1.234E2 becomes
            // "123.4" and 1.5E-4 "0.00015".
            DecimalFormat("0.0", symbols).also {
                // With grouping off, 1.5E7 becomes "15000000.0" rather than a separated form.
                it.isGroupingUsed = false
                it.maximumFractionDigits = 340
            }.format(doubleValue)
        }
        else {
            value
        }
    }

    /**
     * True from API 33 on, where POST_NOTIFICATIONS is a runtime permission.
     */
    override fun needToAskForPermissionNotification(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Android 12 and later require an explicit mutability flag, and FLAG_IMMUTABLE stops the
     * receiving side from changing the wrapped intent.
     */
    private fun getSpecificPendingIntent(notificationItem: NotificationItem): PendingIntent? {
        return when (notificationItem) {
            is NotificationItem.ExternalFile -> {
                val actionIntent = getIntentToOpenFile(notificationItem.fileName)
                PendingIntent.getActivity(
                    AndroidInjection.appContext,
                    0,
                    actionIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            else -> null
        }
    }

    companion object {
        const val PREF_VERSION = "PREF_VERSION"

        /**
         * The same id names the channel and is passed to the builder, so both must stay equal for
         * notifications to land in this channel.
         */
        const val CHANNEL_ID = "VERBOSE_NOTIFICATION"
        const val NOTIFICATION_ID = 1
    }
}
