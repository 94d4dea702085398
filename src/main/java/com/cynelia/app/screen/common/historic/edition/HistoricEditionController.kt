/*
 * Runs the screen that creates or edits one historic entry, identified by historicId, where -1
 * means a new entry, and opened with JSON data that says which record it belongs to. Each editable
 * value lives in its own MutableStateFlow, seeded from the stored historic or from defaults.
 * createListBlocs combines those flows into the list of blocs pushed into the screen state, so any
 * emission rebuilds the form. Values picked on other screens arrive through named field flows.
 * Each field is cleared, and optionally seeded, before it is subscribed. Save sends everything to
 * the historic manager, and exitHistoric then refreshes the parent record's history list before
 * sending the exit event.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.db.DbHistoric
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.common.historic.HistoricEditionBloc
import com.cynelia.app.models.common.historic.HistoricEditionDateType
import com.cynelia.app.models.common.historic.HistoricEditionEditType
import com.cynelia.app.models.common.historic.HistoricEditionFlowType
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.models.common.historic.HistoricEditionSwitchType
import com.cynelia.app.models.common.historic.HistoricEditionTimeType
import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.requests.detail.historic.RequestHistoricController
import com.cynelia.app.screen.common.residences.detail.historic.ResidenceHistoricController
import com.cynelia.app.screen.main.contact.detail.historic.ContactHistoricController
import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentCountryUseCase
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.common.RemoveFieldUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetCoagencyNullableByIdUseCase
import com.cynelia.app.useCases.contact.GetContactByIdUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.historic.DeleteHistoricUseCase
import com.cynelia.app.useCases.historic.GetAllHistoricByContactIdUseCase
import com.cynelia.app.useCases.historic.GetAllHistoricByProductIdUseCase
import com.cynelia.app.useCases.historic.GetAllHistoricByResidenceIdUseCase
import com.cynelia.app.useCases.historic.GetAllPropertiesByHistoricIdUseCase
import com.cynelia.app.useCases.historic.GetFlowHistoricByIdUseCase
import com.cynelia.app.useCases.historic.GetHistoricByIdUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toLocalTime
import kotlinx.serialization.json.Json

/**
 * Controller for one historic edition screen. The primary constructor takes every use case, while
 * the secondary one builds default instances. historicId -1 marks a historic that has not been
 * saved yet, which changes the screen title, whether actions are enabled, and whether an update
 * stream is observed.
 */
class HistoricEditionController(
    scope: CoroutineScope,
    internal val historicId: Int,
    private val openData: String,
    private val addFieldUseCase: AddFieldUseCase,
    private val getHistoricByIdUseCase: GetHistoricByIdUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getContactByIdUseCase: GetContactByIdUseCase,
    private val getContactNullableByIdUseCase: GetContactNullableByIdUseCase,
    internal val getProductNullableByIdUseCase: GetProductNullableByIdUseCase,
    private val getListLabelByPropertyUseCase: GetListLabelByPropertyUseCase,
    internal val deleteHistoricUseCase: DeleteHistoricUseCase,
    private val getAllPropertiesByHistoricIdUseCase: GetAllPropertiesByHistoricIdUseCase,
    internal val getCoagencyNullableByIdUseCase: GetCoagencyNullableByIdUseCase,
    internal val displayToastUseCase: DisplayToastUseCase,
    private val displayAlertUseCase: DisplayAlertUseCase,
) : Controller<
        HistoricEditionState,
        HistoricEditionEvent,
        HistoricEditionInteraction,
