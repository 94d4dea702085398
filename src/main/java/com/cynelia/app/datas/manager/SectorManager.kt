/*
 * Fetches the sector list from the remote API and turns it, or locally stored sectors, into a
 * DataEntity by overriding the BaseManager hooks. getSectors builds a GET list request for
 * END_POINT and passes it to the inherited execute. executeRequest performs the call and wraps the
 * outcome in ApiResponse. remoteSuccess saves sectors to local storage, remoteSuccessNoCache
 * returns them directly, and remoteError maps failures to a message string. getLocalEntities
 * rebuilds a list from GetSectorListUseCase with the caller's totalItems and error.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.sector.DtoSectors
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.useCases.sector.GetSectorListUseCase

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

class SectorManager: BaseManager() {

    companion object {
        const val END_POINT = "/api/sectors"
    }

    /**
     * Supplies the local sector list that getLocalEntities returns.
     */
    private val getSectorListUseCase = GetSectorListUseCase()

    /**
     * Only DTO_LIST yields data; any other dtoType returns a DataEntity carrying the "Format not
     * supported" message, and totalItems and error are then dropped.
     */
    override suspend fun getLocalEntities(entityRequest: RequestEntity, totalItems: Long, error: String?): DataEntity {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                DataListEntity(list = getSectorListUseCase.invoke(), totalItems = totalItems, error = error)
            }
            else -> DataEntity("Format not supported")
        }
    }

    /**
     * The when has no else, so a new ApiResponse.Error variant needs a branch here. NoNetworkError
     * maps to null instead of its message.
     */
    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        return when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
        }
    }

    /**
     * Only DtoSectors is persisted; any other DtoApi is ignored without error.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        when (data) {
            is DtoSectors -> {
                Injector.Storage.userStorage.provideSectorLocalStorage().saveSectors(listSectors = data.sectors)
            }
        }
    }

    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        return when (data) {
            is DtoSectors -> {
                // totalItems comes from the server response, not from the list size.
                DataListEntity(list = data.sectors, totalItems = data.totalItems)
            }
            else -> {
                // Return an error entity if the format is not supported
                DataEntity("Format not supported")
            }
        }
    }

    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                // Generic types are erased at runtime, so this cast performs no check and only
                // widens the declared type parameter.
                @Suppress("UNCHECKED_CAST")
                executeRequestList(entityRequest) as ApiResponse<DtoApi>
            }
            else -> {
                // Non-list requests return this error without calling the network.
                ApiResponse.Error.GenericError(errorMessage = "Not available")
            }
        }
    }

    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoSectors> {
        return try {

            // A body that does not match DtoSectors throws SerializationException and lands in
            // that catch below.
            val response = DataInjector.Network.remoteClient.executeRequest(entityRequest)

            ApiResponse.Success(response.body<DtoSectors>())

        } catch (e: ClientRequestException) {
            // HTTP error response (e.g., 401, 403)
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )

        } catch (e: HttpExceptions) {
            // General HTTP error handling
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
            )

        } catch (e: SerializationException) {
            // Serialization error
            ApiResponse.Error.SerializationError(errorMessage = e.message)

        } catch (e: Exception) {
            // Unknown or network error
            val errorMessage = e.message
            // Every exception not caught above ends here; isNetworkError chooses NoNetworkError,
            // which remoteError maps to null, over GenericError, which keeps the message.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = errorMessage)
            } else {
                ApiResponse.Error.GenericError(errorMessage = errorMessage)
            }
        }
    }

    suspend fun getSectors(): DataEntity {
        val entityRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = emptyList(),
            nameSpace = EntityNameSpace.SECTOR,
            dtoType = DtoType.DTO_LIST
        )
        // The request carries the SECTOR namespace and DTO_LIST type, so executeRequest takes its
        // list branch.
        return execute(entityRequest = entityRequest)
    }
}
