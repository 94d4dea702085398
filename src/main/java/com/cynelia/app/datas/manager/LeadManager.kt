package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.lead.DtoLead
import com.cynelia.app.datas.model.dto.lead.DtoLeadCount
import com.cynelia.app.datas.model.dto.lead.DtoLeads
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase
import com.cynelia.app.useCases.leads.GetLeadListUseCase
import com.cynelia.app.useCases.leads.GetLeadNullableByIdUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

/**
 * Lead-specific hooks for BaseManager. The overrides choose, by the request's dtoType, how to
 * fetch, store, rebuild and report lead data. The public methods build RequestEntity values and
 * pass them to execute or executeNoCache.
 */
@Suppress("TooManyFunctions")
class LeadManager : BaseManager() {

    /**
     * Default query parameter that asks the API for every lead relation. getLeads puts it first
     * unless the caller already sends a "with[]" entry. getLead and addOrUpdateLead send it
     * unchanged.
     */
    private val listParams = listOf(
        "with[]" to "all",
    )
    /**
     * END_POINT serves the read calls (count, list, one lead, search). END_POINT_EDITION serves
     * creating and updating a single lead.
     */
    companion object Companion {
        const val END_POINT = "/api/leads"
        const val END_POINT_EDITION = "/api/lead"
    }
    /**
     * These use cases are only read from. getLocalEntities uses them to rebuild results, and
     * saveCounters uses one to fetch the current counter row before it changes the lead fields.
     */
    private val getHomeCountersByScopeUseCase = GetHomeCountersByScopeUseCase()
    private val getLeadListUseCase = GetLeadListUseCase()
    private val getLeadNullableByIdUseCase = GetLeadNullableByIdUseCase()
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    /**
     * Builds the result from locally held data, picked by dtoType. For count and list, the given
     * totalItems and error are passed through unchanged. For a single lead, the given error is
     * dropped.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity =
        when (entityRequest.dtoType) {
            // The counters are looked up by the request's scope, the same key saveCounters writes
            // under.
            DtoType.DTO_COUNT -> {
                DataOneEntity(
                    getHomeCountersByScopeUseCase(entityRequest.scope),
                    error
                )
            }
            // The list use case gets the whole request, so any filtering comes from the request
            // itself. The total comes from the caller, not from the size of the list.
            DtoType.DTO_LIST -> {
                DataListEntity(
                    getLeadListUseCase(entityRequest),
                    totalItems,
                    error
                )
            }
            DtoType.DTO_ONE -> {
                val lead = getLeadNullableByIdUseCase(entityRequest.entityId)
                // A missing lead becomes an error-only DataEntity carrying the localized "not
                // found" label. A found lead always gets a null error, even if an error was passed
                // in.
                if (lead == null) {
                    DataEntity(
                        getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_leads)
                    )
                }
                else
                    DataOneEntity(
                        lead,
                        null
                    )
            }
        }

    /**
     * Turns a failed ApiResponse into its message. Each branch returns the error's own message,
     * except no network, which returns null instead of the message it carries.
     */
    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error
    ): String? =
        when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
        }

    /**
     * Saves a successful response by its concrete DTO type. Counts go to the home counters for the
     * scope, and leads go to the leads storage. Any other DtoApi subtype matches no branch and is
     * not stored.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        when (data) {
            is DtoLeadCount -> saveCounters(entityRequest.scope, data)
            is DtoLeads -> {
                Injector.Storage.userStorage.provideLeadsLocalStorage().saveLeads(data.leads)
            }
            is DtoLead -> {
                Injector.Storage.userStorage.provideLeadsLocalStorage().saveLead(data.lead)
            }
        }
    }

    /**
     * Wraps the response directly, without touching local storage. A DtoLeadCount, or any other
     * type, falls to the else branch and comes back as an error-only entity.
     */
    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi
    ) = when (data) {
        is DtoLead -> {
            DataOneEntity(
                data.lead,
                null
            )
        }
        is DtoLeads -> {
            DataListEntity(
                data.leads,
                data.totalItems,
                null
            )
        }
        else -> DataEntity("Format not supported")
    }

    /**
     * The when covers every DtoType, so adding a new type makes this stop compiling until a branch
     * is added.
     */
    override suspend fun executeRequest(
        entityRequest: RequestEntity
    ): ApiResponse<out DtoApi> {
        return when(entityRequest.dtoType) {
            DtoType.DTO_COUNT -> executeRequestCount(entityRequest)
            DtoType.DTO_LIST -> executeRequestList(entityRequest)
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
        }
    }

    /**
     * Maps each kind of failure to an ApiResponse.Error. The catch order matters:
     * ClientRequestException and HttpExceptions must come before the final Exception branch, or
     * they would be handled as generic errors. For a ClientRequestException, the HTTP status and
     * response body are kept, and the message is a fixed text with only the status code filled in.
     */
    private suspend fun executeRequestCount(
        entityRequest: RequestEntity
    ): ApiResponse<DtoLeadCount> = try {
        ApiResponse.Success(DataInjector.Network.remoteClient.executeRequest<DtoLeadCount>(entityRequest))
    } catch(e: ClientRequestException) {
        ApiResponse.Error.HttpError(
            e.response.status.value,
            e.response.body(),
            "Status Code: ${e.response.status.value} - API Key Missing"
        )
    } catch (e: HttpExceptions) {
        // The cause's message is the detail, or an empty string when there is no cause.
        ApiResponse.Error.HttpError(
            e.response.status.value,
            e.cause?.message ?: "",
            e.message
        )
    } catch (e: SerializationException) {
        // Handle serialization error
        ApiResponse.Error.SerializationError(
            null,
            e.message
        )
    } catch (e: Exception) {
        // Handle generic exceptions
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

    /**
     * Same failure mapping as executeRequestCount, decoding the body as a single lead.
     */
    private suspend fun executeRequestOne(
        entityRequest: RequestEntity
    ): ApiResponse<DtoLead> = try {
        ApiResponse.Success(DataInjector.Network.remoteClient.executeRequest<DtoLead>(entityRequest))
    } catch(e: ClientRequestException) {
        ApiResponse.Error.HttpError(
            e.response.status.value,
            e.response.body(),
            "Status Code: ${e.response.status.value} - API Key Missing"
        )
    } catch (e: HttpExceptions) {
        ApiResponse.Error.HttpError(
            e.response.status.value,
            e.cause?.message ?: "",
            e.message
        )
    } catch (e: SerializationException) {
        // Handle serialization error
        ApiResponse.Error.SerializationError(
            null,
            e.message
        )
    } catch (e: Exception) {
        // Handle generic exceptions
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

    /**
     * Same failure mapping as executeRequestCount, decoding the body as a page of leads.
     */
    private suspend fun executeRequestList(
        entityRequest: RequestEntity
    ): ApiResponse<DtoLeads> = try {
        ApiResponse.Success(DataInjector.Network.remoteClient.executeRequest<DtoLeads>(entityRequest))
    } catch(e: ClientRequestException) {
        ApiResponse.Error.HttpError(
            e.response.status.value,
            e.response.body(),
            "Status Code: ${e.response.status.value} - API Key Missing"
        )
    } catch (e: HttpExceptions) {
        ApiResponse.Error.HttpError(
            e.response.status.value,
            e.cause?.message ?: "",
            e.message
        )
    } catch (e: SerializationException) {
        // Handle serialization error
        ApiResponse.Error.SerializationError(
            null,
            e.message
        )
    } catch (e: Exception) {
        // Handle generic exceptions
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

    /**
     * An empty scope returns without saving anything. Otherwise the current counters for the scope
     * are copied with only the lead fields replaced, so the row's other counters stay as they
     * were. For example, totalItems 42, totalLeadToAffect null and totalLeadPending 5 are stored
     * as 42, 0 and 5.
     */
    private fun saveCounters(scope: String, data: DtoLeadCount) {
        if (scope.isEmpty()) return
        val dbHomeCounter = getHomeCountersByScopeUseCase(scope).copy(
            // register scope result
            leadTotalItems = data.totalItems.toInt(),
            leadToAffect = data.totalLeadToAffect ?: 0,
            leadPending = data.totalLeadPending ?: 0
        )
        Injector.Storage.userStorage.provideHomeCountersLocalStorage().updateHomeCountersLead(
            homeCounters = HomeLocal.toDbHomeCounters(dbHomeCounter)
        )
    }

    /**
     * The scope label is both the query key and the storage scope. For example, ("agency", 3)
     * sends agency=3 to /api/leads/count and later saves the counters under "agency". No expires
     * is given, so RequestEntity's default applies.
     */
    suspend fun getHomeCounter(scopeLabel: String, scopeValue: Int) = execute(
        entityRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/count",
            dtoType = DtoType.DTO_COUNT,
            nameSpace = EntityNameSpace.HOME,
            scope = scopeLabel,
            params = listOf(scopeLabel to "$scopeValue")
        )
    )

    /**
     * When customParams is [("status","open")], the request sends [("with[]","all"),
     * ("status","open")]. When customParams is [("with[]","owner")], it is sent as is. Only the
     * key is checked, so a caller-supplied "with[]" with any value replaces the default.
     */
    suspend fun getLeads(customParams:  List<Pair<String, String>>, expires: Long = 3600, saveOrIgnore: Boolean = false): DataEntity {
        // Custom params that already request relations replace the default ones
        val listParameters =
            if (customParams.find { it.first == "with[]" } != null)
                customParams.toMutableList()
            else (listParams + customParams).toMutableList()
        return execute(
            RequestEntity(
                endPoint = END_POINT,
                method = HttpMethod.Get,
                expires = expires,
                dtoType = DtoType.DTO_LIST,
                nameSpace = EntityNameSpace.LEAD,
                params = listParameters.toList(),
                saveOrIgnore = saveOrIgnore
            )
        )
    }

    /**
     * Fetches one lead at /api/leads/{id} with all relations. The result is cached as a DTO_ONE
     * entity under the LEAD namespace.
     */
    suspend fun getLead(leadId: Int, expires: Long = 3600) = execute(
        RequestEntity(
            endPoint = "$END_POINT/$leadId",
            method = HttpMethod.Get,
            expires = expires,
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.LEAD,
            params = listParams
        )
    )

    /**
     * POSTs the id list as a JSON body to /api/leads/search. The reply is not stored and reaches
     * the caller through remoteSuccessNoCache as a list entity.
     */
    suspend fun cleanLeads(leadIds: List<Int>) =
        executeNoCache(
            RequestEntity(
                endPoint = "$END_POINT/search",
                dtoType = DtoType.DTO_LIST,
                method = HttpMethod.Post,
                nameSpace = EntityNameSpace.LEAD,
                body = leadIds.createCleanJson()
            )
        )

    /**
     * An id of -1 creates a lead by POSTing to /api/lead. Any other id updates, for example id 57
     * posts to /api/lead/57. The saved lead is returned without caching, as a DataOneEntity.
     */
    suspend fun addOrUpdateLead(lead: Lead): DataEntity =
        executeNoCache(
            RequestEntity(
                endPoint = if (lead.id == -1) END_POINT_EDITION
                else "$END_POINT_EDITION/${lead.id}",
                body = lead.createJsonUpdateLead(),
                method = HttpMethod.Post,
                dtoType = DtoType.DTO_ONE,
                nameSpace = EntityNameSpace.LEAD,
                params = listParams,
            )
        )
}
