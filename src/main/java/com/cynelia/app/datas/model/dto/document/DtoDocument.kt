/*
 * Serializable DtoApi reply with an id and two error fields; each defaults to null, so absent keys
 * still decode.
 */
package com.cynelia.app.datas.model.dto.document

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoDocument (
    val id : Int? = null,
    val error: String? = null,
    val error_description: String? = null
): DtoApi()
