/*
 * Holds a mail's subject, body and url as an ApiEntity; id defaults to -1.
 */
package com.cynelia.app.datas.model.db.share

import com.cynelia.app.datas.model.entity.ApiEntity

data class Mail(
    override val id: Int = -1,
    val body: String? = null,
    val subject: String? = null,
    val url: String? = null
) : ApiEntity
