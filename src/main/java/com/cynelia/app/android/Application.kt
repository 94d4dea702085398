package com.cynelia.app.android

import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerFactory
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.cynelia.app.AndroidInjection

class Application : android.app.Application(), Configuration.Provider {

    /**
     * Worker Dependency Injection: with no factory added it falls back to the workers' own
     * (Context, WorkerParameters) constructors, as ThetaWorker has.
     */
    var workerFactory: WorkerFactory = DelegatingWorkerFactory()

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.appContext = this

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
