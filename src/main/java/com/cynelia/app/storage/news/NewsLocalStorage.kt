/*
 * Declares news storage grouped by a search file string: saving, deleting by item, user or file,
 * paged reads by offset and limit, and a count.
 */
package com.cynelia.app.storage.news

import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.db.DbNews

interface NewsLocalStorage {
    fun saveNew(news: News, searchFile: String)
    fun saveNews(news: List<News>, searchFile: String)
    fun getNewsById(newsId: Int): DbNews
    fun deleteNew(news: News, searchFile: String)
    fun deleteByUserId(userId: Int)
    fun deleteBySearchFile(searchFile: String)
    fun getNewsBySearchFile(file: String, offset: Long, limit: Long): List<DbNews>
    fun count(): Long
}
