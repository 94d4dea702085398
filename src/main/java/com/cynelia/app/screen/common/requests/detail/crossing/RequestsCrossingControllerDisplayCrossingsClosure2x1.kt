package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State reducer applied once crossings are loaded: clears loading and fills title, items and count
 * from the controller's current lists and flags.
 */
internal class RequestsCrossingControllerDisplayCrossingsClosure2x1(private val controller: RequestsCrossingController) :
    (RequestCrossingState) -> RequestCrossingState {
    override fun invoke(state: RequestCrossingState): RequestCrossingState {
        return state.copy(
            title = controller.getDictionaryLabelUseCase(
                "matching_step", controller.currentFilter.id
            ),
            items = controller.crossingItems.toList(),
            count = "${controller.crossingItems.size}",
            isLoading = false,
            isSendTypeEnabled = controller.isSendTypeEnabled,
            validateButton = ButtonData(
                controller.getDictionaryLabelUseCase(Dictionary.Labels.validate),
                LabelConfig(color = ColorSet.Neutral.BLACK),
                null,
                displayButtonSet = DisplayButtonSet.FILL,
                isEnabled = controller.isValidateEnabled
            ),
            isSelectAllEnabled = controller.isSelectAllEnabled,
            selectAllLabel =
            if (!controller.isAllSelected) controller.getDictionaryLabelUseCase(Dictionary.Labels.select_all)
            else controller.getDictionaryLabelUseCase(Dictionary.Labels.unselect_all)
        )
    }
}
