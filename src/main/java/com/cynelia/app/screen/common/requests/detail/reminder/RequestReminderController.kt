/*
 * Shows a request's reminders as blocs on its detail screen and lets the user toggle each reminder
 * between open and closed. onRequestUpdated reloads the contact off the UI thread, refills the
 * local reminderList on the UI dispatcher and rebuilds the blocs. A CloseReminder interaction
 * flips one reminder's complete flag through the reminder manager, patches reminderList, pushes
 * the whole list to the contact and rebuilds again. createListBlocs renumbers bloc ids from zero
 * each time, so ids follow display order.
 */
package com.cynelia.app.screen.common.requests.detail.reminder

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.reminder.Reminder
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.request.detail.RequestDetailBloc
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.UpdateContactReminderUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestReminderController(
    scope: CoroutineScope,
    startRequest: Request,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase,
    private val getProductNullableByIdUseCase: GetProductNullableByIdUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val updateContactReminderUseCase: UpdateContactReminderUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
) : Controller<RequestReminderState, RequestReminderEvent, RequestReminderInteraction>(
    scope = scope
), RequestDetailController.RequestDetailInterface {

    /**
     * Lets callers pass only a scope and a request. Each use case is then built with its
     * no-argument constructor.
     */
    @Suppress("unused")
    constructor(
        scope: CoroutineScope,
        startRequest: Request,
    ): this(
        scope = scope,
        startRequest = startRequest,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        getLabelUseCase = GetLabelUseCase(),
        getProductNullableByIdUseCase = GetProductNullableByIdUseCase(),
        getCurrentLanguageUseCase = GetCurrentLanguageUseCase(),
        updateContactReminderUseCase = UpdateContactReminderUseCase(),
        displayToastUseCase = DisplayToastUseCase(),
    )

    /**
     * Stays null until the first onRequestUpdated lookup finishes. A later lookup that returns
     * null leaves reminderList as it was.
     */
    private var contact: Contact? = null
    private var request: Request = startRequest
    /**
     * Source of bloc ids. createListBlocs resets it to 0, and getReminderBloc increments it once
     * per bloc.
     */
    private var currentBlocId = 0
    private val reminderList = mutableListOf<Reminder>()
    /**
     * Read once when the controller is built. Product titles and prices use it and do not follow
     * later language changes.
     */
    private val language = getCurrentLanguageUseCase.invoke()

    /**
     * The first state shows loading with no blocs. Blocs only appear after onRequestUpdated or a
     * CloseReminder.
     */
    override suspend fun computeInitialState(): RequestReminderState = RequestReminderState(
        id = request.id,
        empty = getDictionaryLabelUseCase.invoke(
            Dictionary.Labels.we_couldnt_find_any_reminders
        ),
        loading = true,
        blocs = emptyList()
    )

    override fun onRequestUpdated(requestUpdated: Request){
        request = requestUpdated
        // The contact lookup runs on the background dispatcher. reminderList is then touched only
        // on uiDispatcher, the same dispatcher CloseReminder uses.
        scope.launch(backgroundDispatcher){
            contact = RequestInjector.getRequestContact(request = request)
            withContext(uiDispatcher) {
                contact?.let {
                    // The list is refilled from the contact on each request update.
                    reminderList.clear()
                    if(it.reminders.isNotEmpty()) reminderList.addAll(it.reminders.toMutableList())
                }
                // Runs even when contact is null, so the blocs are rebuilt from whatever
                // reminderList already holds.
                updateState(RequestReminderControllerOnRequestUpdatedClosure1x2(createListBlocs()))
            }
        }
    }

    override fun onInteraction(interaction: RequestReminderInteraction) {
        when(interaction){
            is RequestReminderInteraction.OpenProduct -> {
                // The interaction is handed to sendEvent unchanged, and the product is not looked
                // up here.
                scope.launch(uiDispatcher) {
                    sendEvent(RequestReminderControllerOnInteractionClosure1x1(interaction))
                }
            }
            is RequestReminderInteraction.CloseReminder -> {
                scope.launch(uiDispatcher){
                    // The state is updated once before the reminder update call and once more
                    // after it returns, whatever the result.
                    updateState(RequestReminderControllerOnInteractionClosure2x1)
                    // first throws NoSuchElementException if reminderList has no reminder with
                    // this id, for example when the list was refilled since the button was built.
                    val reminder = reminderList.first {
                        it.id == interaction.reminderId
                    }
                    // A null or "0" flag becomes "1". Any other value, including "1", becomes "0".
                    val reminderUpdated = reminder.copy(
                        complete = if(reminder.complete == null || reminder.complete == "0") "1"
                        else "0"
                    )
                    val result = DataInjector.Manager.reminderManager.updateReminder(reminderUpdated)
                    updateState(RequestReminderControllerOnInteractionClosure2x2)
                    // On error, reminderList and the contact are left untouched and only the toast
                    // is shown.
                    if(result.error != null){
                        displayToastUseCase.invoke(
                            message = getDictionaryLabelUseCase.invoke(
                                Dictionary.Labels.an_error_occurred_while_reopening
                            ),
                            type = ToastGenericType.ERROR,
                        )
                    } else {
                        // This cast throws ClassCastException if a result with no error is not a
                        // DataOneEntity.
                        result as DataOneEntity
                        // remove matches by equality. The updated copy is appended at the end, so
                        // it shows last within its new group.
                        if(reminderList.remove(reminder)){
                            reminderList.add(reminderUpdated)
                        }
                        // The whole list is sent, not only the changed reminder, so the contact's
                        // reminders mirror reminderList.
                        updateContactReminderUseCase.invoke(
                            contactId = request.contactId,
                            reminders = reminderList
                        )
                        updateState(
                            RequestReminderControllerOnInteractionClosure2x3(createListBlocs())
                        )
                    }
                }
            }
        }
    }

    /**
     * Open reminders come first, then reminders whose flag is exactly "1", and only the first
     * closed bloc carries the "closed" label. Example: flags [null, "1", "0", "1"] give open blocs
     * with ids 0 and 1 for items one and three, then closed blocs 2 and 3, with the label only on
     * 2. A flag such as "2" lands in neither group.
     */
    private suspend fun createListBlocs(): List<RequestDetailBloc> {
        currentBlocId = 0
        return (
            reminderList
            .filter {
                // Open means the flag is null or "0".
                !(it.complete != null && it.complete != "0")
            }.map {
                getReminderBloc(reminder = it, isClosed = false)
            } + reminderList.filter {
                it.complete != null && it.complete == "1"
            }.mapIndexed { index, reminder ->
                getReminderBloc(
                    reminder = reminder,
                    label = if(index == 0) getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.closed
                    ) else null,
                    isClosed = true
                )
            }
        ).toList()
    }

    /**
     * The bloc id is taken from currentBlocId, so every call shifts the ids of later blocs.
     */
    internal suspend fun getReminderBloc(
        reminder: Reminder,
        label: String? = null,
        isClosed: Boolean = false,
    ): RequestDetailBloc {
        // Items run in this order: date, separator, details, product items, comment, space,
        // button, space. listOfNotNull drops date, details or comment rows with empty values, but
        // the first separator always stays.
        return RequestDetailBloc(
            id = currentBlocId++,
            label = label,
            isClosed = isClosed,
            items = (
                listOfNotNull(
                    addItemKeyValue(
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.date),
                        value = reminder.callbackAt ?: ""
                    ),
                    RequestDetailItem.ItemSeparator,
                    addItemKeyValue(
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.details),
                        value = getPropertyLabel(
                            property = "callback_type",
                            field = reminder.typeId
                        ),
                    ),
                ) + getProductItem(reminder) + listOfNotNull(
                    addItemComment(
                        label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.comment_capitalized),
                        value = reminder.comment ?: ""
                    ),
                    RequestDetailItem.ItemSpace(24),
                    RequestDetailItem.ItemButton(
                        reminderId = reminder.id,
                        label = getDictionaryLabelUseCase.invoke(
                            if(isClosed) Dictionary.Labels.reopen else Dictionary.Labels.complete
                        ),
                    ),
                    RequestDetailItem.ItemSpace(16)
                )
            ).toList()
        )
    }

    private fun addItemKeyValue(
        label: String,
        value: String,
    ): RequestDetailItem.ItemValue? {
        // An empty value gives null, so the caller's listOfNotNull leaves the row out.
        return if(value.isEmpty()) null else RequestDetailItem.ItemValue(
            label = label,
            value = value
        )
    }

    /**
     * Like addItemKeyValue, an empty comment gives null so the comment row is left out.
     */
    private fun addItemComment(
        label: String,
        value: String,
    ): RequestDetailItem.ItemComment? {
        return if(value.isEmpty()) null else RequestDetailItem.ItemComment(
            label = label,
            value = value
        )
    }

    /**
     * Maps a numeric type id to its display text through getLabelUseCase.
     */
    private fun getPropertyLabel(
        property: String,
        field: Int?,
    ): String {
        // A null id gives "", which addItemKeyValue then turns into a missing row.
        return if (field == null) "" else getLabelUseCase.invoke(
            property = property,
            id = field,
        )
    }

    private fun getProductItem(reminder: Reminder): List<RequestDetailItem> {
        // There are three cases. With both propertyId and property null, a separator and a
        // "confidential" row are shown. With propertyId null but property set, nothing is shown.
        // With propertyId set, the product is looked up.
        return if(reminder.propertyId == null && reminder.property == null) listOfNotNull(
            RequestDetailItem.ItemSeparator,
            addItemKeyValue(
                label = getDictionaryLabelUseCase.invoke(Dictionary.Labels.property_capitalized),
                value = getDictionaryLabelUseCase.invoke(Dictionary.Labels.confidential)
            )
        ) else if(reminder.propertyId == null) emptyList()
        else {
            // If no product has this id, the reminder shows no product section at all.
            val product = getProductNullableByIdUseCase.invoke(reminder.propertyId)
                ?: return emptyList()
            // The product card is framed by spaces of 32 above and 24 below. All its fields come
            // from ProductInjector, with title and price in the cached language.
            listOf(
                RequestDetailItem.ItemSpace(32),
                RequestDetailItem.ItemProductReminder(
                    productId = product.id,
                    pictureUrl = ProductInjector.getPictureUrl(product = product),
                    title = ProductInjector.getTitle(product = product, language = language),
                    reference = ProductInjector.getReference(product = product),
                    status = ProductInjector.getStatus(product.statusId),
                    price = ProductInjector.getPrice(product = product, language = language)
                ),
                RequestDetailItem.ItemSpace(24)
            )
        }
    }
}
