/*
 * Loads one news item by id from the user storage's news store and converts it to the News model
 * through NewsLocal.
 */
package com.cynelia.app.useCases.news

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.NewsLocal
import com.cynelia.app.datas.model.db.news.News

class GetNewsByIdUseCase {

    operator fun invoke(newsId: Int): News {
        val newsLocal = Injector.Storage.userStorage.provideNewsLocalStorage().getNewsById(newsId)
        return NewsLocal.toNews(newsLocal)
    }
}
