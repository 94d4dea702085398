/*
 * Serializable wrapper that holds one Brand and extends DtoApi, so it shares that base type's
 * members.
 */
package com.cynelia.app.datas.model.dto.brand

import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoBrand(
    val brand: Brand
) : DtoApi()
