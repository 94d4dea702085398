/*
 * Reducer that puts the offline label into networkConnected when there is no connection and sets
 * it to null when connected.
 */
package com.cynelia.app.screen

import com.cynelia.app.storage.dictionary.Dictionary

class NetworkStateReducer(
    private val networkConnected: Boolean,
    private val controller: ApplicationController,
) : (ApplicationState) -> ApplicationState {
    override fun invoke(state: ApplicationState): ApplicationState =
        state.copy(
            networkConnected =
                if (!networkConnected) {
                    controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.you_are_offline)
                } else {
                    // A null networkConnected field marks the online case, while a non-null value
                    // holds the offline label.
                    null
                },
        )
}
