/*
 * Models one form block both as a fixed snapshot (FormBloc) and as a live FormBlocFlow that create
 * builds from one MutableStateFlow per editable property. create merges the item flows into one
 * list flow and fixes the block id. It then registers four of its flows with the helper under that
 * id.
 */
package com.cynelia.app.models.form

import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

data class FormBloc(
    val id: Int,
    val isVisible: Boolean = true,
    val expandLabel: String? = null,
    val expandConfig: LabelConfig,
    val title: String? = null,
    val counter: String? = null,
    val labelIcon: String? = null,
    val imageUrl: String? = null,
    val icon: IconSet = IconSet.ARROW_DOWN,
    val items: List<FormItem>,
    val formBlocDesign: FormBlocDesign,
) {
    /**
     * A block with no expand label is always treated as open; otherwise the icon decides, e.g.
     * expandLabel "More" with the default ARROW_DOWN gives false.
     */
    val isExpand: Boolean
        get() = expandLabel == null || icon == IconSet.ARROW_UP

    companion object {
        fun create(
            helper: IFormHelper,
            forceId: Int? = null,
            expandLabel: String? = null,
            expandConfig: LabelConfig = LabelConfig(
                fontSet = FontSet.TITLE_L,
                color = ColorSet.Label.PRIMARY_DARK,
            ),
            title: String? = null,
            counter: String? = null,
            isExpanded: Boolean = true,
            isVisible: Boolean = true,
            formBlocDesign: FormBlocDesign = FormBlocDesign.default(),
            itemFlows: List<StateFlow<FormItem>>
        ): FormBlocFlow {
            // A null label, title or counter becomes an empty string, so each of these flows holds
            // a non-null String.
            val expandLabelFlow = MutableStateFlow(expandLabel.orEmpty())
            val expandConfigFlow = MutableStateFlow(expandConfig)
            val titleFlow = MutableStateFlow(title.orEmpty())
            val counterFlow = MutableStateFlow(counter.orEmpty())
            val isExpandedFlow = MutableStateFlow(isExpanded)
            val isVisibleFlow = MutableStateFlow(isVisible)
            val formBlocDesignFlow = MutableStateFlow(formBlocDesign)
            // Emits the latest value of every item flow as one list
            val itemsFlow = combine(itemFlows) { items -> items.toList() }

            val blocFlow = FormBlocFlow(
                id = forceId ?: helper.nextBlocId(),
                expandLabelFlow = expandLabelFlow,
                expandLabelConfigFlow = expandConfigFlow,
                titleFlow = titleFlow,
                counterFlow = counterFlow,
                itemsFlow = itemsFlow,
                isExpandedFlow = isExpandedFlow,
                isVisibleFlow = isVisibleFlow,
                formBlocDesignFlow = formBlocDesignFlow,
            )
            // The same MutableStateFlow instances go to the helper keyed by the bloc id, so writes
            // made through the helper change what this bloc flow emits; the title, label config
            // and design flows stay reachable only through the bloc flow.
            helper.addFlowExpand(blocFlow.id, isExpandedFlow)
            helper.addFlowItemVisibility(blocFlow.id, isVisibleFlow)
            helper.addFlowItemLabel(blocFlow.id, expandLabelFlow)
            helper.addFlowItemCounter(blocFlow.id, counterFlow)

            return blocFlow
        }
    }
}
