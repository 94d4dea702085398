/*
 * Serializable DtoApi payload wrapping RequestCrossing entries.
 */
package com.cynelia.app.datas.model.dto.request

import com.cynelia.app.datas.model.db.request.RequestCrossing
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * A missing crossings field decodes as an empty list.
 */
@Serializable
data class DtoCrossings(
    val crossings: List<RequestCrossing> = emptyList()
) : DtoApi()
