package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State transform that opens the send-event form: clears the event name, focuses it, hides
 * filters, and copies the type, validate and select-all flags from the controller at call time.
 */
internal class RequestsCrossingControllerSendEventClosure2x1(
    private val controller: RequestsCrossingController,
) : (RequestCrossingState) -> RequestCrossingState {

    override operator fun invoke(
        state: RequestCrossingState
    ): RequestCrossingState = state.copy(
        displayEventName = "",
        displayEventNameFocus = true,
        displayTypes = controller.isSendTypeEnabled,
        displayValidation = ButtonData(
            title = controller.getDictionaryLabelUseCase(Dictionary.Labels.validate),
            label = LabelConfig(color = ColorSet.Neutral.BLACK),
            null,
            displayButtonSet = DisplayButtonSet.FILL,
            enabled = controller.isValidateEnabled,
        ),
        displaySelectAll = controller.isSelectAllEnabled,
        displayFilters = null,
    )

}
