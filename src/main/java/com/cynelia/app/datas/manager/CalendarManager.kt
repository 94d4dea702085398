/*
 * Fetches, caches and posts calendars by describing each call as a RequestEntity and passing it to
 * the inherited execute or executeNoCache. The request's dtoType picks the shape: executeRequest
 * sends DTO_LIST to a decoder for DtoCalendars and DTO_ONE to one for DtoCalendar. remoteSuccess
 * saves whichever of those it receives into the user's calendar storage, remoteSuccessNoCache
 * wraps it in an entity without saving, and getLocalEntities rebuilds the same list or single
 * shape from local use cases. Request failures become ApiResponse.Error variants, which
 * remoteError reduces to a message, or to null for NoNetworkError.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.CalendarLocal
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.ApiResponse.Error
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.calendar.Calendar
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.calendar.DtoCalendar
import com.cynelia.app.datas.model.dto.calendar.DtoCalendars
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.createCleanJson
import com.cynelia.app.platforms.network.isNetworkError
import com.cynelia.app.useCases.calendar.GetCalendarEventByIdUseCase
import com.cynelia.app.useCases.calendar.GetCalendarEventsUseCase

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

/**
 * Implements the BaseManager hooks for the calendar namespace; every request it builds uses
 * EntityNameSpace.CALENDAR.
 */
class CalendarManager : BaseManager() {

    companion object {
        /**
         * Reads use this path, and a single calendar is read from END_POINT/{id}.
         */
        const val END_POINT = "/api/calendars"
        /**
         * Creates and updates post to this singular path, unlike the plural read path.
         */
        const val END_POINT_POST = "/api/calendar"
    }

