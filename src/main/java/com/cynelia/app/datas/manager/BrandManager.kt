/*
 * Fetches brands from the "/api/brands" endpoint, either the full list or one brand by id, and
 * keeps them in brand local storage. getBrand and getBrands only build a RequestEntity and pass it
 * to the inherited execute. The overridden hooks supply the remote call, the storage write, the
 * local read-back and the error text. executeRequest picks a private helper by dtoType. Each
 * helper issues one Ktor request and turns every thrown exception into an ApiResponse.Error
 * subtype, so callers get a value rather than an exception.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.brand.DtoBrand
import com.cynelia.app.datas.model.dto.brand.DtoBrands
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.brand.GetBrandByIdUseCase
import com.cynelia.app.useCases.brand.GetBrandsUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

class BrandManager : BaseManager() {

    companion object {
        /**
         * Base path for both requests. getBrand appends the id, so brandId 7 gives
         * "/api/brands/7".
         */
        const val END_POINT = "/api/brands"
    }

    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long, error: String?
    ): DataEntity {
        // Answers from local data through the use cases, not the network. For DTO_LIST the
        // incoming error string travels along inside the list entity.
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> {
                DataListEntity(
                    getBrandsUseCase.invoke(),
                    error = error
                )
            }
            DtoType.DTO_ONE -> {
                val brand = getBrandByIdUseCase(entityRequest.entityId)
                // A missing brand becomes a DataEntity holding the dictionary label text, not a
                // null result.
                if (brand == null) {
                    val errorInfo =
                        getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_agencies)
                    DataEntity(errorInfo)
                } else DataOneEntity(brand, null)
            }
            else -> {
                // Any dtoType other than DTO_LIST or DTO_ONE gets this fixed message.
                DataEntity("Format not supported")
            }
        }
    }

    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error
    ): String? {
        // Only HttpError, GenericError and SerializationError yield their errorMessage. Any other
        // subtype, such as the NoNetworkError built below, yields null.
        return if (error is ApiResponse.Error.HttpError) {
            error.errorMessage
        } else if (error is ApiResponse.Error.GenericError) {
            error.errorMessage
        } else if (error is ApiResponse.Error.SerializationError) {
            error.errorMessage
        } else {
            null
        }
    }

    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        // A DtoBrands payload saves the whole list and a DtoBrand saves one brand. Any other
        // DtoApi type stores nothing.
        if (data is DtoBrands) {
            //destination record.
            Injector.Storage.userStorage.provideBrandLocalStorage()
                .saveBrands(data.brands)
        } else if (data is DtoBrand) {
            //destination record.
            Injector.Storage.userStorage.provideBrandLocalStorage()
                .saveBrand(data.brand)
        }
    }

    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi
    ): DataEntity {
        // Returns the same unsupported-format entity whatever data is passed.
        return DataEntity("Format not supported")
    }

    override suspend fun executeRequest(
        entityRequest: RequestEntity
    ): ApiResponse<DtoApi> {
        // Unsupported dtoTypes return a GenericError directly, without any network call.
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> executeRequestList(entityRequest)
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
            else -> ApiResponse.Error.GenericError(null, "Not available")
        }
    }


    /*Implementation of the different Dtos type*/
    private suspend fun executeRequestList(
        entityRequest: RequestEntity
    ): ApiResponse<DtoBrands> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val response = client.request {
                // The URL comes from RemoteClientExecuteRequestClosure2x1, applied to this request
                // builder and to entityRequest.
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }
            // Decoding the body as DtoBrands throws SerializationException on a mismatched
            // payload, which is mapped further down.
            ApiResponse.Success(response.body<DtoBrands>())
        } catch (e: ClientRequestException){
            // Ktor throws ClientRequestException for 4xx responses when response validation is on.
            // The message text is fixed apart from the code, so a 404 gives "Status Code: 404 -
            // API Key Missing".
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // When the exception has no cause, errorBody falls back to an empty string.
            ApiResponse.Error.HttpError(
                e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            // The general Exception catch must stay last, or the more specific catches above would
            // never be reached. isNetworkError decides between NoNetworkError and GenericError.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Same flow as executeRequestList, but it decodes a single DtoBrand.
     */
    private suspend fun executeRequestOne(
        entityRequest: RequestEntity
    ): ApiResponse<DtoBrand> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val response = client.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }
            // A list-shaped payload here fails decoding and ends up as a SerializationError.
            ApiResponse.Success(response.body<DtoBrand>())
        } catch (e: ClientRequestException){
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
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

    /*Use Case Implementation*/
    private val getBrandsUseCase = GetBrandsUseCase()
    /**
     * Marks the request DTO_ONE, so executeRequest routes it to executeRequestOne.
     * getLocalEntities then looks up brandId through entityRequest.entityId.
     */
    suspend fun getBrand(brandId: Int): DataEntity {
        return execute(
            RequestEntity(
                method = HttpMethod.Get,
                endPoint = "$END_POINT/$brandId",
                params = emptyList(),
                dtoType = DtoType.DTO_ONE,
                nameSpace = EntityNameSpace.COMPANY
            )
        )
    }

    /**
     * Marks the request DTO_LIST, so it routes to executeRequestList. On success remoteSuccess
     * saves the whole list.
     */
    suspend fun getBrands(): DataEntity {
        return execute(
            RequestEntity(
                method = HttpMethod.Get,
                endPoint = END_POINT,
                params = emptyList(),
                dtoType = DtoType.DTO_LIST,
                nameSpace = EntityNameSpace.COMPANY
            )
        )
    }


    /**UseCases*/
    private val getBrandByIdUseCase = GetBrandByIdUseCase()
    /**
     * These use-case properties are initialised at construction, in declaration order. They are
     * only read inside the suspend methods, which run after construction.
     */
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
}
