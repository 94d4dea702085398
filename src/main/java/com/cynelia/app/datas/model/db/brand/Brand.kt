package com.cynelia.app.datas.model.db.brand

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A brand of the account; only id is required.
 */
@Serializable
data class Brand(
    override val id: Int,
    @SerialName("account_id")
    val accountId: Int? = null,
    val name: String? = null,
    val template: String? = null,
    @SerialName("extranet_template")
    val extranetTemplate: String? = null,
    val logo: String? = null,
    @SerialName("logo_svg")
    val logoSvg: String? = null,
    @SerialName("website_url")
    val websiteUrl: String? = null,
    @SerialName("software_url")
    val softwareUrl: String? = null,
) : ApiEntity
