/*
 * Searches locally stored news by the request's "search[file]" value, an absent value becoming an
 * empty query, and converts each row to News; results always start at offset zero.
 */
package com.cynelia.app.useCases.news

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.NewsLocal
import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.datas.model.entity.RequestEntity

class GetNewsBySearchFileUseCase {
    operator fun invoke(entityRequest: RequestEntity): List<News> {
        val query = entityRequest.getParamValue("search[file]") ?: ""
        // A missing limit falls back to 100; a non-numeric value makes toLong throw.
        val limit = entityRequest.getParamValue(entry = "limit")?.toLong() ?: 100L

        return Injector.Storage.userStorage.provideNewsLocalStorage().getNewsBySearchFile(
            file = query,
            offset = 0L,
            limit = limit
        ).map {
            NewsLocal.toNews(item = it)
        }
    }
}
