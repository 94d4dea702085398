/*
 * Serializable wrapper that holds a list of Brand and extends DtoApi.
 */
package com.cynelia.app.datas.model.dto.brand

import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * Because of the empty-list default, decoding still succeeds when the brands field is absent.
 */
@Serializable
data class DtoBrands(
    val brands: List<Brand> = emptyList()
) : DtoApi()
