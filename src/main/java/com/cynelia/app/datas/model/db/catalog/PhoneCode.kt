/*
 * Serializable catalog record pairing a country name with its numeric phone code.
 */
package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

/**
 * Only id may be omitted when decoding, and it then becomes -1.
 */
@Serializable
data class PhoneCode(
    override val id: Int = -1,
    val country: String,
    val code: Int
) : ApiEntity
