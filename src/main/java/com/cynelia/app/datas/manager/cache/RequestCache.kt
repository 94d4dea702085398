/*
 * Records one cached request with its size and creation time in epoch seconds, and reports whether
 * it has expired or belongs to a namespace.
 */
package com.cynelia.app.datas.manager.cache

import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import kotlinx.datetime.Clock

data class RequestCache(
    val size: Long,
    val create: Long = Clock.System.now().epochSeconds,
    val requestEntity: RequestEntity
) {
    fun isExpired(): Boolean {
        // The comparison is strict, so an entry created at 1000 with expires 60 is still valid at
        // 1060 and expired from 1061.
        return (create + this.requestEntity.expires) < Clock.System.now().epochSeconds
    }
    fun isSameNameSpace(entityNameSpace: EntityNameSpace): Boolean{
        return requestEntity.nameSpace == entityNameSpace
    }
}
