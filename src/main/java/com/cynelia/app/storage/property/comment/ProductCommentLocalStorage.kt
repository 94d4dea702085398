/*
 * Declares read access to product comments, filtered by product and optionally by area or service,
 * plus bulk deletion by product ids.
 */
package com.cynelia.app.storage.property.comment

import com.cynelia.app.db.DbProductComment

interface ProductCommentLocalStorage {
    fun getCommentListByProductId(productId: Int):List<DbProductComment>
    fun getCommentListByProductIdAndAreaId(productId: Int, areaId: Int):List<DbProductComment>
    fun getCommentListByProductIdAndServiceId(productId: Int, serviceId: Int):List<DbProductComment>
    fun deleteAllProductCommentById(ids: List<Int>)
}
