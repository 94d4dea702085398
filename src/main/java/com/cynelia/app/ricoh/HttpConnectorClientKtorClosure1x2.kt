/*
 * Sets up JSON decoding of camera answers: ignoreUnknownKeys skips fields the models lack instead
 * of throwing, and isLenient accepts loosely formatted JSON.
 */
package com.cynelia.app.ricoh

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * JSON answers are decoded leniently: the models declare only some of the OSC fields.
 */
internal object HttpConnectorClientKtorClosure1x2 : (ContentNegotiation.Config) -> Unit {
    override fun invoke(install: ContentNegotiation.Config) {
        install.json(Json {
            ignoreUnknownKeys = true
            isLenient = true
        })
    }
}
