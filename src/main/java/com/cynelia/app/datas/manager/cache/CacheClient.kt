/*
 * Holds RequestCache entries in an in-memory cache4k cache, keyed by each request entity's
 * signature. An expired entry is removed only when getCache reads it, or when clear or
 * clearCacheByEntity removes it.
 */
package com.cynelia.app.datas.manager.cache

import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import io.github.reactivecircus.cache4k.Cache

class CacheClient {
    private val cache = Cache.Builder().build<String, RequestCache>()

    fun getCache(key: String): RequestCache? {
        val value = cache.get(key)
        return if (value != null) {
            if (value.isExpired()) {
                cache.invalidate(key)
                null
            } else value
        } else null
    }

    fun saveInCache(requestEntity: RequestEntity, size: Long) = synchronized(cache) {
        // A later save with the same signature replaces the earlier entry and restarts its
        // lifetime.
        cache.put(requestEntity.signature(), RequestCache(size, requestEntity = requestEntity))
    }

    fun clear() {
        cache.invalidateAll()
    }

    /** asMap walks the entries one by one, so a put from another thread must wait for it. */
    fun clearCacheByEntity(nameSpace: EntityNameSpace) = synchronized(cache) {
        cache.asMap().forEach { entry ->
            if (entry.value.isSameNameSpace(nameSpace)) {
                cache.invalidate(entry.key as String)
            }
        }
    }
}
