/*
 * Loads user data for the app from a remote user API through Ktor and keeps a local copy in user,
 * app-user and home-counter storage. The public commands build a RequestEntity whose dtoType picks
 * the typed remote call in executeRequest and the local read in getLocalEntities. remoteSuccess
 * writes decoded DTOs into storage, and remoteSuccessNoCache turns them straight into entities
 * without writing anything. Count requests carry a scope label that links the remote count, the
 * saved counter row and the later local read.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.user.DtoUser
import com.cynelia.app.datas.model.dto.user.DtoUserCount
import com.cynelia.app.datas.model.dto.user.DtoUsers
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.extensions.createProductsByIdJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase
import com.cynelia.app.useCases.user.GetUserListUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUsersByIdsUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

/**
 * Implements the BaseManager hooks for users and adds the request-building commands. The use case
 * instances below are created once per manager and reused by every call.
 */
class UserManager : BaseManager() {

    /**
     * Default query parameter for list requests. getUsers puts it in front of the caller's
     * parameters only when they carry no "with[]" key of their own.
     */
    private val listParams = listOf("with[]" to "all")

    private val getHomeCountersByScopeUseCase = GetHomeCountersByScopeUseCase()
    private val getUserListUseCase = GetUserListUseCase()
    private val getUserNullableByIdUseCase = GetUserNullableByIdUseCase()
    private val getUsersByIdsUseCase = GetUsersByIdsUseCase()
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    companion object {
        // Base path for every request built here. For example, getUser(12) targets "/api/users/12"
        // and getHomeCounter targets "/api/users/count".
        const val END_POINT: String = "/api/users"
    }

    // SYNC MANAGER ============================================================================

