/*
 * Builds the loaded form of the crossing state from the controller's current values and clears the
 * loading flag. The screen label, the validate button text and the select-all button text all come
 * from the dictionary use case. The select-all button text switches to the unselect-all entry once
 * the controller reports that every item is selected.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.storage.dictionary.Dictionary

internal class RequestsCrossingControllerDisplayCrossingsClosure2x1(private val controller: RequestsCrossingController) :
    (RequestCrossingState) -> RequestCrossingState {
    override fun invoke(state: RequestCrossingState): RequestCrossingState {
        // toList makes a new list, so later changes to the controller's crossingItems do not reach
        // this state. The counter is that collection's size as text, so three items give "3".
        return state.copy(
            screenLabel = controller.getDictionaryLabelUseCase(
                "matching_step", controller.currentFilter.id
            ),
            crossings = controller.crossingItems.toList(),
            counter = "${controller.crossingItems.size}",
            loading = false,
            isActionPickerEnabled = controller.isSendTypeEnabled,
            buttonData = ButtonData(
                controller.getDictionaryLabelUseCase(Dictionary.Labels.validate),
                LabelConfig(color = ColorSet.Neutral.BLACK),
                null,
                display = DisplayButtonSet.FILL,
                enabled = controller.isValidateEnabled
            ),
            isSelectAllBtnEnabled = controller.isSelectAllEnabled,
            selectAllBtnLabel =
            if (!controller.isAllSelected) controller.getDictionaryLabelUseCase(Dictionary.Labels.select_all)
            else controller.getDictionaryLabelUseCase(Dictionary.Labels.unselect_all)
        )
    }
}
