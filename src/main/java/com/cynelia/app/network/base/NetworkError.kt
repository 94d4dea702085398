/*
 * Separates connectivity failures from Server failures, which carry a code and optional body.
 */
package com.cynelia.app.network.base

sealed class NetworkError {
    data object Network : NetworkError()
    data class Server(val code: Int, val content: String?) : NetworkError()
}
