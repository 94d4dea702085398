/*
 * Signs a user in against the OAuth endpoints of the shared HTTP client, either with a username
 * and password or with a single token, and turns the reply into a DataEntity. Both sign-in methods
 * follow one path. A 2xx reply is read as DtoAuthentication and wrapped in DataOneEntity. Any
 * other status has its body parsed as AuthenticationError, and its description becomes the
 * message. Thrown exceptions become localized dictionary labels. The BaseManager overrides do no
 * real work: local and no-cache results report an unsupported format, and every generic request
 * fails.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.model.db.authentication.AuthenticationError
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.authentification.DtoAuthentication
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.network.base.isNetworkError
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class AuthenticationManager : BaseManager() {

    /**
     * Supplies the localized fallback messages used when a sign-in reply cannot be read or the
     * call throws.
     */
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?
    ): DataEntity {
        // The when has only an else branch, so every dtoType yields the "Format not supported"
        // message and never local data.
        return when (entityRequest.dtoType) {
            else -> {
                DataEntity("Format not supported")
            }
        }
    }

    /**
     * Nothing is stored or processed for a successful generic response.
     */
    override suspend fun remoteSuccess(entityRequest: RequestEntity, data: DtoApi) {
    }

    override suspend fun remoteSuccessNoCache(entityRequest: RequestEntity, data: DtoApi): DataEntity {
        return DataEntity("Format not supported")
    }

    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        var errorMessage: String? = null
        // NoNetworkError yields null, so no message is returned for it. HttpError, GenericError
        // and SerializationError pass their own errorMessage through unchanged.
        when (error) {
            is ApiResponse.Error.HttpError -> {
                errorMessage = error.errorMessage
            }

            is ApiResponse.Error.NoNetworkError -> {
                errorMessage = null
            }

            is ApiResponse.Error.GenericError -> {
                errorMessage = error.errorMessage
            }

            is ApiResponse.Error.SerializationError -> {
                errorMessage = error.errorMessage
            }
        }
        return errorMessage
    }

    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<DtoApi> {
        return when (entityRequest.dtoType) {
            else -> {
                // Every request type gets a GenericError with a null first argument, so sign-in
                // must go through the two dedicated methods below.
                ApiResponse.Error.GenericError(null, "Not available")
            }
        }
    }

    /**
     * Posts the password grant as form parameters to END_POINT plus "/token", which is
     * "/oauth/token".
     */
    suspend fun getAuthentication(username: String, password: String): DataEntity {
        return try {
            val httpStatement = DataInjector.Network.remoteAppClient.httpClientAccess.submitForm(
                formParameters = Parameters.build {
                    append("grant_type", "password")
                    append("username", username)
                    append("password", password)
                },
                url = END_POINT+"/token"
            )
            // isSuccess is true only for 2xx statuses; body() then deserializes the reply into
            // DtoAuthentication.
            if (httpStatement.status.isSuccess()) {
                val responseBody: DtoAuthentication = httpStatement.call.body()
                DataOneEntity(responseBody)
            } else {
                try {
                    val responseErrorBody: String = httpStatement.bodyAsText()
                    val error = Json.decodeFromString(AuthenticationError.serializer(), responseErrorBody)
                    DataEntity(error.errorDescription)
                } catch (e: IllegalArgumentException) {
                    DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.wrong_username_or_password))
                }
            }
        } catch (e: Exception) {
            // A failure of body() on a 2xx reply also lands here and gets the generic error label,
            // unless isNetworkError classifies it as a connection problem.
            if (e.isNetworkError()) {
                DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.not_connected))
            } else {
                DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.an_error_occurred))
            }
        }
    }

    /**
     * Posts a JSON object of the form {"token": value} to "/oauth/microsoft/token". Its reply and
     * error handling match getAuthentication step for step, so a change to one usually belongs in
     * both.
     */
    suspend fun getMicrosoftAuthentication(token: String): DataEntity {
        return try {
            val httpStatement = DataInjector.Network.remoteAppClient.httpClientAccess.request("$END_POINT/microsoft/token") {
                // Set the content type to JSON
                contentType(ContentType.Application.Json)
                // Set the body with the JSON object
                setBody(
                    JsonObject(
                        mapOf(
                            "token" to JsonPrimitive(token)
                        )
                    ).toString()
                )
                method = HttpMethod.Post
            }

            if (httpStatement.status.isSuccess()) {
                val responseBody: DtoAuthentication = httpStatement.call.body()
                DataOneEntity(responseBody)
            } else {
                try {
                    val responseErrorBody: String = httpStatement.bodyAsText()
                    val error = Json.decodeFromString(AuthenticationError.serializer(), responseErrorBody)
                    DataEntity(error.errorDescription)
                } catch (e: IllegalArgumentException) {
                    // An unreadable error body for a rejected token also reports the wrong
                    // username or password label.
                    DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.wrong_username_or_password))
                }
            }
        } catch (e: Exception) {
            if (e.isNetworkError()) {
                DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.not_connected))
            } else {
                DataEntity(getDictionaryLabelUseCase.invoke(Dictionary.Labels.an_error_occurred))
            }
        }
    }


    companion object {
        /**
         * Shared path prefix for both sign-in endpoints; it holds no host, only the path.
         */
        const val END_POINT = "/oauth"
    }
}
