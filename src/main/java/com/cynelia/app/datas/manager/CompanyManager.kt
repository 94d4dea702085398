/*
 * Serves company data, either the full list or one company, through the inherited execute call
 * that getCompany and getCompanies feed with a GET RequestEntity. The request's dtoType picks the
 * branch everywhere: DTO_LIST goes to the list fetch and the list read, DTO_ONE to the single
 * fetch and the by-id read. executeRequest gets a DtoCompanies or DtoCompany from Ktor and turns
 * each exception into an ApiResponse.Error. remoteSuccess writes the result to company local
 * storage, remoteError turns an error into a message, and getLocalEntities reads companies back
 * through use cases.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.company.DtoCompanies
import com.cynelia.app.datas.model.dto.company.DtoCompany
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.company.GetCompaniesUseCase
import com.cynelia.app.useCases.company.GetCompanyByIdUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

class CompanyManager : BaseManager() {

    /**
     * Use cases are created once per manager and reused on every call.
     */
    private val getCompaniesUseCase = GetCompaniesUseCase()
    private val getCompanyByIdUseCase = GetCompanyByIdUseCase()

    /**
     * Gives the localized text used when a single company is not found locally.
     */
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    /**
     * The caller's error is kept only on the list result; the single-company path drops it,
     * passing null when found and the dictionary label when not.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {

        return when (entityRequest.dtoType){

            DtoType.DTO_LIST -> {

                // Whatever the use case returns is wrapped as is, with no filtering, so an empty
                // list still gives a DataListEntity.
                val companies = getCompaniesUseCase()

                DataListEntity(
                    companies,
                    error = error
                )

            }

            DtoType.DTO_ONE -> {

                // A null result means the id is not in local storage and leads to the not-found
                // branch below.
                val company = getCompanyByIdUseCase(entityRequest.entityId)

                if (company == null) {
                    DataEntity(
                        getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_agencies)
                    )
                }
                else{
                    DataOneEntity(
                        company,
                        null,
                    )
                }
            }

            else -> {
                // Any dtoType other than DTO_LIST or DTO_ONE ends here with a fixed message and
                // reads nothing.
                DataEntity(
                    "Format not supported",
                )
            }
        }

    }

    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error
    ): String? {

        // The when has no else branch, so a new ApiResponse.Error subtype needs a branch here;
        // NoNetworkError gives null, so no message comes out, and the other three pass
        // errorMessage through unchanged.
        return when (error) {
            is ApiResponse.Error.GenericError -> {
                error.errorMessage
            }
            is ApiResponse.Error.HttpError -> {
                error.errorMessage
            }
            is ApiResponse.Error.SerializationError -> {
                error.errorMessage
            }
            is ApiResponse.Error.NoNetworkError -> {
                null
            }
        }

    }

    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {


        // Only the two company DTOs are saved; any other DtoApi falls through and nothing is
        // stored.
        when (data){
            is DtoCompanies -> {
                Injector.Storage.userStorage.provideCompanyLocalStorage().saveCompanies(
                    listCompanies = data.companies,
                )
            }
            is DtoCompany -> {
                Injector.Storage.userStorage.provideCompanyLocalStorage().saveCompany(
                    company = data.company,
                )
            }
        }

    }

    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi
    ): DataEntity {

        // Every payload gives the same "Format not supported" entity, whatever its type.
        when (data){
            else -> {
                return DataEntity(
                    "Format not supported",
                )
            }
        }

    }

    override suspend fun executeRequest(
        entityRequest: RequestEntity
    ): ApiResponse<out DtoApi> {

        // Unsupported dtoTypes get a GenericError without any network call.
        when (entityRequest.dtoType){
            DtoType.DTO_LIST -> {
                return executeRequestList(entityRequest)
            }

            DtoType.DTO_ONE -> {
                return executeRequestOne(entityRequest)
            }
            else -> {
                return ApiResponse.Error.GenericError(
                    null,
                    "Not available"
                )
            }
        }

    }

    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoCompanies> {

        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: ${entityRequest}")
        val client = remoteClient.ktorClient
        // The catch clauses run from most specific to most general, so moving the Exception clause
        // up would hide the HTTP and serialization cases.
        return try {
            // Builds the request URL from the entity request
            val builder = HttpRequestBuilder()
            // The URL comes from RemoteClientExecuteRequestClosure2x1, given this builder and the
            // request.
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))

            // Execution of the call
            val response = HttpStatement(builder, client).execute()
            // The JSON is decoded into DtoCompanies here; a body that doesn't match throws
            // SerializationException and is caught below.
            val typedResponse = response.body<DtoCompanies>()
            ApiResponse.Success(typedResponse)

        } catch (e: ClientRequestException) {

            // Ktor throws ClientRequestException for 4xx responses; for a 404 this keeps code 404
            // and the raw response body text, with the fixed message text shown.
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing",
            )


        } catch (e: HttpExceptions) {
            // The cause's message becomes the body field, or an empty string if there is no cause.
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message.orEmpty(),
                e.message
            )
        } catch (e: SerializationException) {

            ApiResponse.Error.SerializationError(
                null,
                e.message
            )
        } catch (e: Exception) {
            // Handle network errors
            if (e.isNetworkError()) {
                // remoteError maps this case to a null message.
                ApiResponse.Error.NoNetworkError(
                    null,
                    e.message
                )
            } else {
                ApiResponse.Error.GenericError(
                    null,
                    e.message
                )
            }

        }
    }

    /**
     * Same flow as executeRequestList but decodes a DtoCompany; changes to error handling should
     * be made in both.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoCompany> {

        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: ${entityRequest}")
        val client = remoteClient.ktorClient
        return try {
            // Builds the request URL from the entity request
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))

            // Execution of the call
            val response = HttpStatement(builder, client).execute()
            val typedResponse = response.body<DtoCompany>()
            ApiResponse.Success(typedResponse)

        } catch (e: ClientRequestException) {

            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing",
            )


        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message.orEmpty(),
                e.message
            )
        } catch (e: SerializationException) {

            ApiResponse.Error.SerializationError(
                null,
                e.message
            )
        } catch (e: Exception) {
            // Handle network errors
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(
                    null,
                    e.message
                )
            } else {
                ApiResponse.Error.GenericError(
                    null,
                    e.message
                )
            }

        }
    }

    suspend fun getCompany(companyId: Int): DataEntity {

        // For companyId 42 this gives "/api/companies/42".
        val endpoint = END_POINT + "/" + companyId

        val request = RequestEntity(
            method = HttpMethod.Get,
            endPoint = endpoint,
            params = emptyList(),
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.COMPANY,
        )

        // DTO_ONE sends this request to executeRequestOne and, for local reads, to
        // getCompanyByIdUseCase.
        return execute(request)
    }

    suspend fun getCompanies(): DataEntity {

        val request = RequestEntity(
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = emptyList(),
            dtoType = DtoType.DTO_LIST,
            nameSpace = EntityNameSpace.COMPANY,
        )

        // DTO_LIST sends this request to executeRequestList and, for local reads, to
        // getCompaniesUseCase.
        return execute(request)
    }

    companion object {
        /**
         * Base path for both requests; the single-company path adds "/" and the id.
         */
        const val END_POINT = "/api/companies"
    }

}
