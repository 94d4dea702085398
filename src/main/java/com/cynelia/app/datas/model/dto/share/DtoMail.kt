/*
 * Serializable mail payload whose body, subject and url are optional and each decode to null when
 * absent.
 */
package com.cynelia.app.datas.model.dto.share

import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoMail(
    val body: String? = null,
    val subject: String? = null,
    val url:String? = null
) : DtoApi()
