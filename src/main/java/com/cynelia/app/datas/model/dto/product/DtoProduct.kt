/*
 * Wraps one Product record as a serializable DtoApi subtype.
 */
package com.cynelia.app.datas.model.dto.product

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * The generated serializer writes the record under the key property, not product.
 */
@Serializable
data class DtoProduct (
    val property : Product
): DtoApi()
