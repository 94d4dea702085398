/*
 * Contract for timestamps stored per named field, read once or as a flow.
 */
package com.cynelia.app.storage.times

import kotlinx.coroutines.flow.Flow

interface TimesLocalStorage {
    fun saveTime(field: String, value: Long)
    fun loadTime(field: String): Long
    fun loadFlowTime(field: String): Flow<Long?>
}
