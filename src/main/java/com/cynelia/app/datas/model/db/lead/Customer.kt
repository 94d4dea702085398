package com.cynelia.app.datas.model.db.lead

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The person behind a lead, as entered on the form that produced it.
 */
@Serializable
data class Customer(
    val language: String? = null,
    @SerialName("title_id")
    val titleId: Int? = null,
    val lastname: String? = null,
    val firstname: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
)
