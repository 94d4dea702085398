package com.cynelia.app.screen.common.dialogs.picker.address

// Clears the keywords and empties the list of results.
internal object PickerLocationControllerDoSearchClosure1x1 : (PickerLocationState) -> PickerLocationState {
    /**
     * Used to reset the view when the query cannot be searched, leaving no stale results.
     */
    override fun invoke(state: PickerLocationState): PickerLocationState =
        state.copy(editValue = null, list = emptyList())
}
