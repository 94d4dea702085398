/*
 * Payload types that a diff passes to bind so that only part of a row is updated.
 */
package com.cynelia.app.android.adapter

sealed class EntryPayloads {
    data class OnCheckedChanged(val value: Boolean) : EntryPayloads()
}
