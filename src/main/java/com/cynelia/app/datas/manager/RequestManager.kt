/*
 * Fetches, caches and reads back service "requests", their home-screen counters and their
 * crossings, built on BaseManager. Each public method builds a RequestEntity (endpoint, HTTP
 * method, params, body, dtoType, dtoSubType) and passes it to the inherited execute or
 * executeNoCache. The overrides supply the request-specific steps. executeRequest picks the Ktor
 * call and response DTO, and remoteSuccess saves each DTO kind to user storage.
 * remoteSuccessNoCache wraps a DTO directly, and getLocalEntities rebuilds a DataEntity from local
 * storage. The same dtoType/dtoSubType pair drives both the network branch and the local read, so
 * a new combination needs a branch in each place.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector.Storage
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.ApiResponse.Error
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestCrossing
import com.cynelia.app.datas.model.db.request.createJson
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.request.DtoCrossings
import com.cynelia.app.datas.model.dto.request.DtoRequest
import com.cynelia.app.datas.model.dto.request.DtoRequestCount
import com.cynelia.app.datas.model.dto.request.DtoRequests
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoSubType.DTO_REQUEST_CROSSINGS
import com.cynelia.app.datas.model.entity.DtoType.DTO_COUNT
import com.cynelia.app.datas.model.entity.DtoType.DTO_LIST
import com.cynelia.app.datas.model.entity.DtoType.DTO_ONE
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbRequest
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase
import com.cynelia.app.useCases.requests.GetFlowRequestByIdUseCase
import com.cynelia.app.useCases.requests.GetRequestListUseCase
import com.cynelia.app.useCases.requests.GetRequestNullableByIdUseCase
import com.cynelia.app.useCases.requests.crossing.GetCrossingListUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException

class RequestManager : BaseManager() {
    companion object {
        const val END_POINT = "/api/requests"
        const val END_POINT_POST = "/api/request"
        const val END_POINT_SHARE="/api/share/crossings"
    }

    /**
     * Asks the API to embed every relation ("with[]" = "all"). It is used whenever callers give no
     * "with[]" key of their own.
     */
    private val defaultParams = listOf(
        "with[]" to "all"
    )
    /**
     * The use cases are created once per manager and shared by the local-read and save paths
     * below.
     */
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val getHomeCountersByScopeUseCase = GetHomeCountersByScopeUseCase()
    private val getRequestListUseCase = GetRequestListUseCase()
    private val getCrossingListUseCase = GetCrossingListUseCase()
    private val getRequestNullableByIdUseCase = GetRequestNullableByIdUseCase()

    /**
     * Crossings are chosen by dtoSubType before dtoType is looked at, so a DTO_LIST entity tagged
     * DTO_REQUEST_CROSSINGS reads crossings, not requests.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?,
    ): DataEntity {
        val data = when (entityRequest.dtoSubType) {
            DTO_REQUEST_CROSSINGS -> getLocalCrossings(entityRequest, totalItems, error)
            else -> getLocalRequests(entityRequest, totalItems, error)
        }
        return data
    }

    /**
     * The when has no else, so it covers every dtoType. A new dtoType will not compile until it
     * gets a branch here and in executeRequest. The incoming error is passed on for count and list
     * results but is dropped when a single request is found.
     */
    private fun getLocalRequests(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?,
    ): DataEntity {
        val data = when (entityRequest.dtoType) {
            DTO_COUNT -> DataOneEntity(
                entity = getHomeCountersByScopeUseCase.invoke(entityRequest.scope),
                error = error
            )

            // totalItems comes from the caller, not from the size of the local list, so it can
            // report the server-wide total while the list holds one page.
            DTO_LIST -> DataListEntity(
                list = getRequestListUseCase.invoke(entityRequest),
                totalItems = totalItems,
                error = error
            )

            DTO_ONE -> {
                val request = getRequestNullableByIdUseCase.invoke(entityRequest.entityId)
                // A missing id does not return an empty DataOneEntity. It returns a DataListEntity
                // with no list and the localized "couldn't find any requests" label as its error.
                if (request != null) DataOneEntity(
                    entity = request,
                    error = null
                ) else DataListEntity(
                    error = getDictionaryLabelUseCase.invoke(Dictionary.Labels.we_couldnt_find_any_requests)
                )
            }
        }
        return data
    }

    /**
     * Only lists are supported for crossings. Any other dtoType gives a plain DataEntity carrying
     * "Format not supported" instead of throwing.
     */
    private fun getLocalCrossings(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?,
    ): DataEntity {
        val data = when (entityRequest.dtoType) {
            DTO_LIST -> DataListEntity(
                list = getCrossingListUseCase.invoke(entityRequest),
                totalItems = totalItems,
                error = error
            )

            else -> DataEntity("Format not supported")
        }

        return data
    }

    /**
     * Flattens every ApiResponse.Error variant to its message. The when has no else, so a new
     * Error subtype must get a branch here.
     */
    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: Error,
    ): String? {
        val errorMessage = when (error) {
            is Error.HttpError -> error.errorMessage
            is Error.GenericError -> error.errorMessage
            is Error.SerializationError -> error.errorMessage
            is Error.NoNetworkError -> error.errorMessage
        }

        return errorMessage
    }

    /**
     * Saves each successful DTO to the matching local store, keyed on the runtime DTO type. Other
     * DtoApi types fall through the when and are not saved.
     */
    override suspend fun remoteSuccess(
        entityRequest: RequestEntity,
        data: DtoApi,
    ) {
        when (data) {
            is DtoRequestCount -> {
                // Counters are saved under the entity's scope, which getHomeCounter sets to the
                // scope label.
                saveCounters(entityRequest.scope, data)
            }

            is DtoRequests -> {
                Storage.userStorage.provideRequestsLocalStorage().saveRequests(data.requests)
            }

            is DtoRequest -> {
                Storage.userStorage.provideRequestsLocalStorage().saveRequest(data.request)
            }

            is DtoCrossings -> {
                //get the request id from the endpoint string pattern "/api/requests/request_id/crossings"
                //get the request id from  /api/requests/1/crossings
                val requestId: Int =
                    ("" + entityRequest.endPoint).substringAfter(END_POINT + "/")
                        .substringBefore("/crossings").toInt()
                Storage.userStorage.provideRequestCrossingLocalStorage()
                    .saveCrossings(data.crossings, requestId)
            }
        }
    }

    /**
     * Builds the result straight from the response DTO with no local write. Crossing lists carry
     * no totalItems, unlike request lists. DtoRequestCount and any other DTO give "Format not
     * supported".
     */
    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi,
    ): DataEntity {
        return when {
            data is DtoRequests -> DataListEntity(
                list = data.requests,
                totalItems = data.totalItems,
                error = null
            )

            data is DtoRequest -> DataOneEntity(
                entity = data.request,
                error = null
            )
            data is DtoCrossings -> DataListEntity(
                list = data.crossings,
                error = null
            )
            else -> DataEntity("Format not supported")
        }
    }


    /**
     * Same routing as the local read: DTO_LIST splits on dtoSubType into crossings or requests,
     * and DTO_COUNT and DTO_ONE ignore the subtype.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        val data = when (entityRequest.dtoType) {
            DTO_COUNT -> executeRequestCount(entityRequest)
            DTO_ONE -> executeRequestOne(entityRequest)
            DTO_LIST -> {
                when (entityRequest.dtoSubType) {
                    DTO_REQUEST_CROSSINGS -> executeCrossingList(entityRequest)
                    else -> executeRequestList(entityRequest)
                }
            }
        }
        return data
    }

    /**
     * The four execute* methods are identical except for the DTO type the body is decoded into. A
     * change to the error mapping has to be made in all four.
     */
    private suspend fun executeRequestCount(entityRequest: RequestEntity): ApiResponse<DtoRequestCount> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        return try {
            remoteClient.ktorClient.request {
                // the URL is built from the request entity
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.body<DtoRequestCount>().let {
                ApiResponse.Success(it)
            }
        } catch (e: ClientRequestException) {
            val nCode = e.response.status.value
            val body = e.response.call.body<String?>()
            val message = "Status Code: ${e.response.status.value} - API Key Missing"
            ApiResponse.Error.HttpError(code = nCode, body, message)
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (e: SerializationException) {
            // Raised when the response JSON does not match DtoRequestCount.
            ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            // Any remaining exception is split by isNetworkError, so connectivity failures become
            // NoNetworkError and everything else GenericError.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }

    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoRequests> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        return try {
            remoteClient.ktorClient.request {
                // the URL is built from the request entity
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.body<DtoRequests>().let {
                ApiResponse.Success(it)
            }
        } catch (e: ClientRequestException) {
            val nCode = e.response.status.value
            val body = e.response.call.body<String?>()
            val message = "Status Code: ${e.response.status.value} - API Key Missing"
            ApiResponse.Error.HttpError(code = nCode, body, message)
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }

    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoRequest> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        return try {
            remoteClient.ktorClient.request {
                // the URL is built from the request entity
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.body<DtoRequest>().let {
                ApiResponse.Success(it)
            }
        } catch (e: ClientRequestException) {
            val nCode = e.response.status.value
            val body = e.response.call.body<String?>()
            val message = "Status Code: ${e.response.status.value} - API Key Missing"
            ApiResponse.Error.HttpError(code = nCode, body, message)
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }

    private suspend fun executeCrossingList(entityRequest: RequestEntity): ApiResponse<DtoCrossings> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        return try {
            remoteClient.ktorClient.request {
                // the URL is built from the request entity
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.body<DtoCrossings>().let {
                ApiResponse.Success(it)
            }
        } catch (e: ClientRequestException) {
            val nCode = e.response.status.value
            val body = e.response.call.body<String?>()
            val message = "Status Code: ${e.response.status.value} - API Key Missing"
            ApiResponse.Error.HttpError(code = nCode, body, message)
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }

    /**
     * An empty scope skips the update entirely. Otherwise the stored counters for that scope are
     * read, and only the three request fields are replaced before the row is written back.
     */
    private fun saveCounters(scope: String, data: DtoRequestCount) {
        if (scope.isEmpty()) return
        val homeCount = getHomeCountersByScopeUseCase.invoke(scope)
        // Missing optional totals become 0. For example, totalItems 12 with totalCrossingToDo null
        // stores 12 and 0. totalItems is narrowed with toInt.
        val updatedCounters = homeCount.copy(
            requestTotalItems = data.totalItems.toInt(),
            requestCrossingToDo = data.totalCrossingToDo ?: 0,
            requestIncomplete = data.totalIncompleteRequest ?: 0
        )
        Storage.userStorage.provideHomeCountersLocalStorage().updateHomeCountersRequest(
            HomeLocal.toDbHomeCounters(
                updatedCounters
            )
        )
    }

    /**
     * scopeLabel is used both as the entity scope (the key saveCounters and the local count read
     * use) and as the query parameter name. For example, ("team", 5) sends the pair ("team", "5")
     * to /api/requests/count.
     */
    suspend fun getHomeCounter(
        scopeLabel: String,
        scopeValue: Int
    ): DataEntity {
        return execute(
            RequestEntity(
                endPoint = END_POINT + "/count",
                method = HttpMethod.Get,
                dtoType = DTO_COUNT,
                scope = scopeLabel,
                nameSpace = EntityNameSpace.HOME,
                params = listOf(
                    scopeLabel to scopeValue.toString()
                )
            )
        )
    }

    suspend fun getRequestById(
        requestId: Int,
        expires: Long? = null,
    ): DataEntity {
        // A null expires falls back to 3600, the same default getRequests uses.
        return execute(
            RequestEntity(
                endPoint = END_POINT + "/$requestId",
                method = HttpMethod.Get,
                dtoType = DTO_ONE,
                nameSpace = EntityNameSpace.REQUEST,
                params = defaultParams,
                expires = expires ?: 3600L,
            )
        )
    }

    suspend fun getRequests(
        customParams: List<Pair<String, String>>,
        expires: Long = 3600L,
    ): DataEntity {
        // If the caller's params have no "with[]" key, the defaults are placed in front. For
        // example, [("page","2")] becomes [("with[]","all"), ("page","2")].
        val finalParams = if (customParams.find {
                it.first == "with[]"
            } != null) customParams else defaultParams
        val mutableParams = finalParams.toMutableList()
        mutableParams.addAll(customParams)
        return execute(
            RequestEntity(
                endPoint = END_POINT,
                method = HttpMethod.Get,
                dtoType = DTO_LIST,
                nameSpace = EntityNameSpace.REQUEST,
                params = mutableParams,
                expires = expires,
            )
        )
    }

    /**
     * An id of -1 marks a new request and posts to /api/request. Any other id posts to
     * /api/request/{id}. This goes through executeNoCache rather than execute.
     */
    suspend fun addOrUpdateRequest(request: Request): DataEntity {
        return executeNoCache(
            RequestEntity(
                endPoint = if (request.id == -1) END_POINT_POST
                else "${END_POINT_POST}/${request.id}",
                method = HttpMethod.Post,
                dtoType = DTO_ONE,
                nameSpace = EntityNameSpace.REQUEST,
                params = defaultParams,
                body = request.buildJson()
            )
        )
    }

    /**
     * A new use case is created on each call. The Flow emits null while no stored request has that
     * id.
     */
    fun getFlowDbRequest(
        requestId: Int
    ): Flow<DbRequest?> {
        return GetFlowRequestByIdUseCase().invoke(requestId)
    }

    /**
     * The endpoint must keep the /api/requests/{id}/crossings shape, because remoteSuccess parses
     * the request id back out of it before saving crossings. Unlike the request calls, no
     * nameSpace is set.
     */
    suspend fun getCrossingsByRequestId(
        customParams: List<Pair<String, String>> = emptyList(),
        requestId: Int,
        expires: Long? = null,
    ): DataEntity {
        val finalParams = if (customParams.find {
                it.first == "with[]"
            } != null) customParams else defaultParams
        val mutableParams = finalParams.toMutableList()
        mutableParams.addAll(customParams)
        return executeNoCache(
            RequestEntity(
                endPoint = END_POINT + "/$requestId/crossings",
                method = HttpMethod.Get,
                dtoType = DTO_LIST,
                dtoSubType = DTO_REQUEST_CROSSINGS,
                params = mutableParams,
                expires = expires ?: 3600L,
            )
        )
    }

    /**
     * Posts the whole crossing list to the same endpoint the crossings are read from. It sends no
     * query params, and the body comes from createJson(true).
     */
    suspend fun updateCrossings(
        requestId: Int,
        crossings: List<RequestCrossing>,
    ): DataEntity {
        return executeNoCache(
            RequestEntity(
                endPoint = END_POINT + "/$requestId/crossings",
                method = HttpMethod.Post,
                dtoType = DTO_LIST,
                dtoSubType = DTO_REQUEST_CROSSINGS,
                body = crossings.createJson(true)
            )
        )
    }

    /**
     * Posts the ids as a JSON body to /api/requests/search and expects a list-shaped response.
     */
    suspend fun cleanRequests(leadIds: List<Int>): DataEntity {
        return executeNoCache(
            RequestEntity(
                endPoint = END_POINT + "/search",
                method = HttpMethod.Post,
                dtoType = DTO_LIST,
                nameSpace = EntityNameSpace.REQUEST,
                body = leadIds.createCleanJson()
            )
        )
    }
}
