/*
 * Payloads naming which edit field of a row changed and its new text.
 */
package com.cynelia.app.android.adapter

sealed class RicohPayloads {
    data class EditTextPayload(val index: Int, val subIndex: Int = -1, val value: String = "") : RicohPayloads()
}
