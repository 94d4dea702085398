/*
 * Defines a ResponseException whose message joins the response status with a given failure reason,
 * which safeRequest maps to HttpError.
 */
package com.cynelia.app.datas.manager.remote

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

class HttpExceptions(response: HttpResponse,failureReason: String?, cachedResponseText: String) :
    ResponseException(response, cachedResponseText){
    override val message:String = "Status: ${ response.status }. Failure: ${ failureReason }"
}
