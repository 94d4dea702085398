/*
 * Carries a single Company in a serializable DtoApi payload.
 */
package com.cynelia.app.datas.model.dto.company

import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

/**
 * Company has no default, so decoding fails when the field is absent.
 */
@Serializable
data class DtoCompany(
    val company: Company,
) : DtoApi()
