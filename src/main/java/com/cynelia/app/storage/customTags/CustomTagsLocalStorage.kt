/*
 * Declares saving and reading custom tags. List reads use the domain type, while the by-id lookup
 * returns the database row.
 */
package com.cynelia.app.storage.customTags

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.db.DbCustomTags

interface CustomTagsLocalStorage {
    fun saveCustomTags(customTags:List<CustomTags>)
    fun getCustomTagsByType(type:Int):List<CustomTags>
    fun getCustomTagsById(tagsId:Int): DbCustomTags
    fun getAllCustomTag(): List<CustomTags>

}
