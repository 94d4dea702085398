/*
 * Payload that marks a checked-state change and carries the new Boolean value.
 */
package com.cynelia.app.android.adapter

sealed class TransferPayloads {
    data class OnCheckedChanged(val value: Boolean): TransferPayloads()
}
