/*
 * Fetches residences from the remote API, either as a list or as a single item, and turns the
 * result or the error into the shared DataEntity shapes. The class overrides the BaseManager
 * hooks. executeRequest makes the HTTP call, remoteSuccess saves the returned data to local
 * residence storage, and remoteSuccessNoCache wraps it without saving. remoteError maps failures
 * to a message, and getLocalEntities rebuilds the result from local data. The public methods only
 * build a RequestEntity and pass it to the inherited execute or executeNoCache, which decide when
 * these hooks run.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.residence.DtoResidence
import com.cynelia.app.datas.model.dto.residence.DtoResidences
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbResidences
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.residences.GetFlowResidenceByIdUseCase
import com.cynelia.app.useCases.residences.GetResidenceListUseCase
import com.cynelia.app.useCases.residences.GetResidenceNullableByIdUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException

class ResidenceManager : BaseManager() {

    companion object {
        const val END_POINT = "/api/residences"
    }

    /**
     * Default query pair, used by getResidence every time and by getResidences when the caller
     * supplies no "with[]" key of its own.
     */
    private val listParams = listOf("with[]" to "all")

    private val getResidenceListUseCase = GetResidenceListUseCase()
    private val getResidenceByIdUseCase = GetResidenceNullableByIdUseCase()

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    /**
     * The result shape follows dtoType. A list request is answered from the local list use case,
     * with the given totalItems and error carried through unchanged, and a single request is
     * looked up by entityId.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?,
    ): DataEntity {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> DataListEntity(
                list = getResidenceListUseCase.invoke(entityRequest),
                totalItems = totalItems,
                error = error,
            )

            DtoType.DTO_ONE -> {
                val residence = getResidenceByIdUseCase.invoke(entityRequest.entityId)
                // A missing residence gives a plain DataEntity holding the localized "not found"
                // label, and the incoming error argument is dropped in that case.
                if (residence == null) {
                    DataEntity(
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.we_couldnt_find_any_users),
                    )
                } else {
                    DataOneEntity(
                        entity = residence,
                        error = error,
                    )
                }
            }

            else -> DataEntity("Format not supported")
        }
    }

    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error,
    ): String? {
        // This when expression must be exhaustive, so these four branches cover every
        // ApiResponse.Error subtype. Only NoNetworkError yields no message.
        return when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
        }
    }

    override suspend fun remoteSuccess(
        entityRequest: RequestEntity,
        data: DtoApi,
    ) {
        // Any other DtoApi subtype is ignored, so nothing is written to storage for it.
        if (data is DtoResidences) {
            Injector.Storage.userStorage.provideResidenceLocalStorage().saveResidences(data.residences)
        } else if (data is DtoResidence) {
            Injector.Storage.userStorage.provideResidenceLocalStorage().saveResidence(data.residence)
        }
    }

    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi,
    ): DataEntity {
        // Same mapping as remoteSuccess but nothing is stored. The list keeps the server's
        // totalItems and error is always null here.
        return when (data) {
            is DtoResidences -> {
                DataListEntity(
                    list = data.residences,
                    totalItems = data.totalItems,
                    error = null,
                )
            }

            is DtoResidence -> {
                DataOneEntity(
                    entity = data.residence,
                    error = null,
                )
            }

            else -> {
                DataEntity("Format not supported")
            }
        }
    }

    /**
     * Only DTO_LIST and DTO_ONE reach the network. Any other dtoType returns a GenericError
     * without sending a request.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                executeRequestList(entityRequest)
            }

            DtoType.DTO_ONE -> {
                executeRequestOne(entityRequest)
            }

            else -> ApiResponse.Error.GenericError(null, "Not available")
        }
    }

    /**
     * All failures are returned as ApiResponse errors instead of being thrown. Catch clauses are
     * tried in order, so the specific Ktor, HttpExceptions and serialization cases must stay above
     * the final Exception branch.
     */
    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoResidences> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            // The URL, and whatever else the closure sets on the builder, is derived from
            // entityRequest, so the method, endpoint and params chosen by the public methods take
            // effect here.
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val response = HttpStatement(builder, client).execute()
            ApiResponse.Success(response.body<DtoResidences>())
        } catch (e: ClientRequestException) {
            // The response body is read as text and kept as the second argument. The status code
            // is placed both first and inside the fixed message.
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing",
            )
        } catch (exception: HttpExceptions) {
            ApiResponse.Error.HttpError(
                exception.response.status.value,
                exception.cause?.message ?: "",
                exception.message,
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            // Any remaining exception is split by isNetworkError into NoNetworkError, which
            // remoteError maps to null, or GenericError, which keeps its message.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Same flow and error mapping as executeRequestList, but the body is decoded as a single
     * DtoResidence.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoResidence> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val response = HttpStatement(builder, client).execute()
            ApiResponse.Success(response.body<DtoResidence>())
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing",
            )
        } catch (exception: HttpExceptions) {
            ApiResponse.Error.HttpError(
                exception.response.status.value,
                exception.cause?.message ?: "",
                exception.message,
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    suspend fun getResidences(
        customParams: List<Pair<String, String>>,
        expires: Long = 3600L,
    ): DataEntity {
        // Chooses the base list and then appends customParams again. For example, [("page","2")]
        // becomes [("with[]","all"),("page","2")]. [("with[]","x")] becomes
        // [("with[]","x"),("with[]","x")], because the copy already holds the caller's pairs.
        val params = customParams.firstOrNull { element -> element.first == "with[]" }
        val finalParams = if (params != null) {
            customParams.toMutableList()
        } else {
            listParams.toMutableList()
        }
        finalParams.addAll(customParams)

        // The expires value is passed through as given, 3600L by default. This is the only public
        // method that sets it explicitly.
        val request = RequestEntity(
            expires = expires,
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = finalParams.toList(),
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.RESIDENCE,
        )

        return execute(request)
    }

    suspend fun getResidence(
        residenceId: Int,
    ): DataEntity {
        // The id is placed in the path, and the default "with[]" pair is always sent. Because no
        // expires is given, the RequestEntity default applies.
        val request = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/$residenceId",
            params = listParams,
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.RESIDENCE,
        )

        return execute(request)
    }

    /**
     * Creates a new use case on each call and returns its Flow directly, with no network request.
     */
    fun getFlowDbResidence(residenceId: Int): Flow<DbResidences> {
        return GetFlowResidenceByIdUseCase().invoke(residenceId = residenceId)
    }

    suspend fun cleanResidence(residenceIds: List<Int>): DataEntity {
        // A POST to the search endpoint with the ids serialized into a JSON body. It goes through
        // executeNoCache rather than execute.
        val requestClean = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/search",
            body = residenceIds.createCleanJson(),
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.RESIDENCE,
        )
        return executeNoCache(requestClean)
    }
}
