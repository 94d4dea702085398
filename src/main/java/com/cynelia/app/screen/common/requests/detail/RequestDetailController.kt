/*
 * Drives the detail screen of one request. It loads the request by id, listens for edits and
 * crossing updates, and turns each loaded request into screen state: contact flags, crossing
 * counter colour and classification. Every new request is also pushed to the five tab
 * sub-controllers. A classification bottom sheet is built as a radio flow. Emitting on an internal
 * shared flow triggers the save path, which writes the chosen classification through the request
 * manager and local storage and shows a toast when it fails.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.addUninformed
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.DisplayRadioSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.RadioData
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.form.sheet.castRadio
import com.cynelia.app.models.request.RequestClassificationType
import com.cynelia.app.models.request.RequestStatus
import com.cynelia.app.models.request.RequestStatusType
import com.cynelia.app.models.request.detail.RequestAction
import com.cynelia.app.models.request.detail.RequestClassification
import com.cynelia.app.models.request.detail.RequestContact
import com.cynelia.app.models.request.detail.RequestCrossings
import com.cynelia.app.models.request.detail.RequestDetailTabItem
import com.cynelia.app.models.request.detail.RequestLastAction
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.requests.detail.extranet.RequestExtranetController
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricController
import com.cynelia.app.screen.common.requests.detail.information.RequestInformationController
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderController
import com.cynelia.app.screen.common.requests.detail.update.RequestUpdateController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.requests.visited.UpdateRequestVisitedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.datetime.LocalDateTime
import java.util.Locale

/**
 * Screen state, events and interactions come from the generic EntityController, which also
 * receives the request id. The use cases are injectable so they can be replaced. The secondary
 * constructor builds default instances.
 */
