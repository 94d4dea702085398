/*
 * Fetches agency data over HTTP, stores it locally, and answers reads from that local store. The
 * public methods getHomeCounter, getAgencies, postFetchAgenciesByIds and getAgency each build a
 * RequestEntity and pass it to the inherited execute. executeRequest picks one of three fetchers
 * by dtoType. Each fetcher decodes the Ktor response into a typed DTO or turns a caught exception
 * into an ApiResponse.Error. remoteSuccess writes the decoded DTO to the agency store or the
 * home-counter store, and getLocalEntities reads back using the same dtoType. The scope string and
 * a "search" suffix on the endpoint link a request to its local read.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.agency.DtoAgencies
import com.cynelia.app.datas.model.dto.agency.DtoAgency
import com.cynelia.app.datas.model.dto.agency.DtoAgencyCount
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.createProductsByIdJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.agencies.GetAgenciesByIdsUseCase
import com.cynelia.app.useCases.agencies.GetAgenciesUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

class AgencyManager : BaseManager() {

    /**
     * Default query pair used by getAgency, and by getAgencies when the caller supplies no
     * "with[]" key.
     */
    private val listParams = listOf("with[]" to "all")
    /**
     * Serves the local DTO_COUNT read. saveCounters also uses it to load the current counters
     * before replacing the agency total.
     */
    private val getHomeCountersByScopeUseCase: GetHomeCountersByScopeUseCase = GetHomeCountersByScopeUseCase()
    private val getAgenciesUseCase = GetAgenciesUseCase()
    private val getAgencyByIdUseCase = GetAgencyNullableByIdUseCase()
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val getAgenciesByIdsUseCase = GetAgenciesByIdsUseCase()

    /**
     * Builds the local answer for a request, matching the dtoType that executeRequest fetched. The
     * error argument is passed into the result only for counts and search lists.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity = when (entityRequest.dtoType) {
        DtoType.DTO_COUNT -> DataOneEntity(
            entity = getHomeCountersByScopeUseCase.invoke(entityRequest.scope),
            error = error
        )
        // The "search" suffix is set only by postFetchAgenciesByIds, so those lists are resolved
        // from the requested ids and keep the passed error. Plain lists drop it and get null.
        DtoType.DTO_LIST ->
            if(entityRequest.endPoint.endsWith("search"))
                DataListEntity(getAgenciesByIdsUseCase.invoke(entityRequest), totalItems, error)
            else
                DataListEntity(getAgenciesUseCase.invoke(entityRequest), totalItems, null)
        // When no stored agency has this entityId, the result is a DataEntity carrying the
        // localized "couldn't find any agencies" label instead of a DataOneEntity.
        DtoType.DTO_ONE -> getAgencyByIdUseCase.invoke(entityRequest.entityId)?.let {
            DataOneEntity(entity = it, error = null)
        } ?: run {
            DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.we_couldnt_find_any_agencies))
        }
    }

    /**
     * The when has no else branch, so any new ApiResponse.Error subtype needs a branch here. A
     * network failure yields null, so no message is shown for being offline.
     */
    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error
    ): String? = when (error) {
        is ApiResponse.Error.HttpError -> error.errorMessage
        is ApiResponse.Error.GenericError -> error.errorMessage
        is ApiResponse.Error.NoNetworkError -> null
        is ApiResponse.Error.SerializationError -> error.errorMessage
    }

    /**
     * Persists only by runtime type. Any other DtoApi subtype reaches none of the branches and is
     * stored nowhere.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        if (data is DtoAgencyCount) {
            saveCounters(entityRequest.scope, data)
        } else if (data is DtoAgencies) {
            Injector.Storage.userStorage.provideAgencyLocalStorage()
                .saveAgencies(data.agencies)
        } else if (data is DtoAgency) {
            Injector.Storage.userStorage.provideAgencyLocalStorage()
                .saveAgency(data.agency)
        }
    }

    /**
     * Returns the same "Format not supported" DataEntity whatever the request or data.
     */
    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi
    ): DataEntity = DataEntity("Format not supported")

    /**
     * The when covers all three DtoType values, so each request type has exactly one fetcher.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_COUNT -> executeRequestCount(entityRequest)
            DtoType.DTO_LIST -> executeRequestList(entityRequest)
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
        }
    }

    /**
     * Same shape as executeRequestList and executeRequestOne. Only the DTO type decoded from the
     * body differs, so a change to error mapping must be made in all three.
     */
    private suspend fun executeRequestCount(entityRequest: RequestEntity): ApiResponse<DtoAgencyCount> {
        val remoteClient = DataInjector.Network.remoteClient
        // Prints every outgoing request to standard output.
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val value: DtoAgencyCount = client.request {
                // The URL is produced by RemoteClientExecuteRequestClosure2x1 from this request
                // builder and the RequestEntity.
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.body()
            ApiResponse.Success(value)
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // A missing cause gives an empty errorBody, not null.
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            // Raised when the body does not match DtoAgencyCount. No status code is available, so
            // code is null.
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            // This catch must stay last, or it would take exceptions meant for the handlers above.
            // Network failures become NoNetworkError, which remoteError turns into a null message.
            if (e.isNetworkError()) ApiResponse.Error.NoNetworkError(null, e.message)
            else ApiResponse.Error.GenericError(null, e.message)
        }
    }

    /**
     * Decodes DtoAgencies. Both the plain list and the search POST reach here because both use
     * DTO_LIST.
     */
    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoAgencies> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val value: DtoAgencies = client.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.body()
            ApiResponse.Success(value)
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) ApiResponse.Error.NoNetworkError(null, e.message)
            else ApiResponse.Error.GenericError(null, e.message)
        }
    }

    /**
     * Decodes a single DtoAgency for getAgency.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoAgency> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val value: DtoAgency = client.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }.body()
            ApiResponse.Success(value)
        } catch (e: ClientRequestException) {
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.response.body<String?>(),
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.cause?.message ?: "",
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            if (e.isNetworkError()) ApiResponse.Error.NoNetworkError(null, e.message)
            else ApiResponse.Error.GenericError(null, e.message)
        }
    }

    /**
     * Rewrites only the agency total in the home counters for one scope. It loads the current
     * counters, copies them with agencyTotalItems replaced, and writes them back.
     */
    private fun saveCounters(
        scope: String,
        data: DtoAgencyCount
    ) {
        // With an empty scope nothing is written. For example, a count request built with scope ""
        // is fetched but never cached.
        if(scope.isEmpty()) return
        val countersEntity = getHomeCountersByScopeUseCase.invoke(scope)

        Injector.Storage.userStorage.provideHomeCountersLocalStorage()
            .updateHomeCountersAgency(
                HomeLocal.toDbHomeCounters(
                    countersEntity.copy(agencyTotalItems = data.totalItems.toInt())
                )
            )
    }

    /**
     * For scopeLabel "region" and scopeValue 7, this requests "/api/agencies/count" with the query
     * pair ("region", "7"). It also uses "region" as the scope that saveCounters and the local
     * count read look up.
     */
    suspend fun getHomeCounter(
        scopeLabel: String,
        scopeValue: Int
    ): DataEntity = execute(
        RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/count",
            dtoType = DtoType.DTO_COUNT,
            scope = scopeLabel,
            params = listOf(scopeLabel to scopeValue.toString())
        )
    )

    /**
     * When customParams has no "with[]" key, the defaults come first. For example, [("page","2")]
     * becomes [("with[]","all"), ("page","2")]. expires is passed through unchanged, with a
     * default of 3600.
     */
    suspend fun getAgencies(
        customParams: List<Pair<String, String>>,
        expires: Long = 3600L
    ): DataEntity = execute(
        RequestEntity(
            expires = expires,
            method = HttpMethod.Get,
            endPoint = END_POINT,
            dtoType = DtoType.DTO_LIST,
            params = (if(customParams.find { it.first == "with[]"} != null)
                customParams.toMutableList()
            else listParams.toMutableList()).apply {
                addAll(customParams)
            }.toList(),
            nameSpace = EntityNameSpace.AGENCY
        )
    )
    /**
     * A POST to the agencies search endpoint whose path ends in "search". That suffix is what sends
     * local reads through getAgenciesByIdsUseCase.
     */
    suspend fun postFetchAgenciesByIds(agencyIds: List<Int>): DataEntity = execute(
        RequestEntity(
            endPoint = "$END_POINT/search",
            method = HttpMethod.Post,
            dtoType = DtoType.DTO_LIST,
            body = agencyIds.createProductsByIdJson(),
            nameSpace = EntityNameSpace.AGENCY
        )
    )

    /**
     * For agencyId 12, this requests "/api/agencies/12" with with[]=all and decodes a single
     * DtoAgency.
     */
    suspend fun getAgency(
        agencyId: Int
    ): DataEntity = execute(
        RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/$agencyId",
            dtoType = DtoType.DTO_ONE,
            params = listParams,
            nameSpace = EntityNameSpace.AGENCY
        )
    )


    companion object {
        // Base path for all four request builders. The count, search and single-agency paths
        // append to it.
        const val END_POINT = "/api/agencies"
    }
}
