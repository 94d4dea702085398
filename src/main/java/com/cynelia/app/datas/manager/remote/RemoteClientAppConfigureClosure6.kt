/*
 * Sets up request logging that prints each message, prefixed with the client name, to standard
 * output.
 */
package com.cynelia.app.datas.manager.remote

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

internal object RemoteClientAppConfigureClosure6 : (Logging.Config) -> Unit {
    override fun invoke(install: Logging.Config) {
        install.apply {
            logger = object : Logger {
                override fun log(message: String) {
                    println("RemoteClientApp: $message")
                }
            }
            // At level NONE the logger above receives nothing, so it only takes effect if the
            // level is raised.
            level = LogLevel.NONE
        }
    }
}
