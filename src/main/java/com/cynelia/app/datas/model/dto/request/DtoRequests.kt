/*
 * Decodes a list of Request records; if the requests key is absent, the list is empty rather than
 * null.
 */
package com.cynelia.app.datas.model.dto.request

import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoRequests(
    val requests: List<Request> = emptyList()
) : DtoApi()
