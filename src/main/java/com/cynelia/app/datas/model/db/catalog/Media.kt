/*
 * Serializable catalog media record: only id is required, and every other field defaults to an
 * empty string or zero when the input omits it.
 */
package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

@Serializable
data class Media(
    override val id: Int,
    val name: String = "",
    val content: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val method: String = "",
    val logo: String = ""
): ApiEntity
