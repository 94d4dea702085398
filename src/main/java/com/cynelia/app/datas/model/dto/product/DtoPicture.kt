/*
 * Wraps one Picture record as a serializable DtoApi subtype.
 */
package com.cynelia.app.datas.model.dto.product

import com.cynelia.app.datas.model.db.product.Picture
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * The generated serializer writes the record under the key picture.
 */
@Serializable
data class DtoPicture(
    val picture : Picture
) : DtoApi()
