/*
 * Turns a failed HTTP response into either a forced re-login or a thrown HttpExceptions, and lets
 * successful responses pass through. A 401 only calls accountMustBeLogged and returns normally.
 * Any other failure status is mapped to a short message and thrown with the raw body text. For a
 * 403, the body is parsed as AuthenticationError to tell a disabled user, who is also sent back to
 * login, from a missing API key.
 */
package com.cynelia.app.datas.manager.remote

import com.cynelia.app.datas.model.db.authentication.AuthenticationError
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

internal class RemoteClientConfigureClosure4x1(
    private val client: RemoteClient
) : suspend (HttpResponse) -> Unit {

    override suspend fun invoke(response: HttpResponse) {

        // Try converting to a known error or throw a "generic" error.
        if (response.status.isSuccess().not()) {

            // A 401 does not throw here, so the request is not failed at this point.
            if (response.status == HttpStatusCode.Unauthorized) {

                client.accountMustBeLogged()
                return

            } else {

                println("RemoteClient lifecycle STATUS: ${response.status} value: ${response.status.value}")
                val message = when {
                    response.status == HttpStatusCode.Forbidden -> {

                        // 403 est également interceptée dans le cas où l'utilisateur est "banni"
                        val errorDto = Json.decodeFromString(
                            AuthenticationError.serializer(),
                            response.bodyAsText()
                        )

                        // Any other 403 error code, or an error code of null, falls to the missing
                        // API key message.
                        if (errorDto.error == "user_disabled") {

                            client.accountMustBeLogged()
                            errorDto.errorDescription
                        } else {

                            "${response.status.value} Missing API key"
                        }
                    }

                    response.status == HttpStatusCode.NotFound -> "Invalid Request"
                    response.status == HttpStatusCode.UpgradeRequired -> "Upgrade to VIP"  // 426
                    response.status == HttpStatusCode.RequestTimeout -> "Network Timeout"
                    // This covers the 500 to 504 range. For example, a 502 gives "502 Server
                    // Error", while a 505 or a 3xx status falls to "Network error!".
                    response.status.value in HttpStatusCode.InternalServerError.value..HttpStatusCode.GatewayTimeout.value -> "${response.status.value} Server Error"
                    else -> "Network error!"
                }

                throw HttpExceptions(response, message, response.bodyAsText())
            }
        }
    }
}
