/*
 * Drives the residence detail screen. It loads one residence by id on the background dispatcher
 * and passes it to six tab sub-controllers. Its initial state holds six localized tabs, with the
 * first tab, Information, selected. Each user interaction is handed to a closure that runs on the
 * UI dispatcher and holds this controller.
 */
package com.cynelia.app.screen.common.residences.detail

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.residence.ResidenceDetailTabItem
import com.cynelia.app.models.residence.detail.ResidenceDetailOpenType
import com.cynelia.app.screen.common.residences.detail.contact.ResidenceContactController
import com.cynelia.app.screen.common.residences.detail.document.ResidenceDocumentController
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricController
import com.cynelia.app.screen.common.residences.detail.information.ResidenceInformationController
import com.cynelia.app.screen.common.residences.detail.product.ResidenceProductController
import com.cynelia.app.screen.common.residences.detail.residence.ResidenceAssociateController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResidenceDetailController(
    scope: CoroutineScope,
    private val residenceId: Int,
    internal val openType: ResidenceDetailOpenType,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val displayToastUseCase: DisplayToastUseCase
) : EntityController<ResidenceDetailState, ResidenceDetailEvent, ResidenceDetailInteraction>(scope, residenceId) {

    /**
     * Set only when a load succeeds in bindData. It stays unset after an error, and reading it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var residence: Residence
    val residenceInformationController: ResidenceInformationController = ResidenceInformationController(scope)
    val residenceContactController: ResidenceContactController = ResidenceContactController(scope)
    val residenceProductController: ResidenceProductController = ResidenceProductController(scope)
    val residenceAssociateController: ResidenceAssociateController = ResidenceAssociateController(scope)
    val residenceDocumentController: ResidenceDocumentController = ResidenceDocumentController(scope)
    val residenceHistoricController: ResidenceHistoricController = ResidenceHistoricController(scope)
    /**
     * Holds the same six controllers so bindData can notify them in one loop. A new tab controller
     * must be added here too, or it never receives the residence.
     */
    private val listController: List<ResidenceDetailInterface> = listOf(
        this.residenceInformationController,
        this.residenceContactController,
        this.residenceProductController,
        this.residenceAssociateController,
        this.residenceDocumentController,
        this.residenceHistoricController
    )

//    Constructor

    init {
        // Kotlin runs initializers and init blocks in declaration order, so listController is
        // already built when bindData runs. The load is asynchronous, so no residence is bound for
        // a while.
        scope.launch (backgroundDispatcher) {
            val residenceManager = DataInjector.Manager.residenceManager
            bindData(residenceManager.getResidence(residenceId))
        }
    }

    /**
     * Builds new dictionary-label and toast use cases; the primary constructor accepts injected
     * ones instead.
     */
    constructor(scope: CoroutineScope, residenceId: Int, openType: ResidenceDetailOpenType) : this(
        scope,
        residenceId,
        openType,
        GetDictionaryLabelUseCase(),
        DisplayToastUseCase()
    )

//    Compute Initial State

    override suspend fun computeInitialState(): ResidenceDetailState {

        val listItems = getListItems()

        // The selected tab is listItems.first(), which getListItems makes the Information tab.
        return ResidenceDetailState(
            "",
            listItems.first(),
            listItems
        )

    }

//    Interaction

    override fun onInteraction(interaction: ResidenceDetailInteraction) {
        // Returns at once; each interaction is handled in its own launched coroutine on the UI
        // dispatcher.
        scope.launch(uiDispatcher, block = ResidenceDetailControllerOnInteractionClosure(interaction, this))
    }

    /**
     * Every tab sub-controller in listController implements this. The parameter is nullable, but
     * bindData passes the non-null loaded residence.
     */
    interface ResidenceDetailInterface {
        fun onResidenceUpdated(residenceUpdated: Residence?)
    }

    /**
     * An entity with an error shows an error toast and leaves the residence unset. Otherwise it
     * must be a DataOneEntity whose payload is a Residence; any other type throws
     * ClassCastException.
     */
    private fun bindData(dataEntity: DataEntity) {
        dataEntity.error?.let {
            displayToastUseCase(it, ToastGenericType.ERROR)
        } ?: run {
            (dataEntity as DataOneEntity).entity.also {
                this.residence = it as Residence
                this.listController.forEach {
                    it.onResidenceUpdated(this.residence)
                }
            }
        }
    }

    /**
     * Gives six tabs labelled through the dictionary use case. The first entry becomes the initial
     * selection. The tab-switch reducers find tabs by type, so reordering here does not break
     * them.
     */
    private fun getListItems() : List<ResidenceDetailTabItem> {
        return listOf(
            ResidenceDetailTabItem.Information(getDictionaryLabelUseCase(Dictionary.Labels.details)),
            ResidenceDetailTabItem.Contact(getDictionaryLabelUseCase(Dictionary.Labels.contacts_tenants)),
            ResidenceDetailTabItem.Product(getDictionaryLabelUseCase(Dictionary.Labels.properties_capitalized)),
            ResidenceDetailTabItem.Associate(getDictionaryLabelUseCase(Dictionary.Labels.residences)),
            ResidenceDetailTabItem.Document(getDictionaryLabelUseCase(Dictionary.Labels.documents)),
            ResidenceDetailTabItem.Historic(getDictionaryLabelUseCase(Dictionary.Labels.history))
        )
    }

}
