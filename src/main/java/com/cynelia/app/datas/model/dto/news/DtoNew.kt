/*
 * Wraps a single News in a serializable DtoApi subtype, encoded as an object with one news field.
 */
package com.cynelia.app.datas.model.dto.news

import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoNew(val news: News) : DtoApi()
