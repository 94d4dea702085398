/*
 * Serializable API payload that holds products under properties; if that field is absent, it
 * decodes as an empty list.
 */
package com.cynelia.app.datas.model.dto.product

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoProducts(
    val properties : List<Product> = emptyList()
) : DtoApi()
