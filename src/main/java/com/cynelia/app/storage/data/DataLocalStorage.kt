/*
 * Every value is a String, so callers turn other types into text themselves. loadDataDefault falls
 * back to its default only when nothing is stored.
 */
package com.cynelia.app.storage.data

import kotlinx.coroutines.flow.Flow

/**
 * Key/value settings of the app (current account, tokens, language, flags...), kept as text.
 */
interface DataLocalStorage {
    fun saveData(key: String, data: String)
    /**
     * Returns null when nothing is stored under the key.
     */
    fun loadData(keyData: String): String?
    fun loadDataDefault(key: String, default: String): String
    /**
     * Emits the stored value, again on every change, and null while the key is absent.
     */
    fun loadFlowData(keyData: String): Flow<String?>
    fun removeKey(key: String)
}
