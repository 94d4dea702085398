/*
 * Drives an action sheet by turning the sheet's per-item flows into screen state and turning user
 * interactions back into emissions on those flows. At construction it indexes each item's flows by
 * item id. It also combines every bloc's item flows, so a change to any item republishes the whole
 * bloc list into state. Interactions run on uiDispatcher in the given scope. Radio changes rewrite
 * the stored item and report the choice, while line and sort selections report a code and close
 * the sheet unless the item is an Edit.
 */
package com.cynelia.app.screen.common.sheet.action

import com.cynelia.app.models.form.sheet.SheetBloc
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.screen.common.dialogs.list.DialogListEvent
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SheetActionController(
    scope: CoroutineScope,
    private val sheet: SheetData
) : Controller<SheetActionState, DialogListEvent, SheetActionInteraction>(scope) {

    // region Properties

    private val hashItemsEvent: MutableMap<Int, MutableSharedFlow<Int>> = mutableMapOf()

    /**
     * Holds only the items whose value was a SheetItem.Edit at construction, so RadioChange can
     * rewrite only those items.
     */
    private val hashItemsEdit: MutableMap<Int, MutableStateFlow<SheetItem>> = mutableMapOf()

    // endregion Properties

    // region Life Cycle

    init {
        // The index is built once from the values current at construction, so an item whose type
        // changes later keeps its original entry or lack of one.
        sheet.blocsFlow.forEach { bloc ->
            bloc.flows.forEach { flow ->
                val item = flow.flowItem.value
                if(item is SheetItem.Edit) hashItemsEdit[item.id] = flow.flowItem
                hashItemsEvent[item.id] = flow.flowEvent
            }
        }

        // Rebuild every bloc whenever one of its items changes, then push the blocs into the state
        combine(
            sheet.blocsFlow
                .map { bloc ->
                    combine(
                        bloc.flows
                            .map { flow ->
                                flow.flowItem
                            }
                    ) { items ->
                        SheetBloc(
                            title = bloc.title,
                            items = items.toList()
                        )
                    }
                }
        ) { bloc -> bloc.toList() }
            .onEach { blocs ->
                updateState {
                    // Only blocs is replaced; the title and action from the initial state are
                    // kept.
                    it.copy(
                        blocs = blocs
                    )
                }
            }
            .launchIn(scope)
    }

    /**
     * Takes a one-time snapshot with the same shape that the combine in init produces, so the
     * first frame matches the later live updates.
     */
    override suspend fun computeInitialState(): SheetActionState {
        return SheetActionState(
            title = sheet.title,
            action = sheet.buttonData,
            blocs = sheet.blocsFlow.map { bloc ->
                SheetBloc(
                    title = bloc.title,
                    items = bloc.flows.map { item -> item.flowItem.value }
                )
            }
        )
    }

    // endregion Life Cycle

    override fun onInteraction(interaction: SheetActionInteraction) {
        scope.launch(uiDispatcher) {
            when(interaction) {
                is SheetActionInteraction.OnClose -> {
                    sheet.dismissFlow.emit(Unit)
                }
                is SheetActionInteraction.OnAction -> {
                    sheet.buttonFlow.emit(Unit)
                    // Button is emitted before dismiss so that listeners see the action before the
                    // sheet closes.
                    sheet.dismissFlow.emit(Unit)
                }
                is SheetActionInteraction.RadioChange -> {
                    hashItemsEdit[interaction.id]?.let { flowItem ->
                        val item = flowItem.value
                        // Emitting the new value on the StateFlow is what makes the combine in
                        // init republish the blocs.
                        if(item is SheetItem.Radio) {
                            flowItem.emit(
                                item.copy(
                                    data = item.data.copy(selectedId = interaction.idChoice)
                                )
                            )
                        }
                    }
                    // The event is sent even when the item is absent from hashItemsEdit.
                    hashItemsEvent[interaction.id]?.emit(interaction.idChoice.toInt())
                }
                is SheetActionInteraction.OnLineSelected -> {
                    // A line selection carries no choice, so it reports the fixed code 0.
                    hashItemsEvent[interaction.item.id]?.emit(0)
                    dismiss(interaction.item)
                }
                is SheetActionInteraction.OnSortActionSelected -> {
                    // Reports the enum position, so selecting the second constant emits 1.
                    hashItemsEvent[interaction.item.id]?.emit(interaction.param.ordinal)
                    dismiss(interaction.item)
                }
                else -> Unit
            }
        }
    }

    /**
     * Edit items return without emitting, which keeps the sheet open after editable lines are
     * used.
     */
    private suspend fun dismiss(item: SheetItem) {
        when(item) {
            is SheetItem.Edit -> return
            else -> {
                sheet.dismissFlow.emit(Unit)
            }
        }
    }
}
