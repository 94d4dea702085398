/*
 * Carries a list of News as a serializable DtoApi subtype; decoding input without a news field
 * yields an empty list.
 */
package com.cynelia.app.datas.model.dto.news

import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.datas.model.dto.DtoApi
import kotlinx.serialization.Serializable

@Serializable
data class DtoNews(val news: List<News> = emptyList()) : DtoApi()
