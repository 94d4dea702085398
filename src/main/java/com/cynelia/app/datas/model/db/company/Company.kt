/*
 * Describes a serializable company record with an optional nested market.
 */
package com.cynelia.app.datas.model.db.company

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode: id falls back to -1, and the key account_id maps to
 * accountId.
 */
@Serializable
data class Company(
    override val id: Int = -1,
    @SerialName("account_id")
    val accountId: Int? = null,
    val name: String? = null,
    val market: Market? = null,
) : ApiEntity
