/*
 * Edits one regulation in a list that is stored as JSON under the field key "regulation_edit". The
 * controller reads and decodes that list once, when it is built, and picks the entry at index or
 * starts a blank one. User interactions change the regulation property in place, and refresh
 * rebuilds the single criteria bloc shown in the state. Save and Delete write the whole list back
 * under the same key and then send Close.
 */
package com.cynelia.app.screen.common.requests.edition.regulation

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaEdit
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaLabel
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaList
import com.cynelia.app.models.product.search.CriteriaItem.CriteriaSpace
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFieldUseCase
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class RequestEditionRegulationController(
    scope: CoroutineScope,
    private val index: Int,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val addFieldUseCase: AddFieldUseCase,
    private val getFieldUseCase: GetFieldUseCase,
) : Controller<RequestEditionRegulationState, RequestEditionRegulationEvent, RequestEditionRegulationInteraction>(scope) {

    constructor(scope: CoroutineScope, index: Int) : this(scope, index, GetDictionaryLabelUseCase(), AddFieldUseCase(), GetFieldUseCase())

    /**
     * This is read once, at construction; a null or empty result gives an empty list rather than a
     * decode call.
     */
    private val searchData = getFieldUseCase("regulation_edit")
    private val listRegulations: MutableList<RequestRegulation> = if (!searchData.isNullOrEmpty()) {
        Json.decodeFromString(ListSerializer(RequestRegulation.serializer()), searchData).toMutableList()
    } else {
        listOf<RequestRegulation>().toMutableList()
    }

    private var currentBlocId: Int = 0
    /**
     * An index inside the list picks the stored entry. Any other index, such as -1, or 5 when the
     * list holds three items, starts a blank RequestRegulation.
     */
    var regulation: RequestRegulation = if (index in 0..<listRegulations.size) {
        listRegulations[index]
    } else {
        RequestRegulation()
    }

    override suspend fun computeInitialState(): RequestEditionRegulationState {
        return RequestEditionRegulationState(
            deleteLabel = getDictionaryLabelUseCase(Dictionary.Labels.delete),
            saveLabel = getDictionaryLabelUseCase(Dictionary.Labels.save),
            list = createListBlocs(),
        )
    }

    /**
     * Rebuilds the blocs from the current regulation on uiDispatcher and sets dialogList to null,
     * so any open picker closes when the state updates.
     */
    private fun refresh() {
        scope.launch(uiDispatcher) {
            val list = createListBlocs()
            updateState { state -> state.copy(list = list, dialogList = null) }
        }
    }

    private fun exit() {
        scope.launch(uiDispatcher) {
            sendEvent {
                RequestEditionRegulationEvent.Close
            }
        }
    }

    override fun onInteraction(interaction: RequestEditionRegulationInteraction) {
        when (interaction) {
            RequestEditionRegulationInteraction.OnClose -> {
                exit()
            }

            // Index -1 appends the new entry. Otherwise the entry is replaced at its own position,
            // so with [A, B, C] and index 1 the list becomes [A, edited B, C]. The whole list is
            // then re-encoded and stored before Close is sent.
            RequestEditionRegulationInteraction.OnSave -> {
                if (index == -1) {
                    listRegulations.add(regulation)
                } else {
                    listRegulations.removeAt(index)
                    listRegulations.add(index, regulation)
                }
                addFieldUseCase("regulation_edit", Json.encodeToString(ListSerializer(RequestRegulation.serializer()), listRegulations.toList()))
                exit()
            }

            RequestEditionRegulationInteraction.OnDelete -> {
                // An existing entry is removed by its position, so it goes even after its value or
                // type was changed; a new entry was never stored and the list is saved unchanged.
                if (index in 0..<listRegulations.size) listRegulations.removeAt(index)
                addFieldUseCase("regulation_edit", Json.encodeToString(ListSerializer(RequestRegulation.serializer()), listRegulations.toList()))
                exit()
            }

            is RequestEditionRegulationInteraction.OnEditTextChange -> {
                // Only the held regulation changes here; the state keeps the old blocs until
                // OnEditTextValidated calls refresh.
                regulation = regulation.copy(value = interaction.text)
            }

            RequestEditionRegulationInteraction.OnEditTextValidated -> {
                refresh()
            }

            is RequestEditionRegulationInteraction.OnDialogListClicked -> {
                // Opening the picker marks the current type as selected, using typeId as text; a
                // null typeId becomes the string "null" through Kotlin's toString on a nullable
                // value.
                scope.launch(uiDispatcher) {
                    updateState { state ->
                        val value = when (interaction.type) {
                            DialogListSingleType.REGULATIONS -> {
                                regulation.typeId.toString()
                            }

                            else -> null
                        }
                        state.copy(dialogList = interaction.type, dialogListSelected = value)
                    }
                }
            }

            RequestEditionRegulationInteraction.OnDialogListDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState { state -> state.copy(dialogList = null) }
                }
            }

            is RequestEditionRegulationInteraction.OnDialogListSelected -> {
                when (interaction.type) {
                    DialogListSingleType.REGULATIONS -> {
                        // The picker reports the chosen id as text, which toInt turns back into
                        // the Int typeId.
                        regulation = regulation.copy(typeId = interaction.id.toInt())
                    }

                    else -> {}
                }
                refresh()
            }

            is RequestEditionRegulationInteraction.OnDialogListClear -> {
                when (interaction.type) {
                    DialogListSingleType.REGULATIONS -> {
                        // Clearing sets typeId to null, so the next rebuild finds no matching name
                        // and the list shows no label.
                        regulation = regulation.copy(typeId = null)
                    }

                    else -> {}
                }
                refresh()
            }
        }
    }

    /**
     * The counter is reset before each build, so the single bloc always gets id 0, however many
     * times refresh has run.
     */
    private fun createListBlocs(): List<CriteriaBloc> {
        currentBlocId = 0
        val listBloc = listOf(
            createBloc()
        )
        return listBloc
    }

    private fun createFieldLabel(value: String, asTitle: Boolean = false): CriteriaLabel {
        return CriteriaLabel(value, asTitle)
    }

    private fun getEditValueInt(value: String): Int {
        if (value.isEmpty()) return 0
        return value.toInt()
    }

    /**
     * The type row shows the name of the entry in SharedCommon.Lists.listRegulations whose id
     * equals typeId. The label is null when typeId is null or no entry matches. The value field
     * falls back to an empty string and allows at most 100 characters.
     */
    private fun createBloc(): CriteriaBloc {
        val listItems = listOf(
            CriteriaSpace(16),

            // Type regulation
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.type)),
            CriteriaSpace(16),
            CriteriaList(
                label = SharedCommon.Lists.listRegulations.firstOrNull { it.id == regulation.typeId }?.name,
                placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_type),
                type = DialogListSingleType.REGULATIONS,
            ),
            CriteriaSpace(32),

            // Value
            createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.value)),
            CriteriaSpace(16),

            CriteriaEdit(
                value = regulation.value ?: "",
                placeholder = "",
                type = CriteriaEditType.REGULATION,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL,
                    maxLength = 100,
                ),
            ),
            CriteriaSpace(16),
        )
        val bloc = CriteriaBloc(
            id = currentBlocId,
            list = listItems,
        )
        // The counter is incremented after the bloc takes the current id, so any further bloc
        // created in the same build would get the next number.
        currentBlocId++
        return bloc
    }

}
