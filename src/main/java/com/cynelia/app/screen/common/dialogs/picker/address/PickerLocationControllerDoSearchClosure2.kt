/*
 * Meant as a coroutine body: it pushes a one-item placeholder list into the controller's state,
 * picks the feature or address use case by isAddress, and writes the keywords and built items back
 * in a single state update.
 */
package com.cynelia.app.screen.common.dialogs.picker.address

import com.cynelia.app.models.location.AddressListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Searches features or addresses matching the keywords after a one-second delay,
// showing a single placeholder item until the results arrive.
internal class PickerLocationControllerDoSearchClosure2(
    private val keywords: String,
    private val controller: PickerLocationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)

        if (!scope.isActive) return
        // Empty keywords return before the placeholder, leaving the previous list and edit value
        // in place.
        if (keywords.length < 1) return

        var listAddressListItems: List<AddressListItem> = listOf(
            AddressListItem(controller.locationData.type, "", true)
        )
        controller.updateState { state -> state.copy(list = listAddressListItems) }
        listAddressListItems =
            if (!controller.isAddress) {
                controller.fetchLocationFeatureUseCase.invoke(
                    controller.countryCode,
                    keywords,
                    controller.nodeType
                ).map {
                    // Each built item bumps the controller's indexId by one, so five results
                    // advance it by five.
                    controller.buildFeatureListItem(it).also { _ -> controller.indexId++ }
                }
            } else {
                controller.fetchLocationAddressUseCase.invoke(
                    controller.countryCode,
                    keywords
                ).map {
                    controller.buildAddressListItem(it).also { _ -> controller.indexId++ }
                }
            }

        // A scope cancelled during the fetch returns here, leaving currentSearch unchanged and the
        // placeholder list shown.
        if (!scope.isActive) return
        controller.currentSearch = keywords

        controller.updateState { state ->
            state.copy(editValue = keywords, list = listAddressListItems)
        }
    }
}
