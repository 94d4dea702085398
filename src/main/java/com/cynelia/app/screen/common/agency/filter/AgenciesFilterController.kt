/*
 * Drives the agency filter sheet. It keeps an in-memory DbAgencyFilters and turns it into one
 * UpdateBloc holding company and network pickers. Each interaction that changes the selection
 * first replaces filters with an edited copy. It then rebuilds the blocs on backgroundDispatcher
 * and hands them to uiDispatcher through a closure object. Clear wipes the stored filters for this
 * screen's AgencyOpenType and reloads them. Done saves the current filters and publishes them on
 * AgencyInjector.mutableFilterFlow before sending the closing event.
 */
package com.cynelia.app.screen.common.agency.filter

import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.db.DbAgencyFilters
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.contact.UpdateItem
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.screen.common.injectors.AgencyInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.agencies.filter.GetAgencyFiltersUseCase
import com.cynelia.app.useCases.agencies.filter.ResetAgencyFiltersUseCase
import com.cynelia.app.useCases.agencies.filter.SaveAgencyFiltersUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgenciesFilterController(
  scope : CoroutineScope,
  private val type : AgencyOpenType,
  private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
  private val resetAgencyFiltersUseCase: ResetAgencyFiltersUseCase,
  private val saveAgencyFiltersUseCase: SaveAgencyFiltersUseCase,
  private val getAgencyFiltersUseCase: GetAgencyFiltersUseCase
) : Controller<AgenciesFilterState, AgenciesFilterEvent, AgenciesFilterInteraction>(scope) {

  /**
   * Builds default use case instances, while the primary constructor lets callers pass their own.
   */
  constructor(scope: CoroutineScope, type: AgencyOpenType) : this(
    scope = scope,
    type = type,
    getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    resetAgencyFiltersUseCase = ResetAgencyFiltersUseCase(),
    saveAgencyFiltersUseCase = SaveAgencyFiltersUseCase(),
    getAgencyFiltersUseCase = GetAgencyFiltersUseCase()
  )

  companion object {
    const val NONE = 0
    const val ACTIVE = 1
    const val INACTIVE = 2
    const val ALL = 3
  }

  /**
   * Working copy of the filters, read once when the controller is created. Picker selections
   * change only this copy until OnDone passes it to saveAgencyFiltersUseCase.
   */
  internal var filters: DbAgencyFilters = getAgencyFiltersUseCase()
  /**
   * Id stamped on the built UpdateBloc. Nothing in this class changes it from 0, so the single
   * bloc always carries id 0.
   */
  private var currentBlocId = 0

  /**
   * The list reflects filters as they were loaded at construction.
   */
  override suspend fun computeInitialState(): AgenciesFilterState {
    return AgenciesFilterState(
      title = getDictionaryLabelUseCase(Dictionary.Labels.filter_by),
      clearLabel = getDictionaryLabelUseCase(Dictionary.Labels.reset),
      doneLabel = getDictionaryLabelUseCase(Dictionary.Labels.display_the_results),
      list = createListBlocs()
    )
  }

  override fun onInteraction(interaction: AgenciesFilterInteraction) {
    when (interaction) {
      AgenciesFilterInteraction.OnClose      -> scope.launch(uiDispatcher) { sendEvent(AgenciesFilterControllerOnInteractionClosure1x1) }
      // The order matters here. Storage is reset for this type first, then filters is reloaded, so
      // the rebuilt blocs show the reset values rather than the previous selection.
      AgenciesFilterInteraction.OnClear      -> scope.launch(backgroundDispatcher) {
        resetAgencyFiltersUseCase(type)
        filters = getAgencyFiltersUseCase()
        withContext(uiDispatcher, AgenciesFilterControllerOnInteractionClosure2x1(this@AgenciesFilterController))
        val blocs = createListBlocs()
        withContext(uiDispatcher, AgenciesFilterControllerOnInteractionClosure2x2(this@AgenciesFilterController, blocs))
      }
      is AgenciesFilterInteraction.OnDone    -> {
        // The save call runs synchronously, before the coroutine is launched, so it is issued
        // before the emit and the closing event.
        saveAgencyFiltersUseCase(filter = filters)
        scope.launch(uiDispatcher) {
          AgencyInjector.mutableFilterFlow.emit(filters)
          delay(200)
          sendEvent(AgenciesFilterControllerOnInteractionClosure3x1)
        }
      }
      is AgenciesFilterInteraction.OnDialogListMultiClicked -> {}
      AgenciesFilterInteraction.OnDialogListMultiDismissed  -> scope.launch(backgroundDispatcher) {
        val blocs = createListBlocs()
        withContext(uiDispatcher, AgenciesFilterControllerOnInteractionClosure4x1(this@AgenciesFilterController, blocs))
      }
      is AgenciesFilterInteraction.OnDialogListMultiSelected -> {}
      is AgenciesFilterInteraction.OnDeleteListMulti -> {}
      is AgenciesFilterInteraction.OnDialogListClear   -> {
        // Clearing one picker sets only that field to null. Any other DialogListSingleType leaves
        // filters unchanged but still triggers a rebuild.
        when(interaction.type) {
          DialogListSingleType.COMPANY -> filters = filters.copy(company = null)
          DialogListSingleType.NETWORK -> filters = filters.copy(network = null)
          else -> {}
        }
        scope.launch(backgroundDispatcher) {
          val blocs = createListBlocs()
          withContext(uiDispatcher, AgenciesFilterControllerOnInteractionClosure5x1(this@AgenciesFilterController, blocs))
        }
      }
      is AgenciesFilterInteraction.OnDialogListClicked -> scope.launch(uiDispatcher) {
        updateState(AgenciesFilterControllerOnInteractionClosure6x1(interaction, this@AgenciesFilterController))
      }
      AgenciesFilterInteraction.OnDialogListDismissed -> scope.launch(uiDispatcher) { updateState(AgenciesFilterControllerOnInteractionClosure7x1) }
      is AgenciesFilterInteraction.OnDialogListSelected -> {
        when(interaction.type) {
          // The picked id is stored as an Int. The next createBlocs matches it against the ids in
          // SharedCommon.Lists to find the label.
          DialogListSingleType.COMPANY -> filters = filters.copy(company = interaction.id.toInt())
          DialogListSingleType.NETWORK -> filters = filters.copy(network = interaction.id.toInt())
          else -> {}
        }
        scope.launch(backgroundDispatcher) {
          val blocs = createListBlocs()
          withContext(uiDispatcher, AgenciesFilterControllerOnInteractionClosure8x1(this@AgenciesFilterController, blocs))
        }
      }
    }
  }

  private suspend fun createListBlocs(): List<UpdateBloc> {
    // Resets the id before each rebuild, so every rebuild returns its bloc with the same id.
    currentBlocId = 0
    val blocs = mutableListOf<UpdateBloc>()

    blocs.add(createBlocs())

    return blocs
  }

  internal suspend fun createBlocs(): UpdateBloc {
    // Either a null filter value or an id not found in the shared list yields null here. The
    // picker then gets a null label and keeps only its placeholder.
    val currentCompany = SharedCommon.Lists.listCompanies.firstOrNull { it.id == filters.company }
    val currentNetwork = SharedCommon.Lists.listNetworks.firstOrNull { it.id == filters.network }
    val items = mutableListOf<UpdateItem>()


    // Layout order is: 16 space, company heading, 16 space, company picker, 32 space, then the
    // same for network. The type set on each UpdateList matches the cases handled in
    // OnDialogListSelected and OnDialogListClear.
    items.add(UpdateItem.UpdateSpace(16))
    items.add(UpdateItem.UpdateLabel(
      label = getDictionaryLabelUseCase(Dictionary.Labels.company)
    ))
    items.add(UpdateItem.UpdateSpace(16))
    items.add(UpdateItem.UpdateList(
      label = currentCompany?.name,
      placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.company),
      type = DialogListSingleType.COMPANY
    ))
    items.add(UpdateItem.UpdateSpace(32))

    items.add(UpdateItem.UpdateLabel(
      label = getDictionaryLabelUseCase(Dictionary.Labels.network)
    ))
    items.add(UpdateItem.UpdateSpace(16))
    items.add(UpdateItem.UpdateList(
      label = currentNetwork?.name,
      placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.network),
      type = DialogListSingleType.NETWORK
    ))
    items.add(UpdateItem.UpdateSpace(32))


    // Returns one bloc holding both sections, which createListBlocs wraps as the only element of
    // the list.
    return UpdateBloc(id = currentBlocId, list = items)
  }
}
