/*
 * Models a remote call outcome as Success with the decoded body or one of four Error kinds; Error
 * extends ApiResponse<Nothing>, so with covariant out T any error fits an ApiResponse of any T.
 */
package com.cynelia.app.datas.manager.remote

sealed class ApiResponse<out T> {
    data class Success<T>(val body: T) : ApiResponse<T>()

    sealed class Error : ApiResponse<Nothing>() {
        data class HttpError(
            val code: Int,
            val errorBody: String?,
            val errorMessage: String?
        ) : Error()
        data class SerializationError(
            val message: String? = null,
            val errorMessage: String?
        ) : Error()
        data class NoNetworkError(
            val message: String? = null,
            val errorMessage: String?
        ) : Error()
        data class GenericError(
            val message: String? = null,
            val errorMessage: String?
        ) : Error()
    }
}
