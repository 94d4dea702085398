/*
 * Writes the map item's coordinates from the latitude and longitude text inputs. Each change to
 * either input reparses both texts and, when both are non-empty, stores the two numbers in the
 * FormMap under the controller's mapItemId.
 */
package com.cynelia.app.screen.main.products.edition.general

import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class ProductGeneralEditionControllerListItemsAddressClosure(
    private val latitudeFlow: StateFlow<FormInput>,
    private val longitudeFlow: StateFlow<FormInput>,
    private val controller: ProductGeneralEditionController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // StateFlows never complete, so the trailing collect keeps this running until its
        // coroutine is cancelled.
        latitudeFlow.combine(longitudeFlow) { latitude, longitude ->
            if (latitude.data.text.isNotNullOrEmpty() && longitude.data.text.isNotNullOrEmpty()) {

                val lat = latitude.data.text!!.formatDouble()
                val lng = longitude.data.text!!.formatDouble()

                controller.form.getFlowItem(controller.mapItemId)?.run {

                    // An item of another type under that id is left untouched.
                    val map = value as? FormMap ?: return@run

                    tryEmit(map.copy(data = map.data.copy(latitude = lat, longitude = lng)))
                }
            }
        }.collect()
    }
}
