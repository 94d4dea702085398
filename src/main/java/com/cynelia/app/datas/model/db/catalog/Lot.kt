package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A lot type of the company, with its name in each language.
 */
@Serializable
data class Lot(
    override val id: Int,
    @SerialName("company_id")
    val companyId: Int? = null,
    val rank: String? = null,
    val names: List<LotEntry> = emptyList(),
) : ApiEntity
