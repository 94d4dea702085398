/*
 * Persists news items into the UserDb database and files each one under a search file string.
 * Saving also writes the item's linked product and user through their own queries, in the same
 * transaction as the news row. Reads and deletes go straight to the news queries.
 */
package com.cynelia.app.storage.news

import com.cynelia.app.datas.manager.local.NewsLocal
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.db.DbNews
import com.cynelia.app.db.UserDb

class NewsLocalStorageImpl(database: UserDb) : NewsLocalStorage {
    private val queries =  database.dbNewsQueries
    private val queriesProduct = database.dbProductQueries
    private val queriesUser = database.dbUserQueries

    override fun saveNew(news: News, searchFile: String){
        // The transaction makes the news row and its linked rows commit together. The linked
        // product and user use insertOrIgnore, unlike the news row.
        queries.transaction {
            queries.insertOrReplace(NewsLocal.toDbNews(news, searchFile))

            news.property?.let { queriesProduct.insertOrIgnore(ProductLocal.toDbProduct(it)) }
            news.user?.let { queriesUser.insertOrIgnore(UserLocal.toDbUsers(it)) }
        }
    }

    override fun count(): Long {
        return queries.count().executeAsOne()
    }

    override fun saveNews(news: List<News>, searchFile: String) {
        // saveNew opens its own transaction, which SQLDelight nests into this one, so the whole
        // list commits or rolls back as one.
        queries.transaction {
            news.forEach {
                saveNew(it, searchFile)
            }
        }
    }

    override fun getNewsById(newsId: Int): DbNews {
        // executeAsOne throws when no news row has this id.
        return queries.getNewsById(newsId).executeAsOne()
    }

    override fun deleteNew(news: News, searchFile: String) {
        queries.deleteNewsById(news.id, searchFile)
    }

    override fun deleteByUserId(userId: Int) {
        queries.deleteNewsByUserId(userId)
    }

    override fun deleteBySearchFile(searchFile: String) {
        queries.deleteNewsBySearchFile(searchFile)
    }

    override fun getNewsBySearchFile(searchFile: String, offset: Long, limit: Long): List<DbNews> {
        return queries.transactionWithResult {
            queries.getNewsBySearchFile(searchFile, offset, limit).executeAsList()
        }
    }
}
