/*
 * Fetches news from the remote API as a list or a single item, caches the results locally and
 * reads them back when the manager serves local data. The class overrides the hooks of
 * BaseManager. executeRequest picks the fetch by dtoType and turns every exception into an
 * ApiResponse error. remoteSuccess stores the decoded news under the request's search[file] value,
 * and getLocalEntities reads rows back through the two use cases. getNews passes its request to
 * the inherited execute, while the comment delete and post go through executeNoCache, whose
 * results come from remoteSuccessNoCache.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.news.DtoNew
import com.cynelia.app.datas.model.dto.news.DtoNews
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.useCases.news.GetNewsByIdUseCase
import com.cynelia.app.useCases.news.GetNewsBySearchFileUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

class NewsManager : BaseManager() {
    companion object {
        const val END_POINT = "/api/news"
        const val LIMIT = 100L
        const val SEARCH_FILE = "search[file]"
    }

    /**
     * These are the default includes. The key "with[]" repeats, so they are kept as a list of
     * pairs rather than a map, which could hold only one of them.
     */
    private val listParams: List<Pair<String, String>> =
        listOf<Pair<String, String>>(
            "with[]" to "comments",
            "with[]" to "property",
            "with[]" to "user",
        )

    private val getNewsBySearchFileUseCase = GetNewsBySearchFileUseCase()
    private val getNewsByIdUseCase = GetNewsByIdUseCase()

    override suspend fun getLocalEntities (entityRequest: RequestEntity, totalItems: Long, error: String?): DataEntity {
        return when (entityRequest.dtoType) {
            // Local reads build the list entity from the cached rows and the given totalItems,
            // with the remote error text attached when the network call failed.
            DtoType.DTO_LIST -> DataListEntity(getNewsBySearchFileUseCase(entityRequest), totalItems, error = error)
            DtoType.DTO_ONE -> DataOneEntity(getNewsByIdUseCase(entityRequest.entityId) as ApiEntity, error = error)
            else -> DataEntity("Format not supported")
        }
    }

    /**
     * A missing network gives null instead of a message, so the local fallback carries no error
     * text for that case. Every other error passes its errorMessage through.
     */
    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        return when(error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
        }
    }
    /**
     * List and single responses are both saved under the same search-file key that
     * getLocalEntities later uses to read them back. Any other DtoApi type is not stored.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        if (data is DtoNews) {
            val searchFile = getSearchFile(entityRequest)
            Injector.Storage.userStorage.provideNewsLocalStorage().saveNews(data.news, searchFile)
        }
        else if (data is DtoNew) {
            val searchFile = getSearchFile(entityRequest)
            Injector.Storage.userStorage.provideNewsLocalStorage().saveNew(data.news, searchFile)
        }
    }

    /**
     * The result is built straight from the response with a null error, and nothing is written to
     * local storage.
     */
    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        return when (data) {
            is DtoNews -> DataListEntity(data.news, data.totalItems, null)
            is DtoNew -> DataOneEntity(data.news, null)
            else -> DataEntity("Format not supported")
        }
    }

    /**
     * Types other than DTO_LIST and DTO_ONE get a GenericError without any network call.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> executeRequestList(entityRequest)
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
            else -> {
                ApiResponse.Error.GenericError(errorMessage ="Not available")
            }
        }
    }

    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoNews> {
        val remoteClient = DataInjector.Network.remoteClient

        return try {
            val newsDto = remoteClient.executeRequest<DtoNews>(entityRequest)
            ApiResponse.Success(newsDto)
        } catch (e: ClientRequestException) {
            // This branch must come before the catch of Exception, or that catch would take it
            // first. Ktor raises ClientRequestException for 4xx responses. The message is fixed
            // text around the status, so a 401 gives "Status Code: 401 - API Key Missing", and the
            // response body is read as text for errorBody.
            ApiResponse.Error.HttpError(code = e.response.status.value, errorBody= e.response.body<String?>(), errorMessage= "Status Code: ${e.response.status.value} - API Key Missing")
        }
        catch (e: HttpExceptions) {
            // errorBody falls back to an empty string when the exception has no cause message.
            ApiResponse.Error.HttpError(code = e.response.status.value, errorBody= e.cause?.message ?: "", errorMessage= e.message)
        }
        catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(errorMessage= e.message)
        }
        catch (e: Exception) {
            // Any other failure is split by isNetworkError. That split decides whether remoteError
            // returns null (no network) or the message.
            e.isNetworkError().let {
                if (it)
                    ApiResponse.Error.NoNetworkError(errorMessage = e.message)
                else
                    ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }

    /**
     * Same error mapping as executeRequestList, but it decodes a single DtoNew.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoNew> {
        val remoteClient = DataInjector.Network.remoteClient

        return try {
            val newDto = remoteClient.executeRequest<DtoNew>(entityRequest)
            ApiResponse.Success(newDto)
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(code = e.response.status.value, errorBody= e.response.body<String?>(), errorMessage= "Status Code: ${e.response.status.value} - API Key Missing")
        }
        catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(code = e.response.status.value, errorBody= e.cause?.message ?: "", errorMessage= e.message)
        }
        catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(errorMessage= e.message)
        }
        catch (e: Exception) {
            e.isNetworkError().let {
                if (it)
                    ApiResponse.Error.NoNetworkError(errorMessage = e.message)
                else
                    ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }

    //region Public

    private fun getSearchFile(entityRequest: RequestEntity): String {
        // Requests without a search[file] parameter get an empty key, so all such cached rows
        // share one key.
        return entityRequest.getParamValue(SEARCH_FILE) ?: ""
    }

    /**
     * If customParams has any "with[]" entry, the defaults are dropped entirely. For example,
     * [("search[file]","a")] sends the three default includes plus search[file].
     * [("with[]","user")] sends only that include. The cache lifetime defaults to 3600, in
     * whatever unit RequestEntity uses for expires.
     */
    suspend fun getNews(customParams: List<Pair<String, String>>, expires: Long = 3600L, entity: EntityNameSpace = EntityNameSpace.NEWS): DataEntity
    {
        val firstParam = customParams.firstOrNull {
            it.first == "with[]"
        }
        // Default "with[]" params are only used when the caller gives none
        val params = if (firstParam != null) mutableListOf<Pair<String, String>>() else listParams.toMutableList()
        params.addAll(customParams)
        val newsRequest = RequestEntity(
            expires,
            HttpMethod.Get,
            END_POINT,
            params = params.toList(),
            dtoType = DtoType.DTO_LIST,
            nameSpace = entity
        )
        return execute(newsRequest)
    }

    /**
     * For example, newsId 5 and commentId 9 give "/api/news/5/comments/9". This request uses no
     * expiry and no cache.
     */
    suspend fun deleteComment(newsId: Int, commentId: Int): DataEntity {
        val commentRequest = RequestEntity(
            method = HttpMethod.Delete,
            endPoint = "$END_POINT/${newsId}/comments/${commentId}",
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.NEWS,
        )
        return executeNoCache(commentRequest)
    }
    /**
     * The path uses the singular "comment" after the news id, and the JSON body comes from
     * news.buildJson().
     */
    suspend fun postComment(news: News): DataEntity {
        val commentRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/${news.id}/comment",
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.NEWS,
            body = news.buildJson()
        )

        return executeNoCache(commentRequest)
    }

    //endregion Public

}
