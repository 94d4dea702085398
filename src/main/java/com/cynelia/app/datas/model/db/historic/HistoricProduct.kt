package com.cynelia.app.datas.model.db.historic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A product linked to a history entry, with the visit report, assessment and price given for it.
 */
@Serializable
data class HistoricProduct(
    val id: Int = -1,
    @SerialName("historic_id")
    val historicId: Int = -1,
    @SerialName("property_id")
    val propertyId: Int = -1,
    @SerialName("report_id")
    val reportId: String? = null,
    val price: String? = null,
    @SerialName("period_id")
    val periodId: Int? = null,
    val currency: String? = null,
    @SerialName("assessment_id")
    val assessmentId: Int? = null,
    val assessment: String? = null,
)
