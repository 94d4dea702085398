package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sub-origin of leads and requests, under the origin originId; active is 1 or 0.
 */
@Serializable
data class SubOrigin(
    override val id: Int,
    val active: Int = 1,
    @SerialName("company_id")
    val companyId: Int = -1,
    @SerialName("origin_id")
    val originId: Int? = null,
    val name: String = "",
    @SerialName("created_by")
    val createdBy: String = "",
    @SerialName("created_at")
    val createdAt: String = "",
    @SerialName("updated_by")
    val updatedBy: String = "",
    @SerialName("updated_at")
    val updatedAt: String = "",
) : ApiEntity
