/*
 * Serializable DtoApi payload that carries only a string id and no other data.
 */
package com.cynelia.app.datas.model.dto.historic

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoHistoricDelete(val id: String): DtoApi()