>(
    scope = scope,
) {

    /**
     * Builds a fresh default instance of each use case, in the same order the primary constructor
     * declares them.
     */
    constructor(scope: CoroutineScope, historicId: Int, openData: String) : this(
        scope,
        historicId,
        openData,
        AddFieldUseCase(),
        GetHistoricByIdUseCase(),
        GetDictionaryLabelUseCase(),
        GetContactByIdUseCase(),
        GetContactNullableByIdUseCase(),
        GetProductNullableByIdUseCase(),
        GetListLabelByPropertyUseCase(),
        DeleteHistoricUseCase(),
        GetAllPropertiesByHistoricIdUseCase(),
        GetCoagencyNullableByIdUseCase(),
        DisplayToastUseCase(),
        DisplayAlertUseCase(),
    )

    /**
     * openData must be a JSON form of HistoricOpenData; if decoding fails, an exception is thrown
     * while the controller is being built. Its type and ids decide how contacts default, which
     * fields get seeded, and which parent list exitHistoric refreshes.
     */
    internal val historicData: HistoricOpenData =
        Json.decodeFromString(HistoricOpenData.serializer(), openData)

    /**
     * When no stored historic matches historicId, an empty local historic is used, so every flow
     * below still has a source to read from. This is a var because onHistoricUpdated replaces it
     * and RemoveContact copies it.
     */
    private var historic: Historic = getHistoricByIdUseCase.invoke(historicId)
        ?: HistoricLocal.createEmptyHistoric()

    /**
     * Both values are read once, when the controller is built; the language is uppercased here.
     */
    internal val country: String = GetCurrentCountryUseCase()()
    internal val language: String = GetCurrentLanguageUseCase()().uppercase()

    // region Flows

    internal val typeFlow = MutableStateFlow(getFlowType(historic.typeId))
    /**
     * Captured once, so the default date, start time and end time all come from the same instant.
     * For example, a local time of 14:30 gives a start of 14:30 and an end of 15:30. At 23:30 the
     * end is 00:30, because only the time part is kept.
     */
    private val now = Clock.System.now()
    /**
     * Placeholder parts used only to build LocalDateTime values for formatting in Save. Because
     * the format patterns are "yyyy-MM-dd" and "HH:mm", the placeholder half never reaches the
     * saved strings.
     */
    private val defaultLocalDate = LocalDate(1, 1, 1)
    internal val defaultLocalTime = LocalTime(1, 1, 1)
    /**
     * startAt is parsed from its first ten characters, the yyyy-MM-dd part, so any time suffix is
     * ignored. An empty value falls back to today's date in the system time zone.
     */
    internal val dateFlow = MutableStateFlow(
        if (historic.startAt.isNotEmpty()) historic.startAt.take(10).toLocalDate() else getCurrentDate()
    )
    /**
     * Stored times are parsed as ISO local times such as "09:05". An empty start defaults to now
     * and an empty end defaults to one hour later.
     */
    internal val timeStartFlow = MutableStateFlow(
        if (historic.startTime.isNotEmpty()) historic.startTime.toLocalTime() else getCurrentTime()
    )
    internal val timeEndFlow = MutableStateFlow(
        if (historic.endTime.isNotEmpty()) historic.endTime.toLocalTime() else getCurrentTimePlus1h()
    )
    /**
     * calendarIs is kept as an integer flag, and OnSwitchChange writes only 1 or 0 into it.
     */
    private val switchFlow = MutableStateFlow(historic.calendarIs)
    private val accessFlow = MutableStateFlow(getFlowAccess(historic.accessId))
    private val userFlow = MutableStateFlow(historic.userId)
    private val coAgencyFlow = MutableStateFlow(historic.agencyCoId)
    /**
     * getFlowContact resolves the id to a Contact, or picks the opening contact when the id is
     * null; see that method.
     */
    private val contactFlow = MutableStateFlow(getFlowContact(historic.contactId))
    /**
     * The "add" labels are looked up once and never emitted again. They are still flows so that
     * they can take part in the combine that builds the blocs.
     */
    private val contactAddFlow =
        MutableStateFlow(getDictionaryLabelUseCase.invoke(Dictionary.Labels.add_a_contact))
    /**
     * Saved products are loaded only when this historic's id is not -1. Otherwise the list starts
     * empty and can only grow through onProductReceived.
     */
    private val productsFlow =
        MutableStateFlow<List<HistoricProduct>>(
            if (historic.id != -1) getAllPropertiesByHistoricIdUseCase(historicId)
                .toMutableList() else mutableListOf()
        )
    private val productAddFlow =
        MutableStateFlow(getDictionaryLabelUseCase.invoke(Dictionary.Labels.add_a_property))
    /**
     * messageFlow holds the committed text that feeds the blocs and Save, while currentMessage
     * holds the text being typed. Typing changes only currentMessage, and OnEditTextValidated
     * copies it into messageFlow. Text that was never validated is therefore neither shown in the
     * blocs nor saved.
     */
    private val messageFlow = MutableStateFlow(historic.content ?: "")
    private var currentMessage = historic.content ?: ""

    // endregion

    init {

        // Debug print of the id and the decoded open data on each construction.
        println("historic HistoricEditionController historicId: $historicId historicData: $historicData")
        // Every combined list of blocs is turned into a state update. shareIn with Eagerly starts
        // collecting at once in the controller scope and keeps collecting for the scope's
        // lifetime.
        createListBlocs().onEach {
            updateState(HistoricEditionControllerClosure1x1(it))
        }.flowOn(uiDispatcher).shareIn(scope, SharingStarted.Eagerly)

        // Each shared field below is cleared before its flow is subscribed, so a value left over
        // from an earlier screen is not delivered as a fresh pick.
        val removeFieldUseCase = RemoveFieldUseCase()

        removeFieldUseCase.invoke("user_historic_edit")
        GetFlowFieldUseCase().invoke("user_historic_edit").onEach(
            HistoricEditionControllerClosure2(this)
        ).flowOn(Dispatchers.Default).shareIn(scope, SharingStarted.Eagerly)

        removeFieldUseCase.invoke("co_agency_all")
        GetFlowFieldUseCase().invoke("co_agency_all").onEach(
            HistoricEditionControllerClosure3(this)
        ).flowOn(Dispatchers.Default).shareIn(scope, SharingStarted.Eagerly)

        removeFieldUseCase.invoke("product_historic_edit")
        // When the screen is opened from a product, that product id is written into the field
        // before subscribing, so the product field flow carries it from the start.
        if (historicData.productId != -1) addFieldUseCase(
            "product_historic_edit",
            historicData.productId.toString()
        )
        GetFlowFieldUseCase().invoke("product_historic_edit").onEach(
            HistoricEditionControllerClosure4(this)
        ).flowOn(Dispatchers.Default).shareIn(scope, SharingStarted.Eagerly)

        removeFieldUseCase.invoke("contact_historic")
        // Same pattern for the contact. The seed is written under the key given by
        // ContactOpenType.HISTORIC.field, while the subscription below listens on
        // "contact_historic".
        if (historicData.contactId != -1) addFieldUseCase(
            ContactOpenType.HISTORIC.field,
            historicData.contactId.toString()
        )
        GetFlowFieldUseCase().invoke("contact_historic").onEach(
            HistoricEditionControllerClosure5(this)
        ).flowOn(Dispatchers.Default).shareIn(scope, SharingStarted.Eagerly)

        // Only a historic that already exists is observed for changes. drop(1) skips the first
        // emission, because the constructor has already loaded the current row.
        if (historicId != -1) {
            GetFlowHistoricByIdUseCase().invoke(historicId)
                .drop(1)
                .onEach(HistoricEditionControllerClosure6(this))
                .flowOn(Dispatchers.Default)
                .shareIn(scope, SharingStarted.Eagerly)
        }
    }

    /**
     * Applies a changed database row to the switch, access, user, co-agency, contact and message
     * flows. Type, date, times and products keep their edited values, and a null row is ignored.
     */
    internal suspend fun onHistoricUpdated(newHistoric: DbHistoric?) {
        newHistoric ?: return
        historic = HistoricLocal.toHistoric(newHistoric)
        println("historic onHistoricUpdated historicId: ${historic.id} historicUserId: ${historic.userId}")

        // Push the values of the updated historic into the state flows
        switchFlow.emit(historic.calendarIs)
        accessFlow.emit(getFlowAccess(historic.accessId))
        userFlow.emit(historic.userId)
        coAgencyFlow.emit(historic.agencyCoId)
        contactFlow.emit(getFlowContact(historic.contactId))
        messageFlow.emit(historic.content.orEmpty())
    }

    /**
     * Adds the received property id to the product list unless it is already there. The id string
     * must parse as an Int. For example, with products [5], receiving "8" emits [5, 8] with an
     * empty product copy for 8, while receiving "5" emits an equal list, which a StateFlow does
     * not pass on as a change.
     */
    internal suspend fun onProductReceived(productId: String?) {
        productId ?: return
        val list = mutableListOf<HistoricProduct>().apply { addAll(productsFlow.value) }
        val indexHistoricProduct = list.indexOfFirst { it.propertyId == productId.toInt() }
        if (indexHistoricProduct == -1) {
            list.add(HistoricLocal.createEmptyHistoricProduct().copy(propertyId = productId.toInt()))
        }
        productsFlow.emit(list)
    }

    /**
     * A null id is ignored; any other value must parse as an Int and is resolved through
     * getFlowContact.
     */
    internal suspend fun onContactReceived(contactId: String?) {
        contactId ?: return
        contactFlow.emit(getFlowContact(contactId.toInt()))
    }

    /**
     * A null id leaves the user unchanged. Clearing the user goes through ClearUser, which emits
     * null.
     */
    internal suspend fun onUserReceived(userId: String?) {
        userId ?: return
        userFlow.emit(userId.toInt())
    }

    internal suspend fun onCoAgencyReceived(coAgencyId: String?) {
        coAgencyId ?: return
        coAgencyFlow.emit(coAgencyId.toInt())
    }

    /**
     * Blocs start empty and are filled by the first emission of createListBlocs. The title and the
     * enabled actions depend only on whether historicId is -1.
     */
    override suspend fun computeInitialState(): HistoricEditionState {

        return HistoricEditionState(
            blocs = emptyList(),
            screenLabel = getDictionaryLabelUseCase.invoke(if (historicId == -1) Dictionary.Labels.add_a_history else Dictionary.Labels.history_editing),
            saveLabel = getDictionaryLabelUseCase.invoke(Dictionary.Labels.save),
            actionEnabled = historicId != -1,
        )
    }

    /**
     * Most branches only launch work on uiDispatcher. The product branches and RemoveContact first
     * build their new values synchronously, in the calling thread, and only emit them inside the
     * launch.
     */
    override fun onInteraction(interaction: HistoricEditionInteraction) {
        when (interaction) {
            HistoricEditionInteraction.Back -> {
                scope.launch(uiDispatcher) {
                    exitHistoric()
                }
            }

            HistoricEditionInteraction.Action -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure2x1(this@HistoricEditionController))
                }
            }

            HistoricEditionInteraction.Save -> {
                scope.launch(uiDispatcher) {

                    // Builds the historic to save from the current value of every flow. contactId
                    // comes from contactFlow, so removing a contact leaves null here. For example,
                    // a start time of 9:05 is saved as "09:05", and the date as its yyyy-MM-dd
                    // text.
                    val newHistoric = historic.copy(
                        id = historicId,
                        userId = userFlow.value,
                        agencyCoId = coAgencyFlow.value,
                        residenceId = historicData.residenceId,
                        contactId = contactFlow.value?.id,
                        typeId = typeFlow.value,
                        accessId = accessFlow.value,
                        calendarIs = switchFlow.value,
                        startAt = LocalDateTime(dateFlow.value, defaultLocalTime).format("yyyy-MM-dd"),
                        startTime = LocalDateTime(defaultLocalDate, timeStartFlow.value).format("HH:mm"),
                        endTime = LocalDateTime(defaultLocalDate, timeEndFlow.value).format("HH:mm"),
                        content = messageFlow.value,
                    )

                    // The state is updated before the manager call and again after it returns,
                    // whether the save succeeded or failed.
                    updateState(HistoricEditionControllerOnInteractionClosure3x1)

                    // The products are sent with the historic in a single call, taken as
                    // contactFlow-style current values from productsFlow, including any options
                    // edited through SaveProductOptions.
                    val entity = DataInjector.Manager.historicManager.addOrUpdateHistoric(
                        historic = newHistoric,
                        listProperties = productsFlow.value,
                    )

                    updateState(HistoricEditionControllerOnInteractionClosure3x2)

                    // A null error means the save succeeded. The entity is then cast to
                    // DataOneEntity, which throws if it is of another type, before leaving the
                    // screen. Otherwise the error text is shown as an error toast and the screen
                    // stays open.
                    if (entity.error == null) {
                        entity as DataOneEntity
                        exitHistoric()
                    } else {
                        displayToastUseCase(entity.error, ToastGenericType.ERROR)
                    }
                }
            }

            HistoricEditionInteraction.OnActionsDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure4x1)
                }
            }

            // Asks for confirmation first, using an alert with an empty title. The deletion itself
            // runs only from the listener's valid callback.
            HistoricEditionInteraction.DeleteHistoric -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure5x1)
                    displayAlertUseCase.invoke(
                        title = "",
                        message = getDictionaryLabelUseCase.invoke(Dictionary.Labels.are_you_sure),
                        action = getDictionaryLabelUseCase.invoke(Dictionary.Labels.delete),
                        cancel = getDictionaryLabelUseCase.invoke(Dictionary.Labels.cancel),
                        interaction = interactionDialog(),
                    )
                }
            }

            HistoricEditionInteraction.AddUser -> {
                scope.launch(uiDispatcher) {
                    sendEvent(HistoricEditionControllerOnInteractionClosure6x1)
                }
            }

            HistoricEditionInteraction.ClearUser -> {
                scope.launch(uiDispatcher) {
                    userFlow.emit(null)
                }
            }

            HistoricEditionInteraction.AddCoAgency -> {
                scope.launch(uiDispatcher) {
                    sendEvent(HistoricEditionControllerOnInteractionClosure8x1)
                }
            }

            HistoricEditionInteraction.ClearCoAgency -> {
                scope.launch(uiDispatcher) {
                    coAgencyFlow.emit(null)
                }
            }

            HistoricEditionInteraction.AddContact -> {
                scope.launch(uiDispatcher) {
                    sendEvent(HistoricEditionControllerOnInteractionClosure10x1)
                }
            }

            HistoricEditionInteraction.RemoveContact -> {
                // Clears the id on the held historic as well as in the flow. When the screen was
                // opened from a contact, getFlowContact(null) returns that opening contact again,
                // so the contact cannot be fully removed in that case.
                historic = historic.copy(contactId = null)
                scope.launch(uiDispatcher) {
                    contactFlow.emit(getFlowContact(contactId = null))
                }
            }

            HistoricEditionInteraction.OnAddContactDismissed -> {
            }

            HistoricEditionInteraction.AddProduct -> {
                scope.launch(uiDispatcher) {
                    sendEvent(HistoricEditionControllerOnInteractionClosure12x1)
                }
            }

            HistoricEditionInteraction.OnAddProductDismissed -> {
            }

            HistoricEditionInteraction.OnActionsProductDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure13x1)
                }
            }

            is HistoricEditionInteraction.SaveProductOptions -> {
                // Replaces the matching product at its own index, so the list keeps its order; the
                // propertyId must be present in the list. The assessment index is converted as
                // follows: null stays null, 0 becomes id 7, and any other index is kept as is, so
                // 3 stays 3.
                val list = mutableListOf<HistoricProduct>().apply { addAll(productsFlow.value) }
                val indexHistoricProduct = list.indexOfFirst { it.propertyId == interaction.propertyId }
                val propertyHistoric = list.removeAt(index = indexHistoricProduct)
                list.add(index = indexHistoricProduct, element = propertyHistoric.copy(
                    assessmentId = interaction.assessmentIndex?.let {
                        if (interaction.assessmentIndex == 0) 7 else interaction.assessmentIndex
                    },
                    assessment = interaction.comment,
                ))
                scope.launch(uiDispatcher) {
                    productsFlow.emit(list)
                }
            }

            is HistoricEditionInteraction.DeleteProduct -> {
                // Removes the product whose property id matches. The list is copied first, so the
                // flow's current list is never changed in place.
                val list = mutableListOf<HistoricProduct>().apply { addAll(productsFlow.value) }
                val indexHistoricProduct = list.indexOfFirst { it.propertyId == interaction.productId }
                list.removeAt(index = indexHistoricProduct)
                scope.launch(uiDispatcher) {
                    productsFlow.emit(list)
                }
            }

            is HistoricEditionInteraction.OnDialogListClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure16x1(interaction, this@HistoricEditionController))
                }
            }

            HistoricEditionInteraction.OnDialogListDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure17x1)
                }
            }

            is HistoricEditionInteraction.OnDialogListSelected -> {
                // Only action type selections are handled. The id string must parse as an Int that
                // exists in the shared action type list, because getFlowType uses first().
                when (interaction.type) {
                    DialogListSingleType.ACTION_TYPE -> {
                        scope.launch(uiDispatcher) {
                            typeFlow.emit(getFlowType(interaction.id.toInt()))
                        }
                    }

                    else -> {
                    }
                }
            }

            is HistoricEditionInteraction.OnDialogListClear -> {
                // Clearing the action type does not leave it empty; getFlowType(null) resets it to
                // the first entry of the list.
                when (interaction.type) {
                    DialogListSingleType.ACTION_TYPE -> {
                        scope.launch(uiDispatcher) {
                            typeFlow.emit(getFlowType(null))
                        }
                    }

                    else -> {
                    }
                }
            }

            is HistoricEditionInteraction.OnDateClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(
                        HistoricEditionControllerOnInteractionClosure20x1(
                            interaction,
                            this@HistoricEditionController
                        )
                    )
                }
            }

            HistoricEditionInteraction.OnDateDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure21x1)
                }
            }

            is HistoricEditionInteraction.OnDateSelected -> {
                when (interaction.type) {
                    HistoricEditionDateType.HISTORIC_DATE -> {
                        scope.launch(uiDispatcher) {
                            // The picker's milliseconds are read in UTC and only the date is kept,
                            // so no local offset can move the day.
                            dateFlow.emit(
                                Instant.fromEpochMilliseconds(interaction.dat)
                                    .toLocalDateTime(TimeZone.UTC).date
                            )
                        }
                    }

                    else -> {
                    }
                }
            }

            is HistoricEditionInteraction.OnTimeClicked -> {
                scope.launch(uiDispatcher) {
                    updateState(
                        HistoricEditionControllerOnInteractionClosure23x1(
                            interaction,
                            this@HistoricEditionController
                        )
                    )
                }
            }

            HistoricEditionInteraction.OnTimeDismissed -> {
                scope.launch(uiDispatcher) {
                    updateState(HistoricEditionControllerOnInteractionClosure24x1)
                }
            }

            is HistoricEditionInteraction.OnTimeSelected -> {
                when (interaction.type) {
                    // Hour and minute must be valid LocalTime values. Start and end are stored
                    // separately, and nothing here orders them.
                    HistoricEditionTimeType.HISTORIC_START_TIME -> {
                        scope.launch(uiDispatcher) {
                            timeStartFlow.emit(LocalTime(interaction.hour, interaction.minute))
                        }
                    }

                    HistoricEditionTimeType.HISTORIC_END_TIME -> {
                        scope.launch(uiDispatcher) {
                            timeEndFlow.emit(LocalTime(interaction.hour, interaction.minute))
                        }
                    }

                    else -> {
                    }
                }
            }

            is HistoricEditionInteraction.OnSwitchChange -> {
                when (interaction.type) {
                    HistoricEditionSwitchType.EVENT -> {
                        scope.launch(uiDispatcher) {
                            // The switch is stored as 1 for on and 0 for off, the same integer
                            // form that Save writes back into calendarIs.
                            switchFlow.emit(if (interaction.value) 1 else 0)
                        }
                    }

                    else -> {
                    }
                }
            }

            is HistoricEditionInteraction.OnFlowChange -> {
                when (interaction.type) {
                    HistoricEditionFlowType.ACCESS -> {
                        scope.launch(uiDispatcher) {
                            // The selected value is a label name and is turned back into its id by
                            // matching names in the shared action method list. The name must exist
                            // in that list, because first() is used.
                            val label = SharedCommon.Lists.listActionMethod.first { property ->
                                property.name == interaction.value
                            }
                            accessFlow.emit(label.id)
                        }
                    }

                    else -> {
                    }
                }
            }

            is HistoricEditionInteraction.OnProductAction -> {
                // Builds the assessment labels without the entry whose id is 6, then moves the
                // last label to the front. For example, filtered names [A, B, C] become [C, A, B].
                // Index 0 in this list lines up with the 0-to-7 mapping in SaveProductOptions.
                val listAssessmentsLabel = getListLabelByPropertyUseCase.invoke("action_assessment")
                    .filter { it.id != 6 }
                    .map { it.name }
                    .toMutableList()
                listAssessmentsLabel.add(0, listAssessmentsLabel.removeLast())

                scope.launch(uiDispatcher) {
                    updateState(
                        HistoricEditionControllerOnInteractionClosure29x1(
                            interaction,
                            this@HistoricEditionController,
                            listAssessmentsLabel
                        )
                    )
                }
            }

            is HistoricEditionInteraction.OnEditTextChange -> {
                when (interaction.type) {
                    HistoricEditionEditType.MESSAGE -> {
                        scope.launch(uiDispatcher) {
                            // Only the draft text changes here; see messageFlow for when it is
                            // committed.
                            currentMessage = interaction.text
                        }
                    }

                    else -> {
                    }
                }
            }

            is HistoricEditionInteraction.OnEditTextValidated -> {
                scope.launch(uiDispatcher) {
                    messageFlow.emit(currentMessage)
                }
            }
        }
    }

    /**
     * Confirmation listener for the delete alert. valid() launches the deletion closure on
     * uiDispatcher, and cancel does nothing, so the historic is kept.
     */
    private fun interactionDialog(): DialogGeneric.DialogGenericListener {
        return object : DialogGeneric.DialogGenericListener {
            override fun valid() {
                scope.launch(
                    uiDispatcher,
                    block = HistoricEditionControllerInteractionDialogValidClosure1x1(this@HistoricEditionController)
                )
            }

            override fun cancel() {
            }
        }
    }

    /**
     * Deletes the local draft stored under id -1, reloads the history list of the record the
     * screen was opened from, and emits it to that screen's shared flow before sending the exit
     * event. For example, when opened from a residence, the list is reloaded by residenceId. When
     * opened from a request, it is reloaded by contactId. Any other open type skips the refresh.
     */
    internal suspend fun exitHistoric() {
        // remove the draft Historic from the table
        Injector.Storage.userStorage.provideHistoricPropertyLocalStorage().deleteHistoryById(historicId = -1)

        // update the list of historic of the concerned Record
        when (historicData.type) {
            HistoricOpenType.PRODUCT -> {
                val list = GetAllHistoricByProductIdUseCase().invoke(historicData.productId)
                ProductHistoricController.mutableEditionHistoryFlow.emit(list)
            }

            HistoricOpenType.CONTACT -> {
                val list = GetAllHistoricByContactIdUseCase().invoke(historicData.contactId)
                ContactHistoricController.mutableEditionHistoryFlow.emit(list)
            }

            HistoricOpenType.REQUEST -> {
                val list = GetAllHistoricByContactIdUseCase().invoke(historicData.contactId)
                RequestHistoricController.mutableEditionHistoryFlow.emit(list)
            }

            HistoricOpenType.RESIDENCE -> {
                val list = GetAllHistoricByResidenceIdUseCase().invoke(historicData.residenceId)
                ResidenceHistoricController.mutableEditionHistoryFlow.emit(list)
            }

            else -> {

            }
        }

        // The exit event is sent last, so the parent list has already been refreshed when the
        // screen closes.
        sendEvent(eventProvider = HistoricEditionControllerExitHistoricClosure2)
    }

    /**
     * Combines each editable flow, mapped to its own item, into one list of blocs, nesting one
     * combine inside another. Every emission from any source flow produces a whole new list. The
     * two times are combined into a single double item, each formatted as zero-padded hour and
     * minute, for example 9:05 becomes "09:05".
     */
    private fun createListBlocs(): Flow<List<HistoricEditionBloc>> = HistoricEditionControllerCreateListBlocsInlinedCombineClosure2(
        arrayOf(
            HistoricEditionControllerCreateListBlocsInlinedCombineClosure(
                arrayOf(
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure(typeFlow),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure2(dateFlow, this),
                    combine(
                        flow = timeStartFlow,
                        flow2 = timeEndFlow
                    ) { start: LocalTime, end: LocalTime ->
                        HistoricEditionItem.HistoricEditionTimeDouble(
                            item1 = HistoricEditionItem.HistoricEditionTime(
                                formatHourMinute(start.hour) + ":" + formatHourMinute(start.minute),
                                HistoricEditionTimeType.HISTORIC_START_TIME,
                                country
                            ),
                            item2 = HistoricEditionItem.HistoricEditionTime(
                                formatHourMinute(end.hour) + ":" + formatHourMinute(end.minute),
                                HistoricEditionTimeType.HISTORIC_END_TIME,
                                country
                            ),
                            0f,
                            0f
                        )
                    },
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure3(switchFlow, this),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure4(accessFlow),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure5(userFlow),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure6(
                        coAgencyFlow,
                        this,
                    ),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure7(
                        contactFlow,
                        this,
                    ),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure8(contactAddFlow),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure9(
                        productsFlow,
                        this,
                    ),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure10(productAddFlow),
                    HistoricEditionControllerCreateListBlocsInlinedMapClosure11(
                        messageFlow,
                        this,
                    ),
                ),
                this,
            )
        )
    )

    /**
     * Pads to two digits, for example 7 becomes "07", while 12 stays "12".
     */
    private fun formatHourMinute(value: Int): String {
        return value.toString().padStart(2, '0')
    }

    /**
     * Checks that the id exists in the shared action type list and returns it unchanged; first()
     * throws when no entry matches. A null id returns the first entry's id, and the list must not
     * be empty.
     */
    private fun getFlowType(typeId: Int?): Int {
        if (typeId == null) return SharedCommon.Lists.listActionType[0].id
        return SharedCommon.Lists.listActionType.first { property ->
            property.id == typeId
        }.id
    }

    /**
     * Same rule for the access method: a null id gives the first method's id, and any other id
     * must exist in the list.
     */
    private fun getFlowAccess(accessId: Int?): Int {
        if (accessId == null) return SharedCommon.Lists.listActionMethod[0].id
        return SharedCommon.Lists.listActionMethod.first { property ->
            property.id == accessId
        }.id
    }

    /**
     * A null id yields the contact the screen was opened from when the open type is CONTACT, and
     * null otherwise. A non-null id is looked up with the nullable use case, so an unknown id
     * gives null.
     */
    private fun getFlowContact(contactId: Int?): Contact? {
        contactId ?: return if (historicData.type == HistoricOpenType.CONTACT) {
            getContactByIdUseCase.invoke(historicData.contactId)
        } else null

        return getContactNullableByIdUseCase.invoke(contactId)
    }

    /**
     * The date, the time, and the time one hour later all come from the same captured instant, in
     * the system time zone.
     */
    private fun getCurrentDate() =
        now.toLocalDateTime(TimeZone.currentSystemDefault()).date

    private fun getCurrentTime() =
        now.toLocalDateTime(TimeZone.currentSystemDefault()).time

    private fun getCurrentTimePlus1h() =
        now.plus(1, DateTimeUnit.HOUR).toLocalDateTime(TimeZone.currentSystemDefault()).time

}
