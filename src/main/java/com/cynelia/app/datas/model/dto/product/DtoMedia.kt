/*
 * Wraps one Media record as a serializable DtoApi subtype.
 */
package com.cynelia.app.datas.model.dto.product

import com.cynelia.app.datas.model.db.product.Media
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * The generated serializer writes the record under the key media.
 */
@Serializable
data class DtoMedia(
    val media: Media,
) : DtoApi()
