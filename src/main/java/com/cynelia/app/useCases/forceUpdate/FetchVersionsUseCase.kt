/*
 * Fetches versions for the current platform, keeps those whose version string has at least three
 * dot-separated parts, and sorts them by those parts, highest first.
 */
package com.cynelia.app.useCases.forceUpdate

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.forceUpdate.Version

class FetchVersionsUseCase() {

    suspend operator fun invoke(): List<Version> {

        val platformName = Injector.Platform.toolsManager.platformName

        return DataInjector.Manager.versionManager.getVersions(platformName).filter {
            it.version != null
        }.filter {
            it.version!!.split('.').size >= 3
        }.sortedWith(
            compareByDescending<Version> { it.version!!.split('.')[0].toInt() }
                .thenByDescending { it.version!!.split('.')[1].toInt() }
                .thenByDescending { it.version!!.split('.')[2].toInt() }
        )
    }
}
