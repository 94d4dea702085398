package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State transform applied before a filtered reload: clears the counter, shows the loading, closes
 * the filter sheet, and copies the type, validate and select-all flags from the controller at call
 * time.
 */
internal class RequestsCrossingControllerSendEventClosure2x1(
    private val controller: RequestsCrossingController,
) : (RequestCrossingState) -> RequestCrossingState {

    override operator fun invoke(
        state: RequestCrossingState
    ): RequestCrossingState = state.copy(
        counter = "",
        loading = true,
        isActionPickerEnabled = controller.isSendTypeEnabled,
        buttonData = ButtonData(
            label = controller.getDictionaryLabelUseCase(Dictionary.Labels.validate),
            labelConfig = LabelConfig(color = ColorSet.Neutral.BLACK),
            iconConfig = null,
            display = DisplayButtonSet.FILL,
            enabled = controller.isValidateEnabled,
        ),
        isSelectAllBtnEnabled = controller.isSelectAllEnabled,
        sheet = null,
    )

}
