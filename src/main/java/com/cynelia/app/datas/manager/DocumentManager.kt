/*
 * Handles document requests against the documents endpoint. Only single-document requests are
 * sent, through the shared Ktor client, and each outcome becomes a success or a typed ApiResponse
 * error. A success is turned into a DataOneEntity holding a Document, and nothing is cached or
 * read back locally. deleteDocument builds a DELETE request and passes it to the inherited
 * executeNoCache.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.document.Document
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.document.DtoDocument
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

class DocumentManager : BaseManager() {

    companion object {
        const val END_POINT = "/api/documents"
    }

    /**
     * Only DTO_ONE requests reach the network; any other dtoType returns a GenericError at once.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        return when (entityRequest.dtoType) {
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
            else -> ApiResponse.Error.GenericError(null, "Not available")
        }
    }

    /**
     * The catch order matters: ClientRequestException and HttpExceptions must come before the
     * final Exception, or they would be reported as generic or network errors.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoDocument> {
        val remoteClient: RemoteClient = DataInjector.Network.remoteClient
        println("sync executeRequest: $entityRequest")
        val client: HttpClient = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            // Fills the request URL from the entity request
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            // The call sends the request, and body<DtoDocument>() decodes the reply; a decode
            // failure lands in the SerializationException branch.
            val response = HttpStatement(builder, client).execute()
            ApiResponse.Success(response.body<DtoDocument>())
        } catch (e: ClientRequestException) {
            // For a 4xx reply, the status code and raw body text are kept, and the fixed message
            // is used whatever the actual status.
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body<String?>(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.cause?.message ?: "",
                e.message
            )
        } catch (e: SerializationException) {
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            // isNetworkError separates connectivity failures from other unexpected exceptions, so
            // callers can tell "offline" from a generic failure.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        // A NoNetworkError gives null, so no error text is passed on for it; every other subtype
        // passes its errorMessage through.
        return when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
        }
    }

    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        // The when has only an else branch, so every request gets the "Format not supported"
        // entity and no local data is read.
        return when (entityRequest.dtoType) {
            else -> DataEntity("Format not supported")
        }
    }

    /**
     * Left empty, so a remote success stores nothing.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) { }

    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        // A missing id becomes -1; for example, a reply with id null and error "x" gives
        // Document(-1, "x", error_description).
        return if (data is DtoDocument) {
            DataOneEntity(
                Document(
                    data.id ?: -1,
                    data.error,
                    data.error_description
                ),
                null
            )
        } else {
            DataEntity("Format not supported")
        }
    }

    suspend fun deleteDocument(documentId: Int): DataEntity {
        // With documentId 42, the endpoint is "/api/documents/42", and the reply is read as one
        // document.
        return executeNoCache(
            entityRequest = RequestEntity(
                method = HttpMethod.Delete,
                endPoint = "$END_POINT/$documentId",
                params = emptyList(),
                nameSpace = EntityNameSpace.DOCUMENT,
                dtoType = DtoType.DTO_ONE
            )
        )
    }
}
