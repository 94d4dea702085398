/*
 * Serializable DtoApi payload wrapping one Request, which must be present when decoded.
 */
package com.cynelia.app.datas.model.dto.request

import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoRequest(
    val request: Request
) : DtoApi()