    /**
     * Get entities from local database
     */
    override suspend fun getLocalEntities(entityRequest: RequestEntity, totalItems: Long, error: String?): DataEntity {

        // Picks the local source from the request's dtoType. The totalItems and error arguments
        // are passed into the returned entity unchanged.
        return when (entityRequest.dtoType) {
            DtoType.DTO_COUNT -> {
                // Get local counters
                val userCount = getHomeCountersByScopeUseCase(entityRequest.scope)
                // The counters are looked up by the request's scope, which getHomeCounter sets to
                // its scopeLabel.
                DataOneEntity(userCount, error)
            }
            DtoType.DTO_LIST -> {
                // Both postFetchUsersByIds and cleanUser target "/api/users/search", so both take
                // this branch. It reads only the users named by the request instead of the whole
                // list.
                if (entityRequest.endPoint.endsWith("search")) // In case of search only the requested users are loaded
                {
                    return DataListEntity(getUsersByIdsUseCase(entityRequest), totalItems, error)
                }

                // Get local user list
                val products = getUserListUseCase(entityRequest)
                DataListEntity(products, totalItems, error)
            }
            DtoType.DTO_ONE -> {
                // A missing user does not produce an exception. It yields a DataEntity built from
                // the dictionary label, and the error argument is not used in that branch.
                val entity = getUserNullableByIdUseCase(entityRequest.entityId)
                if (entity != null) {
                    DataOneEntity(entity, error)
                } else {
                    DataEntity(getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_users))
                }
            }
        }

    }

    /**
     * Get the remote error message
     */
    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        // Extract error message
        return when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null // Local error
        }
    }

    /**
     * Remote data, save in local database
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {

        // Saves decoded data by its runtime type. Counts go to the home counters, and user lists
        // or single users go to both user storage and app-user storage. A DtoApi of any other type
        // is not saved.
        when (data) {
            is DtoUserCount -> {
                // saveCounters writes nothing when the scope is empty.
                saveCounters(entityRequest.scope, data)
            }
            is DtoUsers -> {
                // Save users in local storage
                val userStorage = Injector.Storage.userStorage.provideUserLocalStorage()
                userStorage.saveUsers(data.users)

                // Save app users in local storage
                val appUserStorage = Injector.Storage.applicationStorage.provideAppUserLocalStorage()
                // The same users decoded from the response are also saved as app users, so the two
                // stores are filled together.
                appUserStorage.saveAppUsers(data.users)
            }
            is DtoUser -> {
                // Save user in local storage
                val userStorage = Injector.Storage.userStorage.provideUserLocalStorage()
                userStorage.saveUser(data.user)

                // Save app user in local storage
                val appUserStorage = Injector.Storage.applicationStorage.provideAppUserLocalStorage()
                appUserStorage.saveAppUser(data.user)
            }
        }

    }

    /**
     * Converts the response into an entity without writing to storage. A list keeps the server's
     * totalItems. Any other type, including DtoUserCount, becomes a DataEntity carrying the
     * "Format not supported" text.
     */
    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi) : DataEntity {

        // Convert remote data
        return when (data) {
            is DtoUsers -> {
                DataListEntity(data.users, data.totalItems, null)
            }
            is DtoUser -> {
                DataOneEntity(data.user, null)
            }
            else -> {
                DataEntity("Format not supported")
            }
        }

    }

    // ASYNC MANAGER REQUEST ===================================================================

    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<DtoApi> {

        // Routes the request to one of three typed calls. Each call decodes a different DTO but
        // returns it widened to ApiResponse<DtoApi>.
        return when(entityRequest.dtoType)
        {
            DtoType.DTO_COUNT -> {
                executeRequestCount(entityRequest)
            }
            DtoType.DTO_LIST -> {
                executeRequestList(entityRequest)
            }
            DtoType.DTO_ONE -> {
                executeRequestOne(entityRequest)
            }
        }

    }

    /**
     * Runs the request and decodes the body as DtoUserCount, turning every failure into an
     * ApiResponse error instead of throwing. The catch blocks go from specific to general; if
     * Exception came first, it would absorb every case below it.
     */
    private suspend fun executeRequestCount(entityRequest: RequestEntity): ApiResponse<DtoUserCount> {
        val remoteClient = DataInjector.Network.remoteClient
        // Prints the whole request entity to standard output on every call.
        println("sync executeRequest: $entityRequest")
        val ktor = remoteClient.ktorClient
        return try {
            // Remote request
            val builder = HttpRequestBuilder()
            // The URL comes from RemoteClientExecuteRequestClosure2x1, which receives both the
            // builder and the request entity.
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val statement = HttpStatement(builder, ktor)
            val response = statement.execute()
            // Success
            ApiResponse.Success(response.body<DtoUserCount>())
        } catch (e: ClientRequestException) {
            val response = e.response
            // Ktor raises ClientRequestException for 4xx responses when response validation is on.
            // A 401, for example, becomes HttpError(401, raw body text, "Status Code: 401 - API
            // Key Missing"), and every 4xx status gets the same wording.
            ApiResponse.Error.HttpError(response.status.value, response.body<String?>(), "Status Code: ${response.status.value} - API Key Missing")
        } catch (e: HttpExceptions) {
            // The cause's message falls back to "" when there is no cause.
            ApiResponse.Error.HttpError(e.response.status.value, e.cause?.message ?: "", e.message)
        } catch (e: SerializationException) {
            // Raised when the response body does not match the expected DTO shape.
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            // Network failures become NoNetworkError, which remoteError maps to a null message.
            // Any other failure becomes GenericError.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Works the same way as executeRequestCount, except that it decodes the body as DtoUsers.
     */
    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoUsers> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val ktor = remoteClient.ktorClient
        return try {
            // Remote request
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val statement = HttpStatement(builder, ktor)
            val response = statement.execute()
            // Success
            ApiResponse.Success(response.body<DtoUsers>())
        } catch (e: ClientRequestException) {
            val response = e.response
            ApiResponse.Error.HttpError(response.status.value, response.body<String?>(), "Status Code: ${response.status.value} - API Key Missing")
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

    /**
     * Works the same way as executeRequestCount, except that it decodes the body as DtoUser.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoUser> {
        val remoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val ktor = remoteClient.ktorClient
        return try {
            // Remote request
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val statement = HttpStatement(builder, ktor)
            val response = statement.execute()
            // Success
            ApiResponse.Success(response.body<DtoUser>())
        } catch (e: ClientRequestException) {
            val response = e.response
            ApiResponse.Error.HttpError(response.status.value, response.body<String?>(), "Status Code: ${response.status.value} - API Key Missing")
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


    // SYNC LOCAL QUERYS ======================================================================

    /**
     * Save user counters in local database
     */
    private fun saveCounters(scope: String, data:DtoUserCount) {
        // Without a scope, there is no counter row to update.
        if (scope.isEmpty()) {
            return
        }

        // Get current counters from local DB
        val countersLocal = getHomeCountersByScopeUseCase(scope)

        // Save counters in local database
        val countersUpdated = countersLocal.copy(userTotalItems = data.totalItems.toInt())
        val counters = Injector.Storage.userStorage.provideHomeCountersLocalStorage()
        counters.updateHomeCountersUser(HomeLocal.toDbHomeCounters(countersUpdated))
    }

    // REMOTE COMMANDS =========================================================================

    suspend fun getHomeCounter(scopeLabel: String, scopeValue: Int, params: List<Pair<String, String>>? = null): DataEntity {

        // The scope pair always comes first. For example, scopeLabel "team", scopeValue 5 and
        // params [("a","b")] give [("team","5"),("a","b")].
        val fullParams = mutableListOf(Pair(scopeLabel, scopeValue.toString()))
        params?.let { fullParams.addAll(it) }

        val httpRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/count",
            params = fullParams,
            nameSpace = EntityNameSpace.HOME,
            dtoType = DtoType.DTO_COUNT,
            scope = scopeLabel
        )

        return execute(httpRequest)
    }

    /**
     * By default, expires is 60*60 = 3600, which is passed to RequestEntity.expires.
     */
    suspend fun getUsers(customParams: List<Pair<String, String>>, expires: Long = 60*60): DataEntity {
        // Default params are only added when the custom ones have no "with[]"
        val fullParams = mutableListOf<Pair<String, String>>()
        // For example, [("page","2")] becomes [("with[]","all"),("page","2")], while
        // [("with[]","roles")] is sent as it is.
        if(customParams.firstOrNull { it.first == "with[]" } != null) {
            fullParams.addAll(customParams)
        } else {
            fullParams.addAll(listParams + customParams)
        }

        val httpRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = END_POINT,
            params = fullParams.toList(),
            nameSpace = EntityNameSpace.USER,
            expires = expires,
            dtoType = DtoType.DTO_LIST
        )

        return execute(httpRequest)
    }

    suspend fun postFetchUsersByIds(
        userIds: List<Int>
    ): DataEntity {
        // Sends the ids in a POST body built by createProductsByIdJson rather than as query
        // parameters. The "search" suffix routes the local read to getUsersByIdsUseCase.
        val httpRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/search",
            body = userIds.createProductsByIdJson(),
            nameSpace = EntityNameSpace.USER,
            dtoType = DtoType.DTO_LIST
        )
        return execute(httpRequest)
    }

    suspend fun getUser(userId: Int): DataEntity {

        // The id goes into the path, and no query parameters are sent. Locally, the user is looked
        // up through getUserNullableByIdUseCase.
        val httpRequest = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/$userId",
            params = emptyList(),
            nameSpace = EntityNameSpace.USER,
            dtoType = DtoType.DTO_ONE
        )

        return execute(httpRequest)
    }

    suspend fun registerFCM(userId: String, token: String): DataEntity {

        // The token is sent in a body built by User.buildJsonToken. The request goes through
        // executeNoCache rather than execute.
        val httpRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/$userId/register_fcm_token",
            body = User.buildJsonToken(token),
            nameSpace = EntityNameSpace.USER,
            dtoType = DtoType.DTO_ONE
        )

        return executeNoCache(httpRequest)
    }

    suspend fun unRegisterFCM(userId: String, token: String): DataEntity {

        // Mirrors registerFCM but targets the unregister path, with the same body builder and
        // executeNoCache.
        val httpRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/$userId/unregister_fcm_token",
            body = User.buildJsonToken(token),
            nameSpace = EntityNameSpace.USER,
            dtoType = DtoType.DTO_ONE
        )

        return executeNoCache(httpRequest)
    }

    suspend fun cleanUser(userIds: List<Int>) : DataEntity {

        // Uses the same search endpoint as postFetchUsersByIds but builds its body with
        // createCleanJson, and it runs through executeNoCache instead of execute.
        val httpRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/search",
            body = userIds.createCleanJson(),
            nameSpace = EntityNameSpace.USER,
            dtoType = DtoType.DTO_LIST
        )

        return executeNoCache(httpRequest)
    }

}
