/*
 * Fetches a single contract from the remote API and maps the outcome into the app's data entities,
 * by filling in the hooks that BaseManager declares. getContract builds a DTO_ONE request and
 * hands it to the inherited execute. executeRequest sends only DTO_ONE requests over Ktor, and
 * executeRequestOne turns every outcome into an ApiResponse. The remoteSuccess hook saves a
 * fetched contract to local storage, remoteSuccessNoCache wraps it directly, and getLocalEntities
 * reads it back by id.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.contract.DtoContract
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contract.GetContractNullableByIdUseCase
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException

class ContractManager : BaseManager() {

    companion object {
        const val END_POINT = "/api/contracts"
    }

    /**
     * A list of pairs rather than a map keeps the repeated "with[]" key, one entry each for
     * owners, customers and contacts.
     */
    private val listParams = listOf(
        "with[]" to "owners",
        "with[]" to "customers",
        "with[]" to "contacts",
    )

    private val getContractNullableByIdUseCase = GetContractNullableByIdUseCase()

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?,
    ): DataEntity = when (entityRequest.dtoType) {
        // Only single-contract requests are served locally; a missing id yields an entity carrying
        // the localized not-found label instead of a contract.
        DtoType.DTO_ONE -> {
            getContractNullableByIdUseCase.invoke(
                entityRequest.entityId,
            )?.let { contract ->
                DataOneEntity(contract, null)
            } ?: kotlin.run {
                DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.we_couldnt_find_any_leads))
            }
        }

        else -> {
            DataEntity(
                "Format not supported",
            )
        }
    }

    /**
     * A network failure maps to a null message, while the other error kinds pass their own message
     * through.
     */
    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error,
    ): String? = when (error) {
        is ApiResponse.Error.HttpError -> error.errorMessage
        is ApiResponse.Error.GenericError -> error.errorMessage
        is ApiResponse.Error.SerializationError -> error.errorMessage
        is ApiResponse.Error.NoNetworkError -> null
    }

    override suspend fun remoteSuccess(
        entityRequest: RequestEntity,
        data: DtoApi,
    ) {
        // Only a DtoContract payload is persisted; any other DtoApi is silently ignored.
        when (data) {
            is DtoContract -> {
                Injector.Storage.userStorage
                    .provideContractLocalStorage()
                    .saveContract(data.contract)
            }

            else -> Unit
        }
    }

    /**
     * Same mapping as the stored path, but the contract is wrapped straight into an entity without
     * touching local storage.
     */
    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi,
    ): DataEntity = when (data) {
        is DtoContract -> {
            DataOneEntity(data.contract, null)
        }

        else -> {
            DataEntity(
                "Format not supported",
            )
        }
    }

    /**
     * Any dtoType other than DTO_ONE never reaches the network and fails as a GenericError.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<DtoApi> = when (entityRequest.dtoType) {
        DtoType.DTO_ONE -> executeRequestOne(entityRequest)
        else -> ApiResponse.Error.GenericError(
            null,
            "Not available",
        )
    }

    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoContract> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        // Perform a GET request using Ktor
        return try {
            // The URL comes from the entity request through RemoteClientExecuteRequestClosure2x1.
            val response = client.request {
                // Builds the request URL from the entity request
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }
            ApiResponse.Success(response.body<DtoContract>())
        } catch (responseException: ClientRequestException) {
            val response = responseException.response
            val statusCode = response.status.value
            val webServiceException = response.body<String?>()

            ApiResponse.Error.HttpError(
                code = statusCode,
                errorBody = webServiceException,
                errorMessage = "Status Code: ${response.status.value} - API Key Missing",
            )
        } catch (start: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = start.response.status.value,
                errorBody = start.cause?.message ?: "",
                errorMessage = start.message,
            )
        } catch (throwable: SerializationException) {
            ApiResponse.Error.SerializationError(
                null,
                errorMessage = throwable.message,
            )
        } catch (throwable: Exception) {
            // isNetworkError splits connectivity failures from everything else, which lets
            // remoteError give no message for them.
            if (throwable.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(
                    null,
                    errorMessage = throwable.message,
                )
            } else {
                ApiResponse.Error.GenericError(
                    null,
                    errorMessage = throwable.message,
                )
            }
        }
    }

    /**
     * For example, getContract(42) requests "/api/contracts/42" with the three with[] params and
     * expires 3600.
     */
    suspend fun getContract(
        contractId: Int,
        expires: Long = 3600,
    ): DataEntity = execute(
        RequestEntity(
            expires = expires,
            method = HttpMethod.Get,
            endPoint = "$END_POINT/$contractId",
            params = listParams,
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.CONTRACT,
        ),
    )
}
