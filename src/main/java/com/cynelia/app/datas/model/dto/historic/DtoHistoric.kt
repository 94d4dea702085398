/*
 * Serializable DtoApi payload that carries exactly one Historic record in its history field.
 */
package com.cynelia.app.datas.model.dto.historic

import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoHistoric(val history: Historic): DtoApi()