    /**
     * Default query sent with reads; getCalendars uses it only when the caller supplies no
     * "with[]" pair of its own.
     */
    private val listParams: List<Pair<String, String>> = listOf(
        "with[]" to "all"
    )
    private val getCalendarEventsUseCase = GetCalendarEventsUseCase()
    private val getCalendarEventByIdUseCase = GetCalendarEventByIdUseCase()

    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        // Values other than DTO_LIST and DTO_ONE return an entity that carries only an error
        // message.
        return when (entityRequest.dtoType) {
            // Each stored event from the use case is converted with CalendarLocal.toCalendar, and
            // the error passed in is kept so callers can show cached data alongside a failure.
            DtoType.DTO_LIST -> DataListEntity(
                getCalendarEventsUseCase(entityRequest).map { CalendarLocal.toCalendar(it) },
                error = error
            )
            // The lookup uses entityRequest.entityId, so a DTO_ONE request must carry the
            // calendar's id.
            DtoType.DTO_ONE -> DataOneEntity(getCalendarEventByIdUseCase(entityRequest.entityId), error)
            else -> DataEntity(error = "Format not supported")
        }
    }

    override suspend fun remoteError(entityRequest: RequestEntity, error: Error): String? {
        // NoNetworkError yields null rather than a message, so an offline failure is kept apart
        // from the other errors.
        return when (error) {
            is Error.HttpError -> error.errorMessage
            is Error.GenericError -> error.errorMessage
            is Error.SerializationError -> error.errorMessage
            is Error.NoNetworkError -> null
        }
    }

    /**
     * The runtime type of data, not dtoType, decides what is saved; any other DtoApi is ignored.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        if (data is DtoCalendars) {
            Injector.Storage.getUserStorage().provideCalendarsLocalStorage()
                .saveCalendars(data.calendars)
        } else if (data is DtoCalendar) {
            Injector.Storage.getUserStorage().provideCalendarsLocalStorage()
                .saveCalendar(data.calendar)
        }
    }

    /**
     * Same type split as remoteSuccess, but the result is returned to the caller instead of being
     * stored; the list variant keeps the server's totalItems.
     */
    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        return if (data is DtoCalendars) {
            DataListEntity(
                data.calendars,
                data.totalItems,
                null
            )
        } else if (data is DtoCalendar) {
            DataOneEntity(data.calendar, null)
        } else {
            DataEntity(error = "Format not supported")
        }
    }

    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_LIST -> executeRequestList(entityRequest)
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
            else -> {
                // Any other dtoType is rejected before a network call is made.
                ApiResponse.Error.GenericError(null, "Not available")
            }
        }
    }

    // execute request for real
    private suspend fun executeRequestList(entityRequest: RequestEntity): ApiResponse<DtoCalendars> {
        // Catch clauses are tried in order, so the specific exceptions must stay above the final
        // Exception clause or they would all turn into GenericError.
        return try {
            val client = DataInjector.Network.remoteClient

            // Writes each request to standard output.
            println("sync executeRequest: $entityRequest")

            val response = client.ktorClient.request {
                // The URL is produced by RemoteClientExecuteRequestClosure2x1 from the request
                // builder and entityRequest.
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }

            // The body is decoded as a calendar list; a decoding failure that surfaces as a
            // SerializationException falls into the SerializationError branch below.
            ApiResponse.Success(response.body<DtoCalendars>())
        } catch (e: ClientRequestException) {
            // Handle 4xx errors (Client errors)
            Error.HttpError(
                e.response.status.value,
                e.response.call.body(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // Handle HTTP exceptions
            Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (e: SerializationException) {
            // Handle JSON serialization errors
            Error.SerializationError(
                null,
                e.message
            )
        } catch (e: Exception) {
            // Handle other errors (e.g., network issues)
            val message = e.message
            // Check if the error is related to network connectivity
            if (e.isNetworkError()) {
                // This variant is the one remoteError turns into a null message.
                Error.NoNetworkError(null, message)
            } else {
                Error.GenericError(null, message)
            }
        }
    }


    // execute request for real
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoCalendar> {
        // Same flow as executeRequestList, but it decodes a single DtoCalendar.
        return try {
            val client = DataInjector.Network.remoteClient

            println("sync executeRequest: $entityRequest")

            val response = client.ktorClient.request {
                url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
            }

            // The body is decoded as one calendar.
            ApiResponse.Success(response.body<DtoCalendar>())
        } catch (e: ClientRequestException) {
            // Handle 4xx errors (Client errors)
            Error.HttpError(
                e.response.status.value,
                e.response.call.body(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // Handle HTTP exceptions
            Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (e: SerializationException) {
            // Handle JSON serialization errors
            Error.SerializationError(
                null,
                e.message
            )
        } catch (e: Exception) {
            // Handle other errors (e.g., network issues)
            val message = e.message
            // Check if the error is related to network connectivity
            if (e.isNetworkError()) {
                // Network failures take the NoNetworkError path, as in the list variant.
                Error.NoNetworkError(null, message)
            } else {
                Error.GenericError(null, message)
            }
        }
    }

    /**
     * The default expires is 3600 times 1, which is 3600.
     */
    suspend fun getCalendars(
        customParams: List<Pair<String, String>>,
        expires: Long = 3600L.times(1)
    ): DataEntity {
        // Example: customParams = [("year", "2024")] has no "with[]", so params starts as
        // [("with[]", "all")] and, after the custom pairs are appended, becomes [("with[]",
        // "all"), ("year", "2024")].
        val params: MutableList<Pair<String, String>> = if (customParams.any { it.first == "with[]" }) {
            customParams.toMutableList()
        } else {
            listParams.toMutableList()
        }
        params.addAll(customParams)

        return execute(
            RequestEntity(
                expires = expires,
                method = HttpMethod.Get,
                endPoint = END_POINT,
                params = params.toList(),
                dtoType = DtoType.DTO_LIST,
                nameSpace = EntityNameSpace.CALENDAR
            )
        )
    }

    /**
     * Reads one calendar from END_POINT/{calendarId} with the default "with[]=all" query and no
     * explicit expires.
     */
    suspend fun getCalendar(calendarId: Int): DataEntity {
        return execute(
            RequestEntity(
                method = HttpMethod.Get,
                endPoint = "$END_POINT/$calendarId",
                params = listParams,
                dtoType = DtoType.DTO_ONE,
                nameSpace = EntityNameSpace.CALENDAR
            )
        )
    }

    /**
     * Sent with executeNoCache and DTO_ONE, so the reply is decoded as a single DtoCalendar.
     */
    suspend fun addOrUpdateCalendar(calendar: Calendar): DataEntity {
        return executeNoCache(
            RequestEntity(
                method = HttpMethod.Post,
                endPoint = if (calendar.id == -1) END_POINT_POST else "$END_POINT_POST/${calendar.id}",
                body = calendar.buildJson(),
                dtoType = DtoType.DTO_ONE,
                nameSpace = EntityNameSpace.CALENDAR
            )
        )
    }

    /**
     * Posts the ids to END_POINT/search; DTO_LIST makes executeRequest decode the reply as
     * DtoCalendars, which remoteSuccessNoCache wraps in a list entity.
     */
    suspend fun cleanCalendar(calendarIds: List<Int>): DataEntity {
        return executeNoCache(
            RequestEntity(
                method = HttpMethod.Post,
                endPoint = "$END_POINT/search",
                body = calendarIds.createCleanJson(),
                dtoType = DtoType.DTO_LIST,
                nameSpace = EntityNameSpace.CALENDAR,
            )
        )
    }
}
