/*
 * Drives a searchable dialog whose entries are grouped under sticky headers, one group per parent
 * item from the SharedCommon lists picked by the dialog type. computeInitialState builds the
 * title, the search placeholder and the full grouped list, and resolves the preselected id against
 * that list. Close, line selection and clear only forward events to the host. A search rebuilds
 * the groups from the source lists, filters them and resolves the fixed selected id again.
 */
package com.cynelia.app.screen.common.dialogs.listSticky

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.ChoiceSticky
import com.cynelia.app.models.general.dialogList.DialogListStickyType
import com.cynelia.app.platforms.extensions.noAccent
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialogListStickyController(
    scope: CoroutineScope,
    private val type: DialogListStickyType,
    private val selected: String? = null,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
) : Controller<DialogListStickyState, DialogListStickyEvent, DialogListStickyInteraction>(scope) {

    /**
     * Builds its own GetDictionaryLabelUseCase for callers that don't inject one.
     */
    constructor(
        scope: CoroutineScope,
        type: DialogListStickyType,
        selected: String?
    ) : this(scope, type, selected, GetDictionaryLabelUseCase())

    companion object {
        const val DEFAULT_ID = -1
    }

    override suspend fun computeInitialState(): DialogListStickyState {
        // Each known type pairs its own title label with the shared search placeholder; any other
        // type gets empty strings for both.
        val (label, searchHint) = when (type) {
            DialogListStickyType.PRODUCT_EDITION_CATEGORY -> {
                getDictionaryLabelUseCase(Dictionary.Labels.your_category) to getDictionaryLabelUseCase(Dictionary.Labels.search)
            }

            DialogListStickyType.PRODUCT_EDITION_TYPE -> {
                getDictionaryLabelUseCase(Dictionary.Labels.your_type) to getDictionaryLabelUseCase(Dictionary.Labels.search)
            }

            DialogListStickyType.PRODUCT_EDITION_STEP -> {
                getDictionaryLabelUseCase(Dictionary.Labels.your_status) to getDictionaryLabelUseCase(Dictionary.Labels.search)
            }

            else -> "" to ""
        }
        // A null search skips filtering, so the initial state holds every group.
        val listItems = getListItems(null)
        return DialogListStickyState(
            type = type,
            title = label,
            placeholder = searchHint,
            selected = listItems.flatMap { it.list }.find { it.id == selected },
            clearLabel = null,
            list = listItems
        )
    }

    override fun onInteraction(interaction: DialogListStickyInteraction) {
        scope.launch(uiDispatcher) {
            when (interaction) {
                DialogListStickyInteraction.OnClose -> {
                    sendEvent { DialogListStickyEvent.Close }
                }

                is DialogListStickyInteraction.OnLineSelected -> {
                    // The id is forwarded unchanged; this controller does not store the clicked
                    // line as the new selection.
                    sendEvent { DialogListStickyEvent.LineClicked(interaction.id) }
                }

                DialogListStickyInteraction.OnClear -> {
                    sendEvent { DialogListStickyEvent.ClearSelection }
                }

                is DialogListStickyInteraction.OnSearch -> {
                    // Re-derived from the full lists on each keystroke; a search that hides the
                    // selected entry leaves the selection null.
                    val filteredList = getListItems(interaction.input)
                    val select = filteredList.flatMap { it.list }.find { it.id == selected }
                    updateState { state -> state.copy(selected = select, list = filteredList) }
                }
            }
        }
    }

    private fun getListItems(search: String?): List<ChoiceSticky> {
        val list = when (type) {
            DialogListStickyType.PRODUCT_EDITION_CATEGORY -> {
                // A sub-category is listed under every category whose id appears in its
                // pipe-separated categoryIds, with section set to that category's name. For
                // example, "3|17" splits to ["3","17"], so it is listed under categories 3 and 17
                // but not under 1. A null categoryIds puts it in no group.
                SharedCommon.Lists.listCategories.map { category ->
                    ChoiceSticky(
                        label = category.name,
                        list = SharedCommon.Lists.listSubCategoriesExtended.filter { sub -> sub.categoryIds?.split("|")?.contains(category.id.toString()) == true }
                            .map { sub -> Choice(id = sub.id.toString(), name = sub.name, section = category.name) }
                    )
                }
            }

            DialogListStickyType.PRODUCT_EDITION_TYPE -> {
                // Uses the same grouping, matched through typeIds; inside this block the lambda's
                // type hides the class property.
                SharedCommon.Lists.listProductTypes.map { type ->
                    ChoiceSticky(
                        label = type.name,
                        list = SharedCommon.Lists.listSubProductTypes.filter { sub -> sub.typeIds?.split("|")?.contains(type.id.toString()) == true }
                            .map { sub -> Choice(id = sub.id.toString(), name = sub.name, section = type.name) }
                    )
                }
            }

            DialogListStickyType.PRODUCT_EDITION_STEP -> {
                // Uses the same grouping, with stepId also split on "|".
                SharedCommon.Lists.listProductSteps.map { step ->
                    ChoiceSticky(
                        label = step.name,
                        list = SharedCommon.Lists.listSubProductSteps.filter { sub -> sub.stepId?.split("|")?.contains(step.id.toString()) == true }
                            .map { sub -> Choice(id = sub.id.toString(), name = sub.name, section = step.name) }
                    )
                }
            }
        }
        // Keeps a group when its label or one of its entries matches the search
        return if (search != null) {
            // The search is trimmed, and both sides are accent-stripped and compared ignoring
            // case. A kept group keeps all its entries, not only the matching ones. A blank search
            // keeps every group, because contains("") is true.
            list.filter {
                it.label.noAccent().contains(search.trim().noAccent(), true) || it.list.any { sub -> sub.name.noAccent().contains(search.trim().noAccent(), true) }
            }
        } else list
    }
}
