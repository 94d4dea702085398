/*
 * Runs an API action and returns its value as Success, or logs the failure and returns an Error
 * result.
 */
package com.cynelia.app.network.base

import io.ktor.client.network.sockets.ConnectTimeoutException
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun<T> makeApiCall(action: () -> T): NetworkResult<T> = try {
    NetworkResult.Success(action())
} catch(e: ConnectTimeoutException) {
    println("NetworkUtils ConnectTimeoutException exception: ${e.cause}")
    NetworkResult.Error.of(e)
} catch(e: CancellationException) {
    throw e
} catch(e: Exception) {
    // Prints the cause when there is one; otherwise it prints the exception itself.
    e.cause
        ?.let { println("NetworkUtils cause: ${e.cause}") }
        ?: println("NetworkUtils exception: $e")
    println("NetworkUtils message: ${e.message}")
    NetworkResult.Error.of(e)
}
