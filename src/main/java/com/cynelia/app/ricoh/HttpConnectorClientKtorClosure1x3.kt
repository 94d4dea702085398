/*
 * Sends the HTTP client's log lines to standard output, each prefixed with "HttpConnector: " so
 * they stand apart from other output.
 */
package com.cynelia.app.ricoh

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

internal object HttpConnectorClientKtorClosure1x3 : (Logging.Config) -> Unit {
    override fun invoke(install: Logging.Config) {
        install.apply {
            logger = object : Logger {
                override fun log(message: String) {
                    println("HttpConnector: $message")
                }
            }
            // No bodies: a body log would hold the live preview stream.
            level = LogLevel.INFO
        }
    }
}
