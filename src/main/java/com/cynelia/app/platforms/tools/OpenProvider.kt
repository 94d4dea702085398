/*
 * Contract for passing actions to other apps or system services, such as dialing, messaging, mail,
 * maps, clipboard, files, Wi-Fi settings, the store and WhatsApp, plus a check for whether a share
 * target is installed.
 */
package com.cynelia.app.platforms.tools

import com.cynelia.app.models.share.ShareType

interface OpenProvider {
    fun openCall(phoneNumber: String)
    fun openMessage(phoneNumber: String)
    fun openMail(address: String)
    fun openNavigation(address: String)
    fun openCopy(key: String, value: String)
    fun openExternFile(name: String)
    fun openWifiSettings()
    fun canOpen(type: ShareType): Boolean
    fun openWhatsApp(phoneNumber: String, message: String? = null)
    fun openVcfFile(vcfUri: String)
    fun openStore()
}
