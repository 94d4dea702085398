/*
 * Wraps an API outcome as Success with data or as Error with a NetworkError, and turns caught
 * exceptions into errors. Callers then branch with fold or suspendFold, or read dataOrNull and
 * errorOrNull.
 */
package com.cynelia.app.network.base

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.bodyAsText

sealed class NetworkResult<out S> {
    data class Success<out S>(val data: S) : NetworkResult<S>()
    data class Error(val error: NetworkError) : NetworkResult<Nothing>() {
        companion object {
            /**
             * Connectivity exceptions map to Network, and a ClientRequestException maps to Server
             * with its status and body; a 404, for example, gives Server(404, body text). Any
             * other exception becomes Server(-1, null). This function suspends because it reads
             * the body.
             */
            suspend fun of(exception: Exception): Error = when {
                exception.isNetworkError() -> Error(NetworkError.Network)
                exception is ClientRequestException -> {
                    println("code: ${exception.response.status.value}")
                    Error(NetworkError.Server(
                        code = exception.response.status.value,
                        content = exception.response.bodyAsText(),
                    ))
                }
                else -> Error(NetworkError.Server(code = -1, content = null))
            }
        }
    }

    inline val isSuccess get() = this is Success
    inline val isError get() = this is Error

    inline val dataOrNull get() = (this as? Success)?.data
    inline val errorOrNull get() = (this as? Error)?.error

    inline fun <T> fold(onSuccess: (S) -> T, onError: (NetworkError) -> T) = when(this) {
        is Success<S> -> onSuccess(data)
        is Error -> onError(error)
    }

    /**
     * Works like fold, but both branches may suspend.
     */
    suspend inline fun <T> suspendFold(
        onSuccess: suspend (S) -> T,
        onError: suspend (NetworkError) -> T,
    ) = when(this) {
        is Success<S> -> onSuccess(data)
        is Error -> onError(error)
    }
}
