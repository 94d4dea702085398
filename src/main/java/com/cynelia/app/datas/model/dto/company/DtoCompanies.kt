/*
 * Wraps Company records in a serializable DtoApi payload.
 */
package com.cynelia.app.datas.model.dto.company

import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * An absent companies field decodes to an empty list.
 */
@Serializable
data class DtoCompanies(
    val companies: List<Company> = emptyList(),
) : DtoApi()
