/*
 * Carries map coordinates plus two shared flows: one signals dismissal and one emits a selected
 * latitude and longitude pair.
 */
package com.cynelia.app.models.form.data

import kotlinx.coroutines.flow.MutableSharedFlow

data class MapModelData(
    val latitude: Double,
    val longitude: Double,
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val selectedFlow: MutableSharedFlow<Pair<Double,Double>> = MutableSharedFlow()
) {

    companion object {
        var mock = MapModelData(0.2, 0.2)
    }
}
