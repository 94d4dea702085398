/*
 * Implements OpenProvider by building Android intents and starting them from the application
 * context, so each launch adds FLAG_ACTIVITY_NEW_TASK, without which a non-Activity context
 * throws. Dialing and messaging first ask the injected toolsManager for telephony and do nothing
 * without it. File opening borrows its intent from that same object.
 */
package com.cynelia.app.platforms.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.cynelia.app.AndroidInjection.appContext
import com.cynelia.app.Injector.Platform.toolsManager
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.share.ShareType
import java.io.File
import java.net.URLEncoder

class OpenProviderImpl: OpenProvider {
    override fun openCall(phoneNumber: String) {
        if (!toolsManager.hasTelephony()) {
            return
        }
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is needed.
        val androidIntent = Intent(Intent.ACTION_DIAL)
        androidIntent.data = Uri.parse("tel:$phoneNumber")
        androidIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(androidIntent)
    }

    override fun openMessage(phoneNumber: String) {
        if (!toolsManager.hasTelephony()) {
            return
        }
        val androidIntent = Intent(Intent.ACTION_SENDTO)
        androidIntent.data = Uri.parse("smsto:$phoneNumber")
        androidIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(androidIntent)
    }

    override fun openMail(address: String) {
        val intent =  Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$address")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
    }

    override fun openWhatsApp(phoneNumber: String, message: String?) {
        // The message is form-encoded, so "Hi there" becomes text=Hi+there. A message failing
        // isNotNullOrEmpty adds no text parameter, and the phone number goes in unencoded.
        val uri =  "http://api.whatsapp.com/send?phone=$phoneNumber${if(message.isNotNullOrEmpty()) "&text=${URLEncoder.encode(message, "UTF-8")}" else ""}"
        val intent =  Intent(Intent.ACTION_VIEW)
        intent.setDataAndType( Uri.parse(uri), "text/html")
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
    }

    override fun openCopy(key: String, value: String) {
        val clipboard = appContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The key becomes the clip's label, and only value is pasted.
        val clip = ClipData.newPlainText(key, value)
        clipboard.setPrimaryClip(clip)
    }

    override fun openNavigation(address: String) {
        val gmmIntentUri: Uri = Uri.parse("google.navigation:q=$address")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        // Pinning the Maps package means no other navigation app can answer, so the launch fails
        // when Maps is absent.
        mapIntent.setPackage("com.google.android.apps.maps")
        appContext.startActivity(mapIntent)
    }

    override fun openExternFile(name: String) {
        // Requires toolsManager to be a ToolsProviderImpl, because any other implementation makes
        // this cast throw ClassCastException.
        appContext.startActivity((toolsManager as ToolsProviderImpl).getIntentToOpenFile(name))
    }

    override fun openWifiSettings() {
        val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        wifiIntent.flags = FLAG_ACTIVITY_NEW_TASK
        appContext.startActivity(wifiIntent)
    }

    override fun canOpen(type: ShareType): Boolean {
        val packageManager = appContext.packageManager
        // As a returned expression the when must cover every ShareType, and WHATSAPP is its only
        // branch.
        return when (type) {
            ShareType.WHATSAPP -> {
                var exists = false
                try {
                    // Android 13 added the flags-object overload, and older versions need the int
                    // form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getApplicationInfo("com.whatsapp",  PackageManager.ApplicationInfoFlags.of(0L))
                    } else {
                        packageManager.getApplicationInfo("com.whatsapp", 0)
                    }
                    // Reached only when the lookup did not throw, so a missing package leaves
                    // exists false.
                    exists = true
                } catch (e: PackageManager.NameNotFoundException) {
                    // ignored.
                }
                return exists
            }
        }
    }

    override fun openVcfFile(vcfUri: String) {
        // vcfUri is used as a file path. The authority must match a FileProvider declared by the
        // app, and files outside its configured paths make this throw IllegalArgumentException.
        val gmmIntentUri: Uri = FileProvider.getUriForFile(
            appContext,
            "${appContext.packageName}.provider",
            File(vcfUri)
        )
        val mapIntent = Intent(Intent.ACTION_VIEW)
        mapIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        // Lets the receiving viewer read the content URI, which it could not open otherwise.
        mapIntent.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
        mapIntent.setDataAndType(gmmIntentUri,"text/x-vcard")
        appContext.startActivity(mapIntent)
    }

    override fun openStore() {
        val packageName = appContext.packageName
        val gmmIntentUri: Uri = Uri.parse("market://details?id=$packageName")
        val mapIntent = Intent(Intent.ACTION_VIEW)
        mapIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        mapIntent.data = gmmIntentUri
        appContext.startActivity(mapIntent)
    }
}
