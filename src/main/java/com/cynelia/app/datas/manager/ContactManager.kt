/*
 * Implements the contact-specific hooks of BaseManager and the public calls that reach them. Each
 * public method builds a RequestEntity and passes it to the inherited execute or executeNoCache.
 * The request's dtoType then steers every hook: it picks which Ktor request function runs and
 * which DTO is decoded, and it picks how local data is read back through the use cases.
 * remoteSuccess stores decoded contacts or counters in local storage, and remoteSuccessNoCache
 * turns them straight into result entities. The use-case fields are created once per manager and
 * shared by the hooks.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.DtoEmpty
import com.cynelia.app.datas.model.dto.contact.DtoContact
import com.cynelia.app.datas.model.dto.contact.DtoContacts
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbContact
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.GetContactListUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.contact.GetFlowContactByIdUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException

class ContactManager : BaseManager() {
    /**
     * Repeated "with[]" keys, each asking the API to embed one relation. They are the fallback in
     * getContacts, and getContact and addOrUpdateContact always send them.
     */
    private val listParams: List<Pair<String, String>> = listOf("with[]" to "custom_tags",
        "with[]" to "city",
        "with[]" to "extranet_logs",
        "with[]" to "reminders")

    companion object{
        // The plural path serves lists, single reads, counts, search and updates of existing
        // contacts. The singular edition path is used only to create a contact whose id is -1.
        const val END_POINT = "/api/contacts"
        const val END_POINT_EDITION = "/api/contact"
    }
    private val getHomeCountersByScopeUseCase = GetHomeCountersByScopeUseCase()
    private val getContactListUseCase = GetContactListUseCase()
    private val getContactNullableByIdUseCase = GetContactNullableByIdUseCase()
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()


    /**
     * Rebuilds a result from local storage instead of the network. Only the list branch uses
     * totalItems. DTO_COUNT passes the given error through. DTO_ONE drops the given error when a
     * contact is found.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        return when (entityRequest.dtoType) {
            DtoType.DTO_COUNT -> DataOneEntity(
                getHomeCountersByScopeUseCase(entityRequest.scope),
                error
            )

            DtoType.DTO_ONE -> {
                val contact = getContactNullableByIdUseCase(entityRequest.entityId)
                if (contact == null){
                    // A missing contact gives an entity holding only the localized "not found"
                    // label, replacing any incoming error.
                    DataEntity(error = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_users))
                }else {
                    DataOneEntity(entity = contact, error = null)
                }
            }
            DtoType.DTO_LIST -> {
                val contacts = getContactListUseCase(entityRequest)
                DataListEntity(list = contacts, totalItems = totalItems, error = error)
            }
        }
    }

    /**
     * Turns a failed call into the message shown with the result. A missing network yields null,
     * so no message is reported in that case. Every other variant forwards its own errorMessage.
     */
    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        return when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
        }
    }

    /**
     * The `when` is a statement with no else branch, so any other DtoApi subtype is accepted and
     * nothing is stored. DtoEmpty is the count reply, which updates the home counters.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        when (data) {
            is DtoEmpty -> saveCounters(entityRequest.scope, data)
            is DtoContacts -> Injector.Storage.userStorage.provideContactLocalStorage().saveContacts(data.contacts)
            is DtoContact -> Injector.Storage.userStorage.provideContactLocalStorage().saveContact(data.contact)
        }
    }

    /**
     * Only list and single-contact replies can be returned without caching. A count reply
     * (DtoEmpty) or any other type becomes an error entity.
     */
    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        return when (data) {
            is DtoContacts -> DataListEntity(data.contacts, data.totalItems, null)
            is DtoContact -> DataOneEntity(data.contact, null)
            else -> DataEntity("Format not supported")
        }
    }


    /**
     * The dtoType decides which DTO the body is decoded into. A request whose endpoint returns a
     * different shape fails in that decoding step.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_COUNT -> executeRequestCount(entityRequest)
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
            DtoType.DTO_LIST -> executeRequestList(entityRequest)
        }
    }

    /**
     * The URL setup is delegated to RemoteClientExecuteRequestClosure2x1. The catch blocks run
     * from most to least specific. The final Exception catch must stay last, or it would swallow
     * the HTTP and serialization cases.
     */
    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoContacts> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        try {
            val httpResponse: HttpResponse =
                client.prepareRequest { url(RemoteClientExecuteRequestClosure2x1(this, entityRequest)) }.execute()

            // The body is decoded as DtoContacts and cast. A decoding failure lands in the
            // SerializationException branch.
            val response: DtoContacts = httpResponse.call.bodyNullable(typeInfo<DtoContacts>()) as DtoContacts
            return ApiResponse.Success(response)


        } catch (e: ClientRequestException) {
            // The arguments are the status code, the raw response body read as text, and a message
            // built from the status. For example, a 404 gives "Status Code: 404 - API Key
            // Missing".
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.call.bodyNullable(typeInfo<String?>()) as String?,
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (exceptions: HttpExceptions) {
            // When the exception has no cause, the detail becomes an empty string rather than
            // null.
            return ApiResponse.Error.HttpError(
                exceptions.response.status.value,
                exceptions.cause?.message ?: "",
                exceptions.message
            )
        } catch (e: SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            // Failures that isNetworkError recognizes become NoNetworkError, which remoteError
            // later reports as null. All others become GenericError.
            return if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }
    /**
     * Same flow and error mapping as executeRequestList, but the body is decoded as a single
     * DtoContact.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoContact> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        try {
            val httpResponse: HttpResponse =
                client.prepareRequest { url(RemoteClientExecuteRequestClosure2x1(this, entityRequest)) }.execute()

            val response: DtoContact = httpResponse.call.bodyNullable(typeInfo<DtoContact>()) as DtoContact
            return ApiResponse.Success(response)


        } catch (e: ClientRequestException) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.call.bodyNullable(typeInfo<String?>()) as String?,
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (exceptions: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                exceptions.response.status.value,
                exceptions.cause?.message ?: "",
                exceptions.message
            )
        } catch (e: SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            return if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }
    /**
     * Same flow and error mapping again, decoding DtoEmpty, whose totalItems carries the count.
     */
    private suspend fun executeRequestCount(entityRequest: RequestEntity): ApiResponse<DtoEmpty> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        try {
            val httpResponse: HttpResponse =
                client.prepareRequest { url(RemoteClientExecuteRequestClosure2x1(this, entityRequest)) }.execute()

            val response: DtoEmpty = httpResponse.call.bodyNullable(typeInfo<DtoEmpty>()) as DtoEmpty
            return ApiResponse.Success(response)


        } catch (e: ClientRequestException) {
            return ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.call.bodyNullable(typeInfo<String?>()) as String?,
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (exceptions: HttpExceptions) {
            return ApiResponse.Error.HttpError(
                exceptions.response.status.value,
                exceptions.cause?.message ?: "",
                exceptions.message
            )
        } catch (e: SerializationException) {
            return ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            return if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }

    /**
     * An empty scope means the request was not a counter request, so nothing is written. Otherwise
     * the current counters for the scope are read and copied, and only contactTotalItems changes.
     * For example, totalItems 42 sets contactTotalItems to 42 and keeps the other counters.
     */
    private fun saveCounters(scope: String, data: DtoEmpty) {
        if (scope.isEmpty()) {
            return
        }
        val count = getHomeCountersByScopeUseCase(scope)
        Injector.Storage.userStorage.provideHomeCountersLocalStorage()
            .updateHomeCountersContact(
                HomeLocal.toDbHomeCounters(count.copy(contactTotalItems = data.totalItems.toInt()))
            )
    }

    /**
     * scopeLabel serves both as the parameter name and as the request scope. For ("status", 3),
     * the params are [("status", "3")] and the scope is "status". saveCounters and the DTO_COUNT
     * branch of getLocalEntities then key on that same scope.
     */
    suspend fun getHomeCounter(scopeLabel: String, scopeValue: Int): DataEntity {
        return execute(
            RequestEntity(
                method = HttpMethod.Get, endPoint = "$END_POINT/count", params = listOf(
                    Pair(scopeLabel, scopeValue.toString()),
                ), dtoType = DtoType.DTO_COUNT, nameSpace = EntityNameSpace.HOME,
                scope = scopeLabel
            )
        )
    }

    /**
     * The default expires is 60 * 60 = 3600. It is passed unchanged in the RequestEntity.
     */
    suspend fun getContacts(
        customParams: List<Pair<String, String>>, expires: Long = 60 * 60
    ): DataEntity {
        // The default relations are only used when the caller requests none of its own
        val updateParams = if (customParams.firstOrNull { it.first == "with[]" } != null) {
            customParams.toMutableList()
        } else {
            listParams.toMutableList()
        }
        // When customParams has no "with[]" entry, the list is the four default relations followed
        // by the custom pairs. For example, [("page", "2")] gives the four "with[]" pairs and then
        // page=2.
        updateParams.addAll(customParams)

        return execute(
            RequestEntity(
                expires = expires,
                method = HttpMethod.Get,
                endPoint = END_POINT,
                params = updateParams.toList(),
                dtoType = DtoType.DTO_LIST,
                nameSpace = EntityNameSpace.CONTACT
            )
        )
    }

    /**
     * Reads one contact by id with the default relations. It uses DTO_ONE, so the reply is decoded
     * as DtoContact and saved with saveContact.
     */
    suspend fun getContact(
        contactId: Int
    ): DataEntity {
        return execute(
            RequestEntity(
                method = HttpMethod.Get,
                endPoint = "$END_POINT/$contactId",
                params = listParams,
                dtoType = DtoType.DTO_ONE,
                nameSpace = EntityNameSpace.CONTACT
            )
        )
    }

    /**
     * Observes the local database directly, with no network call. The flow emits null while no
     * contact with that id is stored. A new use case is created on each call.
     */
    fun getFlowDbContact(contactId: Int): Flow<DbContact?> {
        return GetFlowContactByIdUseCase().invoke(contactId)
    }

    /**
     * An id of -1 marks an unsaved contact, so it is posted to the edition path. Any other id is
     * posted to the contact's own path. The JSON comes from contact.buildJson.
     * remoteSuccessNoCache turns a DtoContact reply into a DataOneEntity.
     */
    suspend fun addOrUpdateContact(contact: Contact): DataEntity {
        return executeNoCache(
            RequestEntity(
                method = HttpMethod.Post,
                endPoint = if(contact.id == -1) END_POINT_EDITION else "$END_POINT/${contact.id}",
                params = listParams,
                body = contact.buildJson(),
                dtoType = DtoType.DTO_ONE,
                nameSpace = EntityNameSpace.CONTACT
            )
        )
    }

    /**
     * Posts the ids as a JSON body to the search path. No params are sent, so the default
     * relations are not requested. DTO_LIST makes the reply decode as DtoContacts, which becomes a
     * DataListEntity with its totalItems.
     */
    suspend fun cleanContact(
        contactIds: List<Int>
    ): DataEntity {
        return executeNoCache(
            RequestEntity(
                method = HttpMethod.Post,
                endPoint = "$END_POINT/search",
                body = contactIds.createCleanJson(),
                dtoType = DtoType.DTO_LIST,
                nameSpace = EntityNameSpace.CONTACT
            )
        )
    }

}
