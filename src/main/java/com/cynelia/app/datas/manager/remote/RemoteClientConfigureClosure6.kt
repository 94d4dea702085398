package com.cynelia.app.datas.manager.remote

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

internal object RemoteClientConfigureClosure6 : (Logging.Config) -> Unit {

    override fun invoke(config: Logging.Config) {

        //// NB: Le logger doit autoriser à filtrer la trace provenant de RemoteClient

        config.logger = object : Logger {

            override fun log(message: String) {

                println("RemoteClient: $message")
            }
        }

        // With level NONE nothing reaches the logger above; raise the level to see traffic tagged
        // "RemoteClient:".
        config.level = LogLevel.NONE
    }
}
