/*
 * Fetches the version list for a platform from the remote API. getVersions builds a GET request
 * entity and calls the private request helper directly. That helper runs the ktor call and turns
 * each exception kind into an ApiResponse error variant. The overridden manager hooks don't take
 * part in this path, and their shown branches return "Format not supported" or "Not available" for
 * every dtoType.
 */
package com.cynelia.app.datas.manager

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.remote.ApiResponse
import com.cynelia.app.datas.manager.remote.HttpExceptions
import com.cynelia.app.datas.manager.remote.RemoteClientAppExecuteRequestClosure2x1
import com.cynelia.app.datas.model.dto.DtoApi
import com.cynelia.app.datas.model.dto.version.DtoVersions
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DtoType
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.models.forceUpdate.Version
import com.cynelia.app.platforms.network.isNetworkError
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException

class VersionManager : BaseManager() {

    companion object {
        /**
         * Base path that getVersions extends with the platform, so "ios" gives
         * "/api/versions/ios".
         */
        const val END_POINT = "/api/versions"
    }

    override suspend fun getLocalEntities(
        entityRequest: RequestEntity,
        totalItems: Long,
        error: String?,
    ): DataEntity {
        // The only branch is else, so every request gets a "Format not supported" entity.
        return when (entityRequest.dtoType) {
            else -> {
                DataEntity("Format not supported")
            }
        }
    }

    /**
     * NoNetworkError yields null, while HttpError, GenericError and SerializationError pass their
     * errorMessage through.
     */
    override suspend fun remoteError(entityRequest: RequestEntity, error: ApiResponse.Error): String? {
        return when (error) {
            is ApiResponse.Error.HttpError -> {
                error.errorMessage
            }

            is ApiResponse.Error.GenericError -> {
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


    override suspend fun remoteSuccess(
        entityRequest: RequestEntity,
        data: DtoApi,
    ) {
        when (val result = data) {
            is DtoVersions -> {

            }

            else -> {}
        }
    }


    override suspend fun remoteSuccessNoCache(
        entityRequest: RequestEntity,
        data: DtoApi,
    ): DataEntity {
        return DataEntity("Format not supported")
    }


    /**
     * With only an else branch, each dtoType gets a GenericError; versions are fetched through
     * getVersions instead.
     */
    override suspend fun executeRequest(entityRequest: RequestEntity): ApiResponse<out DtoApi> {
        return when (entityRequest.dtoType) {
            else -> {
                ApiResponse.Error.GenericError(errorMessage = "Not available")
            }
        }
    }


    // region REQUEST
    private suspend fun executeRequestVersion(
        entityRequest: RequestEntity,
    ): ApiResponse<DtoVersions> {
        val remoteAppClient = DataInjector.Network.remoteAppClient
        println("sync executeRequestAPP: $entityRequest")
        val client = remoteAppClient.ktorClient
        return try {
            ApiResponse.Success(
                client.request {
                    // The URL is built from this request builder together with the entity's method
                    // and endPoint data.
                    url(RemoteClientAppExecuteRequestClosure2x1(this, entityRequest))
                }.body<DtoVersions>()
            )
        } catch (e: ClientRequestException) {
            // Forwards the status code and the response body; the third argument is a fixed
            // message that includes the status code.
            ApiResponse.Error.HttpError(
                e.response.status.value,
                e.response.body(),
                "Status Code: ${e.response.status.value} - API Key Missing"
            )
        } catch (exceptions: HttpExceptions) {
            ApiResponse.Error.HttpError(
                exceptions.response.status.value,
                exceptions.cause?.message ?: "",
                exceptions.message
            )
        } catch (e: SerializationException) {
            // The explicit return exits the same way the try expression's value would.
            return ApiResponse.Error.SerializationError(errorMessage = e.message)
        } catch (e: Exception) {
            // Splits connectivity failures from other errors, which lets remoteError treat
            // NoNetworkError as having no message.
            if (e.isNetworkError()) {
                ApiResponse.Error.NoNetworkError(errorMessage = e.message)
            } else {
                ApiResponse.Error.GenericError(errorMessage = e.message)
            }
        }
    }
    // end REGION

    suspend fun getVersions(platform: String): List<Version> {
        val entity = RequestEntity(
            method = HttpMethod.Get,
            endPoint = "$END_POINT/$platform",
            params = emptyList(),
            dtoType = DtoType.DTO_ONE,
            nameSpace = EntityNameSpace.VERSION
        )

        // Every error variant becomes an empty list, so callers can't tell a failed request from a
        // platform with no versions.
        return when (val result = executeRequestVersion(entity)) {
            is ApiResponse.Success<DtoVersions> -> {
                result.body.versions
            }
            is ApiResponse.Error -> {
                emptyList()
            }
        }
    }

}
