package com.cynelia.app.android

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import javax.inject.Inject

class Application : android.app.Application(), Configuration.Provider {

    /**
     * Worker Dependency Injection
     */
    @Inject lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()

        initCoil()
    }

    /**
     * Coil images library configuration
     */
    private fun initCoil() {
        // Installed as the global loader so every Coil request can decode SVG as well as the
        // default formats.
        Coil.setImageLoader(
            ImageLoader.Builder(this)
                .components(
                    ComponentRegistry.Builder()
                        .add(SvgDecoder.Factory())
                        .build()
                )
                .build()
        )
    }

    /**
     * WorkManager
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .setWorkerFactory(workerFactory)
            .build()
}
