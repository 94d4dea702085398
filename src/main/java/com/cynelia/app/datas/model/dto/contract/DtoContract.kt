/*
 * Serializable DtoApi payload carrying one required, non-null Contract; decoding fails if it is
 * absent.
 */
package com.cynelia.app.datas.model.dto.contract

import com.cynelia.app.datas.model.db.product.Contract
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoContract (
    val contract: Contract
) : DtoApi()
