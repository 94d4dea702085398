/*
 * Runs a Ktor request and returns every outcome as an ApiResponse instead of throwing: a decoded
 * body becomes Success, response exceptions become HttpError, decoding failures become
 * SerializationError, and anything else becomes NoNetworkError or GenericError.
 */
package com.cynelia.app.datas.manager.remote

import com.cynelia.app.platforms.network.isNetworkError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import kotlinx.serialization.SerializationException

/**
 * Inline with reified T so body<T>() can decode to the caller's type at each call site.
 */
suspend inline fun <reified T> HttpClient.safeRequest(
    requestBuilder: HttpRequestBuilder.() -> Unit
): ApiResponse<T> {
    return try {
        val httpResponse = this.request(requestBuilder)
        ApiResponse.Success(httpResponse.body<T>())
    } catch (e: ClientRequestException) {
        ApiResponse.Error.HttpError(code = e.response.status.value, errorBody = e.response.body<String?>(), errorMessage = "Status Code: ${e.response.status.value} - API Key Missing")
    } catch (exceptions:HttpExceptions) {
        ApiResponse.Error.HttpError(code = exceptions.response.status.value, errorBody = exceptions.cause?.message ?: "" , errorMessage = exceptions.message)
    } catch (e: SerializationException) {
        ApiResponse.Error.SerializationError(message = null, errorMessage = e.message)
    } catch (e: Exception) {
        // Exceptions that isNetworkError accepts become NoNetworkError; all others become
        // GenericError.
        if (e.isNetworkError()) {
            ApiResponse.Error.NoNetworkError(message = null, errorMessage = e.message)
        } else {
            ApiResponse.Error.GenericError(message = null, errorMessage = e.message)
        }
    }
}
