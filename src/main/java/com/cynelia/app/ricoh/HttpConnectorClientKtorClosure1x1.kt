package com.cynelia.app.ricoh

import io.ktor.client.plugins.DefaultRequest

/**
 * Points every request at the camera: the calls pass only a path, scheme and host come from here.
 */
internal class HttpConnectorClientKtorClosure1x1(
    private val connector: HttpConnector,
) : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url("http://${connector.ipAddress}/")
    }
}
