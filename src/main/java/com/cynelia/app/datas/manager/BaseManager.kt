/*
 * Gives data managers a shared flow: subclasses send the request and handle its success or error,
 * while this base class decides whether a network call is needed. execute looks up the shared
 * cache by request signature and calls the remote side only on a miss. Its result always comes
 * from getLocalEntities, given an item count and an optional error message. executeNoCache ignores
 * the cache and builds the result straight from the response.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.RemoteResult
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import kotlinx.coroutines.withContext

abstract class BaseManager {

    companion object {
        /** one hour in sec **/
        const val EXPIRES_DEFAULT: Long = 3600
        const val NB_ITEM_BY_PAGE = 100
    }

    internal val localCache = DataInjector.Storage.cacheClient

    abstract suspend fun executeRequest(entityRequest: RequestEntity) : ApiResponse<out DtoApi>
    abstract suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) : Unit
    abstract suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi) : DataEntity
    abstract suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String?
    abstract suspend fun getLocalEntities(entityRequest: RequestEntity, totalItems: Long, error: String?): DataEntity

    suspend fun execute(entityRequest: RequestEntity): DataEntity {
        // A non-null cache entry for the signature counts as a hit: its size becomes the item
        // count and no request is sent.
        val itemCount = localCache.getCache(entityRequest.signature())?.size ?: run {
            val remoteResult = executeRemote(entityRequest)
            // When the request fails, local entities are still returned, along with the error
            // message so it can be shown.
            remoteResult.error?.also {
                return getLocalEntities(entityRequest, remoteResult.size, it)
            }
            remoteResult.size
        }

        return getLocalEntities(entityRequest, itemCount, null)
    }

    suspend fun executeNoCache(entityRequest: RequestEntity): DataEntity {
        return when(val result = executeRequest(entityRequest)) {
            is ApiResponse.Success -> {
                remoteSuccessNoCache(entityRequest, result.body)
            }
            is ApiResponse.Error -> {
                // On error the result is a DataEntity built only from the message that remoteError
                // returns.
                DataEntity(remoteError(entityRequest, result))
            }
        }
    }

    /** retourne le nombre a afficher et l'eventuelle erreur a remonte a l'utilisateur **/
    private suspend fun executeRemote(entityRequest: RequestEntity): RemoteResult {
        return when (val result = executeRequest(entityRequest)) {
            is ApiResponse.Success -> {
                // The total is written to the cache on the background dispatcher before
                // remoteSuccess is called.
                withContext(backgroundDispatcher) {
                    localCache.saveInCache(entityRequest, result.body.totalItems)
                }
                remoteSuccess(entityRequest, result.body)
                RemoteResult(result.body.totalItems)
            }
            is ApiResponse.Error -> {
                val error = remoteError(entityRequest, result)
                RemoteResult(error = error)
            }
        }
    }
}
