/*
 * Fetches location features and addresses from the remote API under END_POINT, with no caching, on
 * top of BaseManager. The two public methods build a RequestEntity: they drop null query values,
 * tag the request with a DtoType and pass it to executeNoCache. executeRequest uses that DtoType
 * to pick a fetcher, and each fetcher decodes the body or turns the thrown exception into an
 * ApiResponse error. remoteSuccessNoCache maps the decoded DTO to a DataEntity, and remoteError
 * picks the message shown for a failure.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.model.db.location.AddressEntity
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.location.DtoLocationAddress
import com.cynelia.app.datas.model.dto.location.DtoLocationFeature
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.useCases.account.GetCurrentCultureUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

class LocationManager : BaseManager() {

    companion object {
        const val END_POINT = "/api/locations"
    }

    private val getCurrentCultureUseCase = GetCurrentCultureUseCase()

    /**
     * The when has only an else branch, so every request gets the "Format not supported" entity
     * whatever its dtoType.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        return when(entityRequest.dtoType){
            else -> DataEntity("Format not supported")
        }
    }

    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error) : String? {
        // A no-network failure yields null, so no message is passed on. The other three error
        // kinds hand back their own errorMessage.
        val errorForView = when(error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
        }
        return errorForView
    }

    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {

    }

    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi
    ): DataEntity {
        // An address DTO becomes a list with one AddressEntity per address string, so three
        // addresses give three entities. A feature DTO becomes a single entity that wraps its
        // collection. Any other DTO type gets the unsupported-format entity.
        return when(data) {
            is DtoLocationAddress -> {
                DataListEntity(list = data.addresses.map{ AddressEntity(address = it) }, error = null)
            }
            is DtoLocationFeature -> {
                DataOneEntity(entity = data.collection, error = null)
            }
            else -> {
                DataEntity("Format not supported")
            }
        }
    }

    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        // The DtoType set by getLocationFeature or getLocationAddress decides which DTO the body
        // is decoded into, so the two must stay paired. Any other type returns GenericError
        // without making a network call.
        return when(entityRequest.dtoType) {
            DtoType.DTO_ONE -> executeRequestFeature(entityRequest)
            DtoType.DTO_LIST -> executeRequestAddress(entityRequest)
            else -> ApiResponse.Error.GenericError(null, "Not available")
        }
    }

    private suspend fun executeRequestFeature(entityRequest: RequestEntity) : ApiResponse<DtoLocationFeature>{
        // The catch blocks run from specific to general. Ktor's ClientRequestException comes
        // first, and its response body is read as text. HttpExceptions follows, then
        // SerializationException when the body does not fit the DTO. Anything left goes last and
        // is split by isNetworkError into NoNetworkError or GenericError.
        return try {
            val response = DataInjector.Network.remoteClient.executeRequest(entityRequest)
            val result = response.body<DtoLocationFeature>()
            ApiResponse.Success(body = result)
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.response.status.value, e.cause?.message ?: "", e.message)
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

    private suspend fun executeRequestAddress(entityRequest: RequestEntity) : ApiResponse<DtoLocationAddress>{
        // This has the same catch chain as executeRequestFeature but decodes a DtoLocationAddress.
        // A change to the error handling has to be made in both methods.
        return try {
            val response = DataInjector.Network.remoteClient.executeRequest(entityRequest)
            val result = response.body<DtoLocationAddress>()
            ApiResponse.Success(body = result)
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(e.response.status.value, e.cause?.message ?: "", e.message)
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

    suspend fun getLocationFeature(
        country: String?,
        search: String?,
        nodeType: List<String>
    ): DataEntity {
        // Country and keyword may be null; a null one is left out of the query. Only the features
        // request carries the culture.
        val queryParams = mutableListOf(
            "search[country]" to country,
            "search[keyword]" to search,
            "culture" to getCurrentCultureUseCase()
        )

        if (nodeType.isNotEmpty()) {
            // Each node type adds its own repeated "node_type[]" pair. For example, ["city",
            // "region"] adds two pairs that have the same key.
            nodeType.forEach {
                queryParams.add("node_type[]" to it)
            }
        }

        val entityRequest = RequestEntity(
            endPoint = END_POINT.plus("/features"),
            method = HttpMethod.Get,
            params = queryParams.mapNotNull { (key, value) -> value?.let { key to it } },
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.LOCATION,
        )

        return executeNoCache(entityRequest)
    }

    suspend fun getLocationAddress(
        country: String?,
        search: String?
    ): DataEntity {
        val queryParams = mutableListOf(
            "search[country]" to country,
            "search[keyword]" to search
        )

        // Unlike the features request, this one sends no culture and no node types. When both
        // country and search are null, the request goes out with no parameters.
        val entityRequest = RequestEntity(
            endPoint = END_POINT.plus("/address"),
            method = HttpMethod.Get,
            params = queryParams.mapNotNull { (key, value) -> value?.let { key to it } },
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.LOCATION,
        )

        return executeNoCache(entityRequest)
    }
}