class RequestDetailController(
    coroutineScope: CoroutineScope,
    internal val requestId: Int,
    internal val isEditable: Boolean,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase,
    internal val displayToastUseCase: DisplayToastUseCase
) : EntityController<RequestDetailState, RequestDetailEvent, RequestDetailInteraction>
    (coroutineScope, requestId) {

    /**
     * Starts as an empty placeholder and is replaced by bindData each time a loaded or edited
     * request arrives. It must be declared before the sub-controllers, because their initialisers
     * read it.
     */
    internal var request: Request = Request()
    /**
     * Holds the contact resolved from the last bound request. It stays null when none is found,
     * and then the state shows an empty RequestContact with all flags false.
     */
    internal var contact: Contact? = null
    /**
     * Holds -1 when the bound request has no contact id.
     */
    internal var contactId: Int = -1

    /**
     * Read from the placeholder request at construction, not from loaded data. bindData never
     * refreshes it, and updateRequestClassification saves whatever value it holds when it runs.
     */
    internal var selectedClassificationId: Int? = request.classificationId

    /**
     * Created with no replay and no buffer. An emit with no collector is dropped. With the
     * collector from init in place, emit suspends until that collector has taken the value.
     */
    private var classificationFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    /**
     * Each sub-controller receives the placeholder request here. It only sees real data through
     * onRequestUpdated, which bindData calls.
     */
    val requestInformationController: RequestInformationController =
        RequestInformationController(coroutineScope, request)
    val requestExtranetController: RequestExtranetController =
        RequestExtranetController(coroutineScope, request)
    val requestHistoricController: RequestHistoricController =
        RequestHistoricController(coroutineScope, request)
    val requestReminderController: RequestReminderController =
        RequestReminderController(coroutineScope, request)
    val requestUpdateController: RequestUpdateController =
        RequestUpdateController(coroutineScope, request)

    /**
     * bindData iterates this list to push each new request to the sub-controllers. A new tab
     * controller must be added here or it will never be updated.
     */
    private val listController: List<RequestDetailInterface> =
        listOf(
            requestInformationController,
            requestExtranetController,
            requestHistoricController,
            requestReminderController,
            requestUpdateController
        )

    constructor(
        coroutineScope: CoroutineScope,
        requestId: Int,
        isEditable: Boolean
    ) : this(coroutineScope, requestId, isEditable, GetDictionaryLabelUseCase(), GetLabelUseCase(), DisplayToastUseCase())

    /**
     * Marks the request as visited once, at construction.
     */
    init {
        UpdateRequestVisitedUseCase().invoke(requestId)
        // Only edits whose id matches this screen's request are bound. shareIn with Eagerly starts
        // collecting at once in the given scope, so no subscriber is needed. flowOn moves the
        // upstream work to Dispatchers.Default.
        RequestInjector.editionFlow
            .onEach {
                if (it.id == requestId) bindData(entity = DataOneEntity(it))
            }.flowOn(Dispatchers.Default).shareIn(coroutineScope, SharingStarted.Eagerly)
        // Each long-running collection gets its own coroutine, because collecting a shared flow
        // suspends for as long as the scope lives. Putting them in one coroutine would block every
        // step after the first collect.
        coroutineScope.launch(backgroundDispatcher) {
            RequestInjector.crossingsUpdatedSuccess.collect(RequestDetailNotifiedCollector(this@RequestDetailController))
        }
        // The initial load runs in its own coroutine so it does not wait on the listeners above.
        // Its result and any edit event both go through bindData.
        coroutineScope.launch(backgroundDispatcher) {
            getEntity()
        }
        // Without this collector, sendEvent would be dropped, because classificationFlow has no
        // replay.
        coroutineScope.launch(backgroundDispatcher) {
            classificationFlow.collect(RequestDetailControllerClosure4x1(this@RequestDetailController))
        }
    }

    /**
     * Builds the placeholder state shown before any data is bound. The crossing value is "0" with
     * Green, which matches what bindData computes for a zero count. currentTabItem uses first(),
     * which relies on getListItems never returning an empty list.
     */
    override suspend fun computeInitialState(): RequestDetailState {
        val listItems = getListItems()
        return RequestDetailState(
            contact = RequestContact("", false, false, false),
            reference = "",
            referenceToCpy = "",
            classification = RequestClassification(
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.classification),
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.not_documented),
                RequestClassificationType.UNINFORMED
            ),
            status = RequestStatus("", RequestStatusType.INACTIVE),
            crossings = RequestCrossings(
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.matching),
                "0"

            ),
            crossingValueColor = CrossingColor.Green,
            lastAction = RequestLastAction(
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.last_action),
                ""
            ),
            actions = RequestAction(getDictionaryLabelUseCase.invoke(Dictionary.Labels.actions), ""),
            currentTabItem = listItems.first(),
            listTabItem = listItems,
            isEditable = isEditable,
            loading = false,
            bottomClassification = null,
            fabData = ButtonData(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.process_matching),
                iconConfig = IconConfig(
                    icon = IconSet.CROSSING,
                    color = ColorSet.Neutral.BLACK
                ),
                display = DisplayButtonSet.FILL,
                labelConfig = LabelConfig(color = ColorSet.Neutral.BLACK)
            )
        )
    }

    /**
     * A failed load reaches bindData with its error set and ends in an error toast, with no state
     * change.
     */
    private suspend fun getEntity() {
        val entity = DataInjector.Manager.requestManager.getRequestById(requestId)
        bindData(entity = entity)
    }

    /**
     * The order here is the tab order. The first entry, the request tab, becomes the initial tab
     * in computeInitialState. All five entries are non-null, so listOfNotNull keeps them all.
     */
    private fun getListItems(): List<RequestDetailTabItem> {
        return listOfNotNull(
            RequestDetailTabItem.Request(getDictionaryLabelUseCase.invoke(Dictionary.Labels.request_capitalized)),
            RequestDetailTabItem.Extranet(getDictionaryLabelUseCase.invoke(Dictionary.Labels.extranet)),
            RequestDetailTabItem.Historic(getDictionaryLabelUseCase.invoke(Dictionary.Labels.history)),
            RequestDetailTabItem.Reminder(getDictionaryLabelUseCase.invoke(Dictionary.Labels.callback)),
            RequestDetailTabItem.Update(getDictionaryLabelUseCase.invoke(Dictionary.Labels.updates))
        )
    }

    /**
     * Expects a DataOneEntity that wraps a Request whenever error is null. The cast fails for any
     * other shape. After an error it returns before touching request, the sub-controllers or
     * state, so the previous values remain.
     */
    internal suspend fun bindData(entity: DataEntity) {
        if (entity.error != null) {
            displayToastUseCase.invoke(entity.error, ToastGenericType.ERROR)
            return
        }
        this.request = (entity as DataOneEntity).entity as Request
        // Sub-controllers are updated before the state is pushed, so they already hold the new
        // request when the screen refreshes.
        listController.forEach {
            it.onRequestUpdated(this.request)
        }
        contact = RequestInjector.getRequestContact(request = request)
        // The second flag is true when either phone or mobile is non-empty. The third depends on
        // mobile only, the fourth on email only.
        val contactInfos = contact?.let {
            RequestContact(
                ContactInjector.getContactLabelIfPro(it),
                !it.phone.isNullOrEmpty() || !it.mobile.isNullOrEmpty(),
                !it.mobile.isNullOrEmpty(),
                !it.email.isNullOrEmpty()
            )
        } ?: kotlin.run {
            RequestContact("", false, false, false)
        }
        contactId = request.contactId ?: -1

        val companyCount = request.crossing?.counters?.firstOrNull { it.type == "company_all" }?.num ?: 0
        val count = companyCount + (request.crossing?.toDo ?: 0)
        val color = when {
            count == 0 -> {
                CrossingColor.Green
            }

            count < 10 -> {
                CrossingColor.Orange
            }

            else -> {
                CrossingColor.Red
            }
        }
        updateState(
            RequestDetailControllerBindDataClosure3(
                requestContact = contactInfos,
                controller = this@RequestDetailController,
                counterCompanyAll = companyCount,
                counterColor = color
            )
        )
    }

    /**
     * Every interaction is handled on the UI dispatcher, in a new coroutine in the controller's
     * scope. onInteraction returns before the closure runs.
     */
    override fun onInteraction(interaction: RequestDetailInteraction) {
        scope.launch(uiDispatcher) {
            RequestDetailControllerOnInteractionClosure(interaction, this@RequestDetailController).invoke(this)
        }
    }

    /**
     * Contract for the tab sub-controllers. Each one receives the full new Request every time
     * bindData succeeds.
     */
    interface RequestDetailInterface {
        fun onRequestUpdated(requestUpdated: Request)
    }

    /**
     * Uses the first ten characters, split on "-", as year, month and day. The time is set to
     * midnight, so any time part is dropped. The result is day/month/two-digit year. Null or empty
     * input gives an empty string. Any other input that does not start with three numeric,
     * dash-separated parts throws while parsing.
     */
    internal fun formatDate(dat: String?): String {
        if (!dat.isNullOrEmpty()) {
            val list = dat.take(10).split("-")
            val ldt = LocalDateTime(list[0].toInt(), list[1].toInt(), list[2].toInt(), 0, 0, 0, 0)
            return ldt.format("dd/MM/yy")
        } else {
            return ""
        }
    }

    /**
     * Ids 1 to 5 map to VERY_ACTIVE, ACTIVE, NORMAL, LOW and VERY_LOW, each labelled from the
     * "request_rating" catalog. Every other id becomes UNINFORMED. For example, 7 keeps its
     * catalog label, while null or -1 shows the not-documented label.
     */
    internal fun getClassification(request: Request): RequestClassification {
        val label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.classification).uppercase()
        val classification = when (request.classificationId) {
            1 -> {
                RequestClassification(
                    label,
                    getLabelUseCase("request_rating", request.classificationId),
                    RequestClassificationType.VERY_ACTIVE
                )
            }

            2 -> {
                RequestClassification(
                    label,
                    getLabelUseCase("request_rating", request.classificationId),
                    RequestClassificationType.ACTIVE
                )
            }

            3 -> {
                RequestClassification(
                    label,
                    getLabelUseCase("request_rating", request.classificationId),
                    RequestClassificationType.NORMAL
                )
            }

            4 -> {
                RequestClassification(
                    label,
                    getLabelUseCase("request_rating", request.classificationId),
                    RequestClassificationType.LOW
                )
            }

            5 -> {
                RequestClassification(
                    label,
                    getLabelUseCase("request_rating", request.classificationId),
                    RequestClassificationType.VERY_LOW
                )
            }

            else -> {
                RequestClassification(
                    label,
                    // Unknown ids other than -1 still get their catalog label
                    if (request.classificationId != null && request.classificationId != -1) {
                        getLabelUseCase("request_rating", request.classificationId)
                    } else {
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.not_documented)
                    },
                    RequestClassificationType.UNINFORMED
                )
            }
        }
        return classification
    }

    /**
     * Returns the sheet at once. The two closures are only launched, on the UI and background
     * dispatchers, so they may run after the caller has already received sheetData.
     */
    internal fun getData(): SheetData {
        val sheetData = SheetData(
            title = getDictionaryLabelUseCase.invoke(Dictionary.Labels.classification),
            buttonData = ButtonData(label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.update), labelConfig = LabelConfig(), iconConfig = null, display = DisplayButtonSet.FILL),
            blocsFlow = getClassificationBlocFlow()
        )
        scope.launch(uiDispatcher) {
            RequestDetailControllerGetDataClosure(sheetData, this@RequestDetailController).invoke(this)
        }
        scope.launch(backgroundDispatcher) {
            RequestDetailControllerGetDataClosure2(sheetData, this@RequestDetailController).invoke(this)
        }
        return sheetData
    }

    /**
     * Starts collecting each radio item flow before the bloc is returned, so selections made in
     * the sheet are observed from the start. The title is uppercased with Locale.ROOT, so the
     * result does not depend on the device locale.
     */
    private fun getClassificationBlocFlow(): List<SheetBlocFlow> {
        val radioFlow = createRadioFlow().castRadio()
        val radioBlocFlowItems = listOfNotNull(
            SheetItemFlow(radioFlow)
        )
        radioBlocFlowItems.forEach {
            collect(it)
        }
        return listOfNotNull(
            SheetBlocFlow(
                title = getDictionaryLabelUseCase.invoke(Dictionary.Labels.sort_by).uppercase(Locale.ROOT),
                flows = radioBlocFlowItems
            )
        )
    }

    /**
     * One UI-dispatcher coroutine is launched for each flow passed in. It stays tied to the
     * controller's scope.
     */
    private fun collect(flow: SheetItemFlow) {
        scope.launch(uiDispatcher) {
            RequestDetailControllerCollectClosure(flow, this@RequestDetailController).invoke(this)
        }
    }

    /**
     * The choices are the "request_rating" catalog labels plus an uninformed entry added by
     * addUninformed. Choice ids are the integer ids written as strings. The preselected choice is
     * the one matching the current request's classificationId, otherwise the first entry. list[0]
     * therefore needs the list to be non-empty.
     */
    private fun createRadioFlow(): MutableStateFlow<SheetItem.Radio> {
        val list = GetListLabelByPropertyUseCase().invoke("request_rating").addUninformed(SharedCommon.Lists.uninformed)
        println("DEBREQ $list")
        println("DEBREQ classif ${request.classificationId}")
        val items = list.map {
            Choice(id = "${it.id}", name = it.name)
        }
        val def = list.firstOrNull { it.id == request.classificationId } ?: list[0]
        return MutableStateFlow<SheetItem.Radio>(
            SheetItem.Radio(
                100,
                RadioData(
                    labels = items,
                    selectedId = "${def.id}",
                    display = DisplayRadioSet.SEPARATOR,
                    disposition = DispositionSet.VERTICAL
                )
            )
        )
    }

    /**
     * The state is updated on the UI dispatcher before the save starts. The manager call and the
     * local save then run on the caller's dispatcher. Only the classificationId of a copy of the
     * current request is changed, so request itself is not reassigned here.
     */
    internal suspend fun updateRequestClassification() {
        println("DEBREQ new classification : $selectedClassificationId")
        withContext(uiDispatcher) {
            updateState(RequestDetailControllerUpdateRequestClassificationClosure2x1)
        }
        val result =
            DataInjector.Manager.requestManager.addOrUpdateRequest(
                request.copy(
                    classificationId = selectedClassificationId
                )
            )
        // On success the request returned by the manager, not the local copy, is saved locally and
        // handed to the UI closure. On failure a different state update runs first, then the error
        // toast is shown.
        if (result.error == null) {
            val updatedRequest = (result as DataOneEntity).entity as Request
            val requestsLocalStorage = Injector.Storage.userStorage.provideRequestsLocalStorage()
            requestsLocalStorage.saveRequest(updatedRequest)
            withContext(uiDispatcher) {
                RequestDetailControllerUpdateRequestClassificationClosure3(updatedRequest).invoke(this)
            }
        } else {
            withContext(uiDispatcher) {
                updateState(RequestDetailControllerUpdateRequestClassificationClosure4x1)
            }
            displayToastUseCase.invoke(result.error, ToastGenericType.ERROR)
        }
    }

    /**
     * The emitted value 0 is a fixed signal. This call suspends until the collector started in
     * init has received it.
     */
    internal suspend fun sendEvent() {
        classificationFlow.emit(0)
    }
}
