/*
 * Edits a single Areas entry within a JSON-encoded list stored under the "surface_edit" field. At
 * construction the list is read and decoded, and the entry at index is copied into area; if index
 * is out of range, a blank Areas is used instead. Each interaction replaces area with a modified
 * copy, then rebuilds the single criteria bloc that forms the screen state. Save and delete write
 * the re-encoded list back under the same key and then send Close.
 */
package com.cynelia.app.screen.common.requests.edition.surface

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFieldUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class RequestEditionSurfaceController(
	scope: CoroutineScope,
	private val index: Int,
	private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
	private val addFieldUseCase: AddFieldUseCase,
	private val getFieldUseCase: GetFieldUseCase
) : Controller<RequestEditionSurfaceState, RequestEditionSurfaceEvent, RequestEditionSurfaceInteraction>(
	scope
) {

	/**
	 * Convenience constructor that creates fresh instances of the three use cases for callers that
	 * only supply scope and index.
	 */
	constructor(
		scope: CoroutineScope,
		index: Int

	) : this(
		scope,
		index,
		GetDictionaryLabelUseCase(),
		AddFieldUseCase(),
		GetFieldUseCase()
	)

	/**
	 * Reset to 0 by createListBlocs and incremented after each bloc is built, so bloc ids restart
	 * from 0 on every rebuild.
	 */
	private var currentBlocId = 0

	/**
	 * Read only once, during construction; later writes from this controller go through listAreas,
	 * not this value.
	 */
	private val searchData = getFieldUseCase("surface_edit")

	/**
	 * A null or empty stored value gives an empty mutable list, so the decoder never sees blank
	 * input.
	 */
	private val listAreas: MutableList<Areas> = if(!searchData.isNullOrEmpty()){
		Json.decodeFromString(ListSerializer(Areas.serializer()), searchData).toMutableList()
	} else{
		emptyList<Areas>().toMutableList()
	}

	/**
	 * An index of -1, or any index at or past the list size, starts from a blank Areas rather than
	 * a stored entry.
	 */
	var area: Areas = if(index in 0..<listAreas.size){
		listAreas[index]
	} else{
		Areas()
	}

	override suspend fun computeInitialState(): RequestEditionSurfaceState {

		return RequestEditionSurfaceState(
			deleteLabel = getDictionaryLabelUseCase(Dictionary.Labels.delete),
			saveLabel = getDictionaryLabelUseCase(Dictionary.Labels.save),
			list = createListBlocs()

		)
	}

	/**
	 * Rebuilds the blocs from the current area and pushes them to the state on the UI dispatcher.
	 */
	private fun refresh(){
		scope.launch(uiDispatcher) {
			val list = createListBlocs()

			updateState(RequestEditionSurfaceControllerRefreshClosure1x1(list))
		}
	}

	private fun exit(){
		scope.launch(uiDispatcher) {
			sendEvent { RequestEditionSurfaceEvent.Close }
		}
	}

	override fun onInteraction(interaction: RequestEditionSurfaceInteraction) {

		when(interaction){
			is RequestEditionSurfaceInteraction.OnClose -> {
				exit()
			}
			is RequestEditionSurfaceInteraction.OnSave -> {

				// An index of -1 appends the entry. Otherwise the entry is replaced in place to
				// keep list order: with [A, B] and index 1, B is removed and the edited copy is
				// inserted at 1, giving [A, B'].
				if(index == -1){
					listAreas.add(area)
				} else{
					listAreas.removeAt(index)
					listAreas.add(index, area)
				}

				// The whole list is serialized and stored, replacing the previous value for the
				// key.
				addFieldUseCase("surface_edit", Json.encodeToString(ListSerializer(Areas.serializer()), listAreas.toList()))

				exit()
			}
			is RequestEditionSurfaceInteraction.OnDelete -> {
				// This removes the stored entry at the edited index, whatever edits were made
				// on this screen. A new entry has nothing stored to remove.
				if(index in 0..<listAreas.size) listAreas.removeAt(index)
				addFieldUseCase("surface_edit", Json.encodeToString(ListSerializer(Areas.serializer()), listAreas.toList()))
				exit()
			}
			is RequestEditionSurfaceInteraction.OnEditTextChange -> {
				// Text changes update area only and do not refresh the state; the blocs are
				// rebuilt when OnEditTextValidated arrives.
				when(interaction.type){
					CriteriaEditType.SURFACE_NUMBER -> {
						area = area.copy(number = getEditValueInt(interaction.text))
					}
					CriteriaEditType.SURFACE_MIN -> {
						area = area.copy(areaMin = getEditValueInt(interaction.text))
					}
					CriteriaEditType.SURFACE_MAX -> {
						area = area.copy(areaMax = getEditValueInt(interaction.text))
					}
					else -> {}
				}
			}
			is RequestEditionSurfaceInteraction.OnEditTextValidated -> {
				refresh()
			}

			is RequestEditionSurfaceInteraction.OnDialogListClicked -> {
				// Opens the dialog with the current room id, in its string form, as the
				// preselected entry; other dialog types get no selection.
				scope.launch(uiDispatcher) {
					updateState { state ->
						state.copy(
							dialogList = interaction.type,
							dialogListSelected = when(interaction.type){
								DialogListSingleType.TYPE_OF_ROOM -> area.roomId.toString()
								else -> null
							}
						)
					}

				}
			}
			is RequestEditionSurfaceInteraction.OnDialogListDismissed -> {
				scope.launch(uiDispatcher) {
					updateState { state ->
						state.copy(
							dialogList = null,
						)
					}

				}
			}
			is RequestEditionSurfaceInteraction.OnDialogListSelected -> {
				when(interaction.type){
					DialogListSingleType.TYPE_OF_ROOM -> {
						// The selected id is converted to Int before it is stored in roomId.
						area = area.copy(roomId = interaction.id.toInt())
					}

					else -> {}
				}
				refresh()
			}
			is RequestEditionSurfaceInteraction.OnDialogListClear -> {
				when(interaction.type){
					DialogListSingleType.TYPE_OF_ROOM -> {
						// Clearing sets roomId to null, so the room label lookup in createBloc
						// finds no match on the next refresh.
						area = area.copy(roomId = null)
					}

					else -> {}
				}
				refresh()
			}
			else -> {}
		}
	}

	/**
	 * Resets the id counter first, so the only bloc always gets id 0.
	 */
	private fun createListBlocs() : List<CriteriaBloc>{
		currentBlocId = 0
		return listOf(
			createBloc()
		)
	}

	private fun createFieldLabel(value: String, asTitle: Boolean = false): CriteriaItem.CriteriaLabel {
		return CriteriaItem.CriteriaLabel(
			label = value,
			asTitle = asTitle,
		)
	}


	/**
	 * Empty text maps to 0. Any other text goes through toInt, which throws NumberFormatException
	 * on non-numeric input.
	 */
	private fun getEditValueInt(value: String) : Int{
		if(value.isEmpty()){
			return 0
		}else{
			return value.toInt()
		}
	}

	/**
	 * Each edit field shows the stored value, or "0" when it is null. The room label is looked up
	 * by roomId in listTypeOfRooms and is null when no entry matches.
	 */
	private fun createBloc(): CriteriaBloc {

		return CriteriaBloc(
			id = currentBlocId,
			list = listOf(
				CriteriaItem.CriteriaSpace(16),
				createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.number)),
				CriteriaItem.CriteriaSpace(16),
				CriteriaItem.CriteriaEdit(
					area.number?.toString() ?: "0",
					"",
					type = CriteriaEditType.SURFACE_NUMBER,
					editParams = EditParams(
						keyboardType = KeyboardType.NUMBER,
						maxLength = 2,
						nbCharsBeforeComma = 2,
						nbCharsAfterComma = 0,
						maxValue = 99
					)
				),
				CriteriaItem.CriteriaSpace(32),
				createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.room_capitalized)),
				CriteriaItem.CriteriaSpace(16),
				CriteriaItem.CriteriaList(
					label = SharedCommon.Lists.listTypeOfRooms.firstOrNull { it.id == area.roomId }?.name,
					placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_an_area),
					type = DialogListSingleType.TYPE_OF_ROOM
				),
				CriteriaItem.CriteriaSpace(32),
				createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.area_min)),
				CriteriaItem.CriteriaSpace(16),
				CriteriaItem.CriteriaEdit(
					area.areaMin?.toString() ?: "0",
					"",
					type = CriteriaEditType.SURFACE_MIN,
					editParams = EditParams(
						keyboardType = KeyboardType.NUMBER,
						maxLength = 6,
						nbCharsBeforeComma = 6,
						nbCharsAfterComma = 0
					),
					suffix = "m²"
				),
				CriteriaItem.CriteriaSpace(32),
				createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.area_max)),
				CriteriaItem.CriteriaSpace(16),
				CriteriaItem.CriteriaEdit(
					area.areaMax?.toString() ?: "0",
					"",
					type = CriteriaEditType.SURFACE_MAX,
					editParams = EditParams(
						keyboardType = KeyboardType.NUMBER,
						maxLength = 6,
						nbCharsBeforeComma = 6,
						nbCharsAfterComma = 0
					),
					suffix = "m²"
				),
				CriteriaItem.CriteriaSpace(16)
			)
		).also {
			// Runs after the bloc is built, so the bloc keeps the id from before the increment.
			currentBlocId++
		}
	}
}
