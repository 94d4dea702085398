/*
 * Serializable DtoApi payload carrying Address records; when the addresses field is absent,
 * decoding falls back to an empty list.
 */
package com.cynelia.app.datas.model.dto.location

import com.cynelia.app.datas.model.db.location.Address
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoLocationAddress(
    val addresses: List<Address> = emptyList()
) : DtoApi()
