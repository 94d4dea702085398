/*
 * Copies a RequestEntity's method, endpoint path, body and query parameters onto a request
 * builder. The body is the JSON text tagged application/json, otherwise the raw body, otherwise
 * left unset.
 */
package com.cynelia.app.datas.manager.remote

import com.cynelia.app.datas.model.entity.RequestEntity

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import io.ktor.http.path

class RemoteClientAppExecuteRequestClosure2x1(
    private val safeRequest: HttpRequestBuilder,
    private val entityRequest: RequestEntity
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, other: URLBuilder) {
        safeRequest.apply {
            method = entityRequest.method

            // The path goes on the url argument, which shadows the builder's own url property
            // inside apply.
            url.path(entityRequest.endPoint)

            // JSON text takes precedence over a raw body
            entityRequest.json?.let { json ->
                setBody(TextContent(json, ContentType.Application.Json))
            } ?: entityRequest.body?.let { nonNullBody ->
                setBody(body = nonNullBody)
            }

            // Each pair is appended as a query parameter, so repeated keys produce repeated
            // parameters.
            entityRequest.params.forEach { param ->
                parameter(key = param.first, value = param.second)
            }
        }
    }
}
