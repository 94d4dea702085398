package com.cynelia.app.screen.common.filter

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the filter screens: a modal header (close), a footer with reset (left) and apply
 * (right), and the form the subclass builds. Reset calls onClear, apply calls onDone; the
 * subclass sends FilterEvent.Close once its filters are saved.
 */
abstract class FilterController(scope: CoroutineScope) :
    BaseFormController<FilterState, FilterEvent, FilterInteraction>(scope) {

    override suspend fun computeInitialState() = FilterState(
        headerData = HeaderData.modal(title = getDictionary(Dictionary.Labels.filter)),
        footerData = FooterData(
            right = getDictionary(Dictionary.Labels.display_the_results),
            left = getDictionary(Dictionary.Labels.reset),
        ),
    )

    override fun onInteraction(interaction: FilterInteraction) {
        when (interaction) {
            is FilterInteraction.OnHeader -> if (interaction.type == HeaderDataType.Close) {
                scope.launch(uiDispatcher) { sendEvent { FilterEvent.Close } }
            }
            is FilterInteraction.OnFooter -> when (interaction.type) {
                FooterDataType.LEFT -> onClear()
                FooterDataType.RIGHT -> onDone()
            }
        }
    }

    abstract fun onClear()

    abstract fun onDone()
}
