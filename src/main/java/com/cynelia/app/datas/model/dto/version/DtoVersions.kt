/*
 * Serializable API response holding a list of Version records, empty by default.
 */
package com.cynelia.app.datas.model.dto.version

import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.models.forceUpdate.Version
import kotlinx.serialization.Serializable

@Serializable
data class DtoVersions(
    val versions: List<Version> = listOf()
) : DtoApi()
