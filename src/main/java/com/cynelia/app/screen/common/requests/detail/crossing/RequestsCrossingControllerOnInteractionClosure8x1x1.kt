package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * Reducer used while crossings reload: shows loading, blanks the count and refreshes buttons from
 * the controller's flags.
 */
internal class RequestsCrossingControllerOnInteractionClosure8x1x1(private val controller: RequestsCrossingController) :
    (RequestCrossingState) -> RequestCrossingState {
    override fun invoke(state: RequestCrossingState): RequestCrossingState {
        // Title, items and selectAllLabel are left unchanged until the display reducer runs after
        // loading.
        return state.copy(
            isLoading = true,
            count = "",
            isSendTypeEnabled = controller.isSendTypeEnabled,
            validateButton = ButtonData(
                controller.getDictionaryLabelUseCase(Dictionary.Labels.validate),
                LabelConfig(color = ColorSet.Neutral.BLACK),
                null,
                displayButtonSet = DisplayButtonSet.FILL,
                isEnabled = controller.isValidateEnabled
            ),
            isSelectAllEnabled = controller.isSelectAllEnabled
        )
    }
}
