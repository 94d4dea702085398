/*
 * Serializable DtoApi payload that lists Historic records; the empty-list default lets decoding
 * accept input with no histories field.
 */
package com.cynelia.app.datas.model.dto.historic

import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoHistorics(val histories: List<Historic> = listOf()): DtoApi()
