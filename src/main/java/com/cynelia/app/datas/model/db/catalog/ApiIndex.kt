package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An index value of GET /api/catalogs/apindex; the app uses the entries as its currencies (name
 * is the currency code, e.g. "EUR").
 */
@Serializable
data class ApiIndex(
    override val id: Int,
    @SerialName("type_id")
    val typeId: Int = -1,
    val country: String = "",
    @SerialName("publish_at")
    val publishAt: String = "",
    @SerialName("period_start")
    val periodStart: String? = null,
    @SerialName("period_end")
    val periodEnd: String? = null,
    val indice: Double = 0.0,
    val name: String? = null,
    @SerialName("created_at")
    val createdAt: String = "",
) : ApiEntity
