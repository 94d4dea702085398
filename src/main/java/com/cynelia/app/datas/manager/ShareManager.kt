/*
 * Sends share requests to the server's share properties endpoint and turns the mail-shaped reply
 * into a Mail entity without storing anything locally. The public calls build a RequestEntity: a
 * GET with query pairs that fetches mail content, or a POST with a JSON body that sends an email
 * or a manual share. Each call passes its request to executeNoCache. The overrides here run the
 * Ktor request, map a DtoMail reply to a Mail, and pick the message to report for each kind of
 * error.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientExecuteRequestClosure2x1
import com.cynelia.app.datas.model.db.share.Mail
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.share.DtoMail
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.isNetworkError
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class ShareManager : BaseManager() {
    companion object {
        /**
         * Base path for every request here; all three public calls add "/properties" to it.
         */
        const val END_POINT = "/api/share"
    }

    /**
     * Shares are not stored locally, so no local entities are available.
     */
    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        // The when has only an else branch, so every dtoType gets the "Format not supported"
        // entity.
        return when (entityRequest.dtoType) {
            else -> DataEntity("Format not supported")
        }
    }

    /**
     * NoNetworkError gives null. Each other error kind passes on the errorMessage it carries.
     */
    override suspend fun remoteError(
        entityRequest: RequestEntity,
        error: ApiResponse.Error
    ): String? {
        // Extract error message from the API response
        return when (error) {
            is ApiResponse.Error.HttpError -> error.errorMessage
            is ApiResponse.Error.GenericError -> error.errorMessage
            is ApiResponse.Error.SerializationError -> error.errorMessage
            is ApiResponse.Error.NoNetworkError -> null
        }
    }

    /**
     * Handles successful remote response.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
        // no cache
    }

    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        // Only a DtoMail reply becomes a Mail. Any other DtoApi subtype gets the "Format not
        // supported" entity.
        return when (data) {
            is DtoMail -> {
                val entity = data.run {
                    Mail(
                        url = this.url,
                        body = this.body,
                        subject = this.subject
                    )
                }
                DataOneEntity(entity, null)
            }
            else -> DataEntity("Format not supported")
        }
    }

    /**
     * Executes the API request using Ktor.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        // Only DTO_ONE requests reach the network. Every other dtoType gets a GenericError without
        // any HTTP call.
        return when (entityRequest.dtoType) {
            DtoType.DTO_ONE -> executeRequestOne(entityRequest)
            else -> ApiResponse.Error.GenericError(null, "Not available")
        }
    }

    /**
     * Sets up the request on an HttpRequestBuilder, runs it on the shared Ktor client, and decodes
     * the reply as a DtoMail. Exceptions become ApiResponse errors. The catch blocks run from
     * specific to general, and the plain Exception block is last, so the three specific handlers
     * are tried first.
     */
    private suspend fun executeRequestOne(entityRequest: RequestEntity): ApiResponse<DtoMail> {
        val remoteClient = DataInjector.Network.remoteClient
        // Prints the whole RequestEntity to standard output, including any JSON body it holds.
        println("sync executeRequest: $entityRequest")
        val client = remoteClient.ktorClient
        return try {
            val builder = HttpRequestBuilder()
            builder.url(RemoteClientExecuteRequestClosure2x1(builder, entityRequest))
            val httpResponse = HttpStatement(builder, client).execute()

            val dto = httpResponse.body<DtoMail>()
            ApiResponse.Success(dto)
        } catch (e: ClientRequestException) {
            // ClientRequestException is Ktor's exception for 4xx responses. Its response body is
            // read as text and kept as errorBody.
            val errorBody = e.response.body<String?>()
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = errorBody,
                errorMessage = "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (e: HttpExceptions) {
            // errorBody holds the cause's message, or an empty string when there is no cause.
            ApiResponse.Error.HttpError(
                code = e.response.status.value,
                errorBody = e.cause?.message.orEmpty(),
                errorMessage = e.message
            )
        } catch (e: SerializationException) {
            // Decoding failures carry no status code, so the first argument is null.
            ApiResponse.Error.SerializationError(null, e.message)
        } catch (e: Exception) {
            // Network or other errors
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(null, e.message)
            } else {
                ApiResponse.Error.GenericError(null, e.message)
            }
        }
    }

    /**
     * Builds the email POST body. "method" is fixed to "email" and "format" to "html". The ids go
     * out as JSON number arrays; for example, contacts [3, 7] gives "contacts":[3,7]. Empty lists
     * give [].
     */
    private fun createJsonMail(
        language: String,
        currency: String,
        contacts: List<Int>,
        properties: List<Int>,
        copy: Boolean,
        subject: String,
        html: String
    ): String {
        val jsonObject = buildJsonObject {
            put("method", JsonPrimitive("email"))
            put("language", JsonPrimitive(language))
            put("currency", JsonPrimitive(currency))
            put("contacts", JsonArray(contacts.map { JsonPrimitive(it) }))
            put("properties", JsonArray(properties.map { JsonPrimitive(it) }))
            put("format", JsonPrimitive("html"))
            put("copy", JsonPrimitive(copy))
            put("subject", JsonPrimitive(subject))
            put("body", JsonPrimitive(html))
        }
        return jsonObject.toString()
    }

    /**
     * Same as the mail body, but "method" is "manual" and there is no copy or subject field. The
     * text still goes under "body" with "format" set to "html".
     */
    private fun createJsonWhatsApp(
        language: String,
        currency: String,
        contacts: List<Int>,
        properties: List<Int>,
        body: String
    ): String {
        val jsonObject = buildJsonObject {
            put("method", JsonPrimitive("manual"))
            put("language", JsonPrimitive(language))
            put("currency", JsonPrimitive(currency))
            put("contacts", JsonArray(contacts.map { JsonPrimitive(it) }))
            put("properties", JsonArray(properties.map { JsonPrimitive(it) }))
            put("format", JsonPrimitive("html"))
            put("body", JsonPrimitive(body))
        }
        return jsonObject.toString()
    }

    suspend fun getMailContent(
        type: String, language: String,
        currency: String, contacts: List<Int>, properties: List<Int>
    ): DataEntity {
        // The three fixed pairs come first. The type argument is sent as the "format" query value.
        val finalQueries = mutableListOf<Pair<String, String>>(
            Pair("format", type), Pair("language", language), Pair("currency", currency)
        )
        // Adds one "contacts[]" pair per id. For example, [3, 7] adds ("contacts[]","3") and
        // ("contacts[]","7"), and an empty list adds nothing.
        finalQueries += contacts.map { id ->
            Pair("contacts[]", id.toString())
        }
        finalQueries += properties.map { id ->
            Pair("properties[]", id.toString())
        }
        // DTO_ONE sends this GET through executeRequestOne, so a DtoMail reply comes back as a
        // Mail entity.
        return executeNoCache(
            RequestEntity(
                method = HttpMethod.Get,
                endPoint = "$END_POINT/properties",
                params = finalQueries.toList(),
                dtoType = DtoType.DTO_ONE, nameSpace = EntityNameSpace.SHARE
            )
        )
    }

    suspend fun postMailContent(
        language: String,
        currency: String, contacts: List<Int>, properties: List<Int>,
        copy: Boolean, subject: String, html: String
    ): DataEntity {
        // The same language, currency and id lists used by the GET go into the JSON body here
        // instead of query parameters.
        val body = createJsonMail(language, currency, contacts, properties, copy, subject, html)
        // The POST has no query parameters; everything travels in the JSON body.
        return executeNoCache(
            RequestEntity(
                method = HttpMethod.Post,
                endPoint = "$END_POINT/properties",
                body = body,
                params = emptyList(),
                dtoType = DtoType.DTO_ONE, nameSpace = EntityNameSpace.SHARE
            )
        )
    }

    suspend fun postWhatsAppContent(
        language: String,
        currency: String, contacts: List<Int>,
        properties: List<Int>, body: String
    ): DataEntity {
        // Builds the JSON body with method "manual", which the mail POST does not use.
        val jsonBody = createJsonWhatsApp(language, currency, contacts, properties, body)
        return executeNoCache(
            RequestEntity(
                method = HttpMethod.Post,
                endPoint = "$END_POINT/properties",
                body = jsonBody,
                params = emptyList(),
                dtoType = DtoType.DTO_ONE, nameSpace = EntityNameSpace.SHARE
            )
        )
    }
}
