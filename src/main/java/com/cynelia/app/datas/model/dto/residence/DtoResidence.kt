/*
 * Carries one Residence as a kotlinx-serializable payload that extends the shared DtoApi type.
 */
package com.cynelia.app.datas.model.dto.residence

import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoResidence(
    val residence: Residence,
) : DtoApi()
