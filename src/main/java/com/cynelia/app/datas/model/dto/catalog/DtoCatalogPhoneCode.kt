/*
 * Serializable API payload read from the phone_codes key into a map, empty when absent.
 */
package com.cynelia.app.datas.model.dto.catalog

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DtoCatalogPhoneCode(
    @SerialName("phone_codes") val phoneCodes: Map<String, Int> = mapOf(), // Code de pays   -> dialCode
) : DtoApi()
