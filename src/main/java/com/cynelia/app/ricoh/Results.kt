/*
 * Serializable wrapper whose single results field holds a ListEntries value.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
data class Results(val results: ListEntries)
