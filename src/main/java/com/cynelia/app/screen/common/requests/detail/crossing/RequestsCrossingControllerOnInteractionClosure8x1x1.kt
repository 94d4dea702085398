/*
 * Puts the crossing state back into loading by setting the loading flag, blanking the counter and
 * refreshing the picker, validate-button and select-all flags from the controller. The screen
 * label, the crossing list and the select-all label keep their previous values.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.storage.dictionary.Dictionary

internal class RequestsCrossingControllerOnInteractionClosure8x1x1(private val controller: RequestsCrossingController) :
    (RequestCrossingState) -> RequestCrossingState {
    override fun invoke(state: RequestCrossingState): RequestCrossingState {
        // The validate button is rebuilt with the same label, black label colour and fill display
        // as in the loaded state, so only its enabled flag can differ.
        return state.copy(
            loading = true,
            counter = "",
            isActionPickerEnabled = controller.isSendTypeEnabled,
            buttonData = ButtonData(
                controller.getDictionaryLabelUseCase(Dictionary.Labels.validate),
                LabelConfig(color = ColorSet.Neutral.BLACK),
                null,
                display = DisplayButtonSet.FILL,
                enabled = controller.isValidateEnabled
            ),
            isSelectAllBtnEnabled = controller.isSelectAllEnabled
        )
    }
}
