/*
 * Copies a RequestEntity onto an HttpRequestBuilder: it sets the HTTP method, the URL path, an
 * optional body and the query parameters. When both json and body are set, json wins and body is
 * ignored.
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

class RemoteClientExecuteRequestClosure2x1(
    private val safeRequest: HttpRequestBuilder,
    private val entityRequest: RequestEntity
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(urlBuilder: URLBuilder, end: URLBuilder) {

        // Assignation des propriétés métier à la requête.
        safeRequest.method = entityRequest.method

        // path() replaces any path segments already on the builder with those taken from endPoint.
        urlBuilder.path(entityRequest.endPoint)

        // Au besoin, procéder à un assignation de body
        if (entityRequest.json != null) {

            // Wrapping the text in TextContent sends it as-is with an application/json content
            // type.
            safeRequest.setBody(
                body = TextContent(
                    text = entityRequest.json,
                    contentType = ContentType.Application.Json
                )
            )

        } else if (entityRequest.body != null) {

            // body is read again through also because the null check above does not smart-cast a
            // property.
            entityRequest.body?.also {

                safeRequest.setBody(it)
            }
        }

        // Au besoin, ajout des paramètres à la requête
        entityRequest.params.forEach { pair ->

            safeRequest.parameter(key = pair.first, value = pair.second)
        }
    }
}
