/*
 * Runs one debounced location search for the given keywords. It waits a second, then shows a
 * single loading line and fetches either features or addresses depending on controller.isAddress.
 * Each result is built into a list item, and controller.indexId advances once per item. If the
 * scope is still active afterwards, the result is published and the keywords are recorded as
 * controller.currentSearch.
 */
package com.cynelia.app.screen.common.dialogs.location

import com.cynelia.app.models.location.AddressListItem
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class DialogLocationControllerDoSearchClosure3(
    private val keywords: String,
    private val controller: DialogLocationController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Wait before querying so that only the latest input is searched
        delay(1000)
        // An empty keyword string ends the call here, with no loading line, no fetch and no state
        // change.
        if (scope.isActive && keywords.length >= 1) {

            // A single loading line is shown while the lookup runs
            val result = AtomicReference<List<AddressListItem>?>(
                listOf(
                    AddressListItem(controller.type, "", true)
                )
            )
            // The loading state gets the AtomicReference itself rather than a list, so the later
            // set replaces what that reference holds.
            controller.updateState(DialogLocationControllerDoSearchClosure3x1(result))

            result.set(
                if (!controller.isAddress) {
                    controller.fetchLocationFeatureUseCase(controller.countryCode, keywords, controller.nodeType)
                        .map {
                            val item = controller.buildFeatureListItem(it)
                            // indexId increases after each item is built, so three results raise
                            // it by three.
                            controller.indexId++
                            item
                        }
                } else {
                    controller.fetchLocationAddressUseCase(controller.countryCode, keywords)
                        .map {
                            val item = controller.buildAddressListItem(it)
                            controller.indexId++
                            item
                        }
                }
            )

            // If the scope was cancelled during the fetch, currentSearch is not updated and no
            // result state is published.
            if (scope.isActive) {

                controller.currentSearch = keywords
                controller.updateState(DialogLocationControllerDoSearchClosure3x4(result))
            }
        }
    }
}
