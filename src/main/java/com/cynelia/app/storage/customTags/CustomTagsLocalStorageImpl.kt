/*
 * Moves custom tags between the domain model and database rows, using CatalogLocal converters in
 * both directions. A save writes every tag with insertOrReplace inside one transaction, so the
 * batch commits together. List reads run the query and the mapping to the domain type within
 * transactionWithResult.
 */
package com.cynelia.app.storage.customTags

import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.db.DbCustomTags
import com.cynelia.app.db.DbCustomTagsQueries

class CustomTagsLocalStorageImpl(private val queries: DbCustomTagsQueries) : CustomTagsLocalStorage {

    override fun saveCustomTags(customTags: List<CustomTags>) {
        queries.transaction {
            customTags.forEach {
                queries.insertOrReplace(CatalogLocal.toDbCustomTags(it))
            }
        }
    }

    override fun getCustomTagsByType(type: Int): List<CustomTags> {
        return queries.transactionWithResult {
            queries.getAllCustomTagsByType(type)
                    .executeAsList()
                    .map { CatalogLocal.toCustomTags(it) }
        }
    }

    override fun getCustomTagsById(tagsId: Int): DbCustomTags {
        // executeAsOne throws when no tag has this id, unlike the lookups elsewhere that return
        // null.
        return queries.getCustomTagsById(tagsId).executeAsOne()
    }

    override fun getAllCustomTag(): List<CustomTags> {
        return queries.transactionWithResult {
            queries.getAllCustomTags()
                    .executeAsList()
                    .map { CatalogLocal.toCustomTags(it) }
        }
    }

}
