/*
 * Sends a single reminder update to the reminders API and turns the reply into a DataEntity
 * without keeping a local copy. updateReminder builds a POST request whose endpoint carries the
 * reminder id and hands it to the inherited executeNoCache. The overridden BaseManager hooks do
 * the rest: executeRequest performs the call and maps failures to ApiResponse errors, and
 * remoteSuccessNoCache wraps a returned DtoReminder. No reminder is cached or read locally.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.model.db.reminder.Reminder
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.reminder.DtoReminder
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpMethod

/**
 * Manager used to update the reminders
 */
class ReminderManager : BaseManager() {

    companion object {
        const val END_POINT: String = "/api/reminders"
    }

    /**
     * Only a single reminder is sent; any other dto type fails with "Not available".
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> =
        when (entityRequest.dtoType) {
            DtoType.DTO_ONE -> try {
                ApiResponse.Success(DataInjector.Network.remoteClient.executeRequest<DtoReminder>(entityRequest))
            } catch (e: ClientRequestException) {
                // Any ClientRequestException becomes an HttpError carrying the status value and
                // raw body, so a 404 reply gives code 404.
                ApiResponse.Error.HttpError(code = e.response.status.value, errorBody = e.response.body<String?>(), errorMessage = "Status Code: ${e.response.status.value} - API Key Missing")
            } catch (e: Exception) {
                // Other failures are split by isNetworkError, so a connectivity problem can be
                // told apart from any other exception.
                if (e.isNetworkError()) ApiResponse.Error.NoNetworkError(errorMessage = e.message)
                else ApiResponse.Error.GenericError(errorMessage = e.message)
            }

            else -> ApiResponse.Error.GenericError(null, "Not available")
        }

    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        // With no else branch, this when must cover every Error subtype; a no-network error yields
        // null instead of a message.
        return when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
        }
    }

    /**
     * Every dto type falls to the else branch, so no local reminders are ever returned.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity =
        when (entityRequest.dtoType) {
            // All Possible entity => case not yet available
            else -> DataEntity("Format not supported")
        }

    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        // Nothing is stored for any payload, which keeps reminders out of the cache.
        when (data) {
            is DtoReminder -> return

            else -> Unit
        }

    }

    /**
     * Only a DtoReminder is unwrapped, into a DataOneEntity holding its reminder.
     */
    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity =
        if (data is DtoReminder) DataOneEntity(data.reminder, null) else DataEntity("Format not supported")


    suspend fun updateReminder(reminder: Reminder) : DataEntity {
        // A reminder with id 7 is posted to "/api/reminders/7"; DTO_ONE makes executeRequest
        // decode the reply as a DtoReminder.
        val entityRequest = RequestEntity(
            method = HttpMethod.Post,
            endPoint = "$END_POINT/${reminder.id}",
            body = reminder.createJsonReminder(),
            params = emptyList(),
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.REMINDER
        )
        return executeNoCache(entityRequest)
    }
}
