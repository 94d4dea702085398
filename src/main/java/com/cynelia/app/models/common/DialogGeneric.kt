/*
 * Holds a dialog's title, message and button labels; the cancel label and the listener for cancel
 * and valid callbacks default to null.
 */
package com.cynelia.app.models.common

data class DialogGeneric (
    val title   : String,
    val msg     : String,
    val actionOk: String,
    val actionCancel: String? = null,
    val interaction: DialogGenericListener? = null
) {
    interface DialogGenericListener {
        fun cancel()
        fun valid()
    }
}
