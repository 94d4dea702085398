/*
 * Serializable DtoApi payload wrapping one Collection; the field has no default, so decoding needs
 * it to be present.
 */
package com.cynelia.app.datas.model.dto.location

import com.cynelia.app.datas.model.db.location.Collection
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoLocationFeature(
    val collection: Collection
) : DtoApi()
