/*
 * Loads or creates a book, builds a five-section edit form from its fields, and writes the edited
 * values back through the book manager. The init block loads the book on a background dispatcher
 * and then hands control to a closure on the UI dispatcher. initialize() asks each list builder
 * for its items; each builder reads the lateinit book and stores the ids of the items it creates.
 * saveBook later uses those ids, plus picker and open types, to read values back. Because of this,
 * the book must be set before initialize() runs, and initialize() must run before a save or a
 * location update can find its items. On a successful save, the book is stored locally and emitted
 * on BookInjector.mutableEditionFlow.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.db.book.BookProperty
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.ActionData
import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.data.DisplayAddSet
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.LocationData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.form.item.AddValue
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.models.form.item.FormLocation
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.FormSpace
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.BookInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default bookId of -1 is the marker for a new book (see isNewBook). The secondary constructor
 * supplies the two use cases itself, while this primary one lets a caller pass its own.
 */
class BookEditionController(
    scope: CoroutineScope,
    private val bookId: Int = -1,
    private val openType: BooksOpenType,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    internal val displayToastUseCase: DisplayToastUseCase
) : BaseFormController<BookEditionState, BookEditionEvent, BookEditionInteraction>(scope) {

    /** Variables  */
    private lateinit var book: Book
    /**
     * Used only in listItemsProperty, to turn the stored country code into the country picker's
     * label.
     */
    private val getRealCountryNameByCodeUseCase = GetRealCountryNameByCodeUseCase()
    /**
     * Resolves the property's cityId into a city name for the location items. The lookup receives
     * a null id when the book has no property or city.
     */
    private val getCityByIdUseCase = GetCityByIdUseCase()


    /** Constants  */
    private val isNewBook = bookId == -1


    /** Form elements  */
    internal var contactInputFlowId = -1
    /**
     * Each of these ids stays -1 until the list builder that creates the item copies the new
     * flow's id into it. saveBook and updateLocationItems look items up by these ids, so they only
     * reach real items after initialize() has built the blocs.
     */
    private var commentItemId = -1
    private var contractedAtItemId = -1
    private var startAtItemId = -1
    private var endAtItemId = -1
    private var addressItemId = -1
    private var addressCompItemId = -1
    private var cityItemId = -1
    private var postalCodeItemId = -1
    /**
     * saveBook does not use this id; it reads the property type by PickerType.TYPE.
     */
    internal var propertyTypeItemId = -1


    /** Initialization  */
    constructor(scope: CoroutineScope, bookId: Int, openType: BooksOpenType) :
            this(
                scope,
                bookId,
                openType,
                GetDictionaryLabelUseCase(),
                DisplayToastUseCase()
            )

    /**
     * Starts loading as soon as the controller is constructed. If loading fails, book stays
     * uninitialized and the form is never built.
     */
    init {
        println("controller BookEditionController")
        
        // The work runs on the background dispatcher because an existing book is fetched through
        // the book manager. Only the final hand-off switches to the UI dispatcher.
        scope.launch(backgroundDispatcher) {
            book = if (isNewBook) {
                // A new book starts at the reservation step and is assigned to the current
                // account. Its other fields keep the Book defaults.
                Book(
                    userId = GetCurrentAccountIdUseCase()()?.toInt(),
                    stepId = Book.BookStep.RESERVATION.id,
                    typeId = when (openType) {
                        // The book type follows the screen that opened the editor. For example,
                        // BOOKS_MANAGEMENT yields the management type id.
                        BooksOpenType.BOOKS_TRANSACTION -> Book.BookType.TRANSACTION.id
                        // The when expression lists both BooksOpenType values and no else branch.
                        BooksOpenType.BOOKS_MANAGEMENT -> Book.BookType.MANAGEMENT.id
                    }
                )
            } else {
                // Any non-error result is cast to DataOneEntity holding a Book. A different shape
                // would throw a ClassCastException.
                val result = DataInjector.Manager.bookManager.getBookById(bookId)
                // On failure the user sees a generic error toast.
                if (result.error != null) {
                    displayToastUseCase(
                        getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred),
                        ToastGenericType.ERROR
                    )
                    // Leaving the coroutine here skips the UI continuation and leaves book unset.
                    // For that reason, saveBook checks isInitialized before doing anything.
                    return@launch
                }
                (result as DataOneEntity).entity as Book
            }

            // Continue on ui dispatcher
            withContext(uiDispatcher, BookEditionControllerClosure1x1(this@BookEditionController))
        }
    }


    /**
     * Compute initial state
     * */
    override suspend fun computeInitialState(): BookEditionState = BookEditionState(
        headerData = HeaderData.detail(
            title = if (isNewBook) getDictionary(Dictionary.Labels.add_a_book) else getDictionary(
                Dictionary.Labels.modify_book
            )
        ),
        footerData = FooterData(getDictionary(Dictionary.Labels.save))
    )


    /**
     * On interactions
     * */
    override fun onInteraction(interaction: BookEditionInteraction) {
        // Only footer and header interactions are handled here; every other interaction is
        // ignored.
        when (interaction) {
            is BookEditionInteraction.OnFooter -> {
                // Saving runs on the background dispatcher. Each footer tap launches a separate
                // save, and nothing here prevents two saves from overlapping.
                scope.launch(backgroundDispatcher) {
                    saveBook()
                }
            }

            is BookEditionInteraction.OnHeader -> {
                // The header event is sent from the UI dispatcher, not the background one.
                scope.launch(uiDispatcher) {
                    sendEvent(BookEditionControllerOnInteractionClosure2x1)
                }
            }

            else -> {}
        }
    }

    /*******************************************
     * Initialize
     *******************************************/
    suspend fun initialize() {
        // Builds every bloc in display order: general, dates, customer, property, and an
        // unlabelled comment bloc. Only the general bloc leaves isExpanded at its default; the
        // other four pass false. Calling the list builders here is also what fills the item id
        // fields, so this call must complete before saveBook or updateLocationItems can find their
        // items.
        form.submitBlocs(
            listOf(
                form.createBlocProvider(
                    label = getDictionary(Dictionary.Labels.general),
                    design = FormBlocDesign.top(),
                    items = listItemsGeneral()
                ),
                form.createBlocProvider(
                    label = getDictionary(Dictionary.Labels.dates),
                    isExpanded = false,
                    items = listItemsDates()
                ),
                form.createBlocProvider(
                    label = getDictionary(Dictionary.Labels.customer),
                    isExpanded = false,
                    items = listItemsClient()
                ),
                form.createBlocProvider(
                    label = getDictionary(Dictionary.Labels.property).capitalizeFirstLetter(),
                    isExpanded = false,
                    items = listItemsProperty()
                ),
                form.createBlocProvider(
                    label = null,
                    isExpanded = false,
                    items = listItemsComment()
                )
            ).toList(),
            getDictionaryLabelUseCase(Dictionary.Labels.mandatory_fields)
        )
    }

    /*******************************************
     * Save book
     *******************************************/
    private suspend fun saveBook() {
        // Nothing to save when the book failed to load
        if (!::book.isInitialized) return
        // Update state
        scope.launch(uiDispatcher) {
            // The state update is launched without waiting, so it runs alongside the save below.
            // The copy then reads step, type and agreement by picker type, and the three dates,
            // comment, address parts and owner name by stored item id. It reads the user, linked
            // contact and linked product by open type. Fields not listed in the copy keep the
            // loaded book's values.
            updateState(BookEditionControllerSaveBookClosure2x1)
        }

        // Manager
        val bookManager = DataInjector.Manager.bookManager

        // Get current (updated) field and save book
        val updatedBook = book.copy(
            stepId = form.getPickerSingleValue(PickerType.REGISTER_STEP)?.formatInt(),
            typeId = form.getPickerSingleValue(PickerType.REGISTER_TYPE)?.formatInt(),
            subtypeId = form.getPickerSingleValue(PickerType.REGISTER_AGREEMENT)?.formatInt(),
            userId = form.getPickerOpenValue(OpenType.User(UserOpenType.BOOK_EDIT)),
            contractedAt = this.formHelper.getSavedDate(form.getPickerDateValue(contractedAtItemId)),
            startAt = this.formHelper.getSavedDate(form.getPickerDateValue(startAtItemId)),
            endAt = this.formHelper.getSavedDate(form.getPickerDateValue(endAtItemId)),
            comment = form.getInputValue(commentItemId),
            ownerId = form.getAddValueContact(ContactOpenType.BOOK)?.contactId,
            ownerName = form.getInputValue(contactInputFlowId),
            property = BookProperty(
                form.getAddValueProduct(ProductOpenType.BOOK_EDIT)?.id,
                form.getPickerSingleValue(PickerType.TYPE)?.formatInt(),
                form.getLocationValue(addressItemId)?.line1,
                form.getInputValue(addressCompItemId),
                form.getLocationValue(postalCodeItemId)?.zipcode,
                cityId = form.getLocationValue(cityItemId)?.cityId
            ),
        )

        // Save book
        val result = bookManager.addOrUpdateBook(updatedBook)

        // Handle error
        if (result.error != null) {
            // Display error toast
            displayToastUseCase(
                getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred),
                ToastGenericType.ERROR
            )
            // On the error path the toast is shown, the error is only printed, and nothing is
            // stored or emitted.
            println("book saved book err ${result.error}")
        }

        // Else emit event
        else {
            // Saved book
            val savedBook = (result as DataOneEntity).entity as Book

            // Save
            Injector.Storage.userStorage.provideBookLocalStorage().saveBook(savedBook)

            // Emit
            BookInjector.mutableEditionFlow.emit(savedBook)

            // Runs only after the saved book has been stored locally and emitted to listeners, so
            // anything observing mutableEditionFlow already has the new values.
            withContext(uiDispatcher, BookEditionControllerSaveBookClosure3(this))
        }

        // Launched on the UI dispatcher after both the error branch and the success branch, so it
        // runs whatever the outcome of the save.
        scope.launch(uiDispatcher, block = BookEditionControllerSaveBookClosure4(this))
    }

    /*******************************************
     * List items
     *******************************************/
    private fun listItemsGeneral(): List<StateFlow<FormItem>> {
        // Create label
        val flowLabel = form.createLabel(
            LabelData(
                label = "",
                labelConfig = LabelConfig(
                    fontSet = FontSet.BODY_S_MEDIUM,
                    color = ColorSet.Info.DEFAULT
                ),
                enabled = false
            )
        )

        // Create space
        val flowSpace = form.createSpace(8)

        // Create views
        return buildList {
            // The step picker is followed by flowSpace and flowLabel. The label starts empty and
            // disabled, and the picker's mapping updates both items each time a step is chosen.
            addAll(
                listOf(
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.step, true),

                    form.createSpace(16),
                    form.createPicker(
                        data = PickerData.single(
                            label = CatalogList.getLabel(
                                PickerType.REGISTER_STEP,
                                book.stepId
                            ),
                            placeholder = getDictionaryLabelUseCase(Dictionary.Labels.not_documented),
                            mandatory = true,
                            enabled = !(!isNewBook &&
                                    (book.stepId == Book.BookStep.CLOSED.id ||
                                    book.stepId == Book.BookStep.CANCELLED.id)),
                            disabled = when (book.stepId) {
                                // From reservation, the closed step is offered but disabled. An
                                // existing book that is already closed or cancelled gets its whole
                                // step picker disabled by the enabled flag above.
                                Book.BookStep.RESERVATION.id -> listOf(
                                    Book.BookStep.CLOSED.id.toString()
                                )

                                // From signed, the picker disables going back to reservation and
                                // cancelling. Any other step disables nothing.
                                Book.BookStep.SIGNED.id -> listOf(
                                    Book.BookStep.RESERVATION.id.toString(),
                                    Book.BookStep.CANCELLED.id.toString()
                                )

                                else -> listOf()
                            },
                            config = PickerValue.Single(
                                value = book.stepId.toString(),
                                type = PickerType.REGISTER_STEP
                            )
                        )
                    ).mapState(scope) { pickerItem: FormPicker ->
                        // Update label
                        form.getFlowItem(flowLabel.value.id)?.let { itemFlow: MutableStateFlow<FormItem> ->
                            val value = itemFlow.value
                            // On each emission of the step picker, the label flow, its current
                            // value and the picked item are handed to a closure launched on the
                            // background dispatcher.
                            if (value is FormLabel) scope.launch(
                                backgroundDispatcher,
                                block = BookEditionControllerListItemsGeneralClosure1x1x1(
                                    itemFlow,
                                    value,
                                    pickerItem,
                                    this@BookEditionController
                                )
                            )
                        }

                        // Update space
                        form.getFlowItem(flowSpace.value.id)?.let { itemFlow: MutableStateFlow<FormItem> ->
                            val value = itemFlow.value
                            // The space item is handled the same way as the label, with its own
                            // closure.
                            if (value is FormSpace) scope.launch(
                                backgroundDispatcher,
                                block = BookEditionControllerListItemsGeneralClosure1x2x1(
                                    itemFlow,
                                    value,
                                    pickerItem,
                                    this@BookEditionController
                                )
                            )
                        }

                        // Edit iconConfig
                        val editedDate = pickerItem.data
                        // This assumes the step picker always carries a single value. A non-null
                        // value is parsed with toInt, which throws if the string is not numeric.
                        val stepValue = (pickerItem.data.pickerValue as PickerValue.Single).value
                        // Example: a book loaded at reservation that is switched to signed shows
                        // the info icon. Switching back to reservation restores the plain picker
                        // icon, because isInfoToShow is false for the loaded step.
                        val updatedIconConfig: PickerData = editedDate.copy(
                            icon = if (stepValue != null && isInfoToShow(stepValue.toInt()))
                                IconConfig(
                                    icon = IconSet.INFO,
                                    color = ColorSet.Info.DEFAULT
                                )
                            else IconConfig(
                                icon = IconSet.PICKER,
                                color = PickerData.iconDefaultColor
                            )
                        )

                        // Update item
                        pickerItem.copy(data = updatedIconConfig)
                    },
                    flowSpace,
                    flowLabel,
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.type, true),

                    form.createSpace(16),
                    form.createPicker(
                        data = PickerData.single(
                            label = CatalogList.getLabel(
                                PickerType.REGISTER_TYPE,
                                book.typeId
                            ),
                            mandatory = true,
                            disabled = when (openType) {
                                // Books opened from management can only keep the management type,
                                // because every other listed type is disabled.
                                BooksOpenType.BOOKS_MANAGEMENT -> listOf(
                                    Book.BookType.TRANSACTION.id.toString(),
                                    Book.BookType.SEARCH.id.toString(),
                                    Book.BookType.DELEGATION.id.toString(),
                                    Book.BookType.CAUTION.id.toString()
                                )

                                // Books opened from transactions may take any type except
                                // management.
                                BooksOpenType.BOOKS_TRANSACTION -> listOf(Book.BookType.MANAGEMENT.id.toString())
                            },
                            config = PickerValue.Single(
                                value = book.typeId.toString(),
                                type = PickerType.REGISTER_TYPE
                            )
                        )
                    ),

                    form.createSpace(32),
                    createLabel(Dictionary.Labels.agreement),

                    form.createSpace(16),
                    form.createPicker(
                        data = PickerData.single(
                            label = CatalogList.getLabel(
                                PickerType.REGISTER_AGREEMENT,
                                book.subtypeId
                            ),
                            config = PickerValue.Single(
                                value = book.subtypeId.toString(),
                                type = PickerType.REGISTER_AGREEMENT
                            )
                        )
                    ),

                    form.createSpace(32),
                    createLabel(Dictionary.Labels.user, true),

                    form.createSpace(16),
                    form.createPicker(
                        data = PickerData.open(
                            label = form.getOpenLabel(
                                OpenType.User(UserOpenType.BOOK_EDIT),
                                book.userId
                            ),
                            mandatory = true,
                            enabled = !isNewBook,
                            config = PickerValue.Open(
                                value = book.userId,
                                type = OpenType.User(UserOpenType.BOOK_EDIT)
                            )
                        )
                    ),
                )
            )
        }
    }

    /**
     * Each date picker shows the book's date formatted for the app and holds it as a nullable
     * long. An absent date therefore leaves the picker empty instead of failing.
     */
    private fun listItemsDates(): List<StateFlow<FormItem>> {
        // Contracted date
        val flowContractedFormPicker = form.createPicker(
            data = PickerData.calendar(
                label = DateTimeInjector.formatDateTimeApp(book.contractedAt),
                config = PickerValue.Date(DateTimeInjector.toLongNullable(book.contractedAt))
            )
        )
        // saveBook reads this picker back through this id.
        contractedAtItemId = flowContractedFormPicker.value.id

        // Start date
        val flowStartFormPicker = form.createPicker(
            data = PickerData.calendar(
                label = DateTimeInjector.formatDateTimeApp(book.startAt),
                config = PickerValue.Date(DateTimeInjector.toLongNullable(book.startAt))
            )
        )
        // Stored so saveBook can read the start date.
        startAtItemId = flowStartFormPicker.value.id

        // End date
        val flowEndFormPicker = form.createPicker(
            data = PickerData.calendar(
                label = DateTimeInjector.formatDateTimeApp(book.endAt),
                config = PickerValue.Date(DateTimeInjector.toLongNullable(book.endAt))
            )
        )
        // Stored so saveBook can read the end date.
        endAtItemId = flowEndFormPicker.value.id

        // Views
        return buildList {
            // Each date repeats the same pattern: a 32 spacer, a label, a 16 spacer, then the
            // picker.
            addAll(
                listOf(
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.contracted_at),
                    form.createSpace(16),
                    flowContractedFormPicker,

                    form.createSpace(32),
                    createLabel(Dictionary.Labels.start_at),
                    form.createSpace(16),
                    flowStartFormPicker,

                    form.createSpace(32),
                    createLabel(Dictionary.Labels.end_at),
                    form.createSpace(16),
                    flowEndFormPicker
                )
            )
        }
    }

    /**
     * This builder suspends because a linked owner must be fetched before the add item can show
     * it.
     */
    private suspend fun listItemsClient(): List<StateFlow<FormItem>> {
        // Client
        val client = (book.ownerId?.let {
            // Without an ownerId no lookup is made and client stays null, so the add item starts
            // empty.
            DataInjector.Manager.contactManager.getContact(it).run {
                // A failed contact lookup also yields null. The form still builds, just without a
                // linked contact.
                if (error == null)
                    (this as DataOneEntity).entity as Contact
                else null
            }
        })

        // Add contact
        val flowContact = form.createAdd(
            data = AddData(
                label = getDictionaryLabelUseCase(Dictionary.Labels.link_a_contact),
                addValue = AddValue.Contact(
                    value = client?.let {
                        // A linked contact is shown with a trash icon in the error colour, next to
                        // the label from ContactInjector.
                        ContactData(
                            contactId = it.id,
                            label = ContactInjector.getContactLabelIfPro(it),
                            icon = IconConfig(
                                icon = IconSet.TRASH,
                                color = ColorSet.Functional.ERROR
                            )
                        )
                    },
                    type = ContactOpenType.BOOK,
                ),
                display = DisplayAddSet.BORDER
            )
        ).mapState(
            scope = scope,
            transform = BookEditionControllerListItemsClientContactAddFlowClosure(this)
        )

        // Client input
        val flowClientInput = form
            .createInput(data = InputData.defaultMultiline(text = book.ownerName))
            .mapState(
                scope = scope,
                transform = BookEditionControllerListItemsClientContactInputFlowClosure
            )
        // The mapped value is cast to FormInput to get its id, which saveBook uses to read
        // ownerName. The linked contact itself is read separately, by ContactOpenType.BOOK.
        contactInputFlowId = (flowClientInput.value as FormInput).id

        // Views
        return buildList {
            // The order is the contact prefill first, then the free-text customer input.
            addAll(
                listOf(
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.prefill),
                    form.createSpace(16),
                    flowContact,
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.customer),
                    form.createSpace(16),
                    flowClientInput
                )
            )
        }
    }

    /**
     * One AddressListItem seeds the address, postal code and city items. Each copy differs only in
     * its AddressType, so all three start from the same stored address.
     */
    private suspend fun listItemsProperty(): List<StateFlow<FormItem>> {
        // Address
        val addressItem = AddressListItem(
            type = AddressType.ADDRESS,
            id = "0",
            line1 = book.property?.address1.orEmpty(),
            line2 = book.property?.address2.orEmpty(),
            cityId = book.property?.cityId,
            city = getCityByIdUseCase(book.property?.cityId)?.name,
            zipcode = book.property?.zipcode,
        )
        // Every emission of the address item calls updateLocationItems, which rewrites the
        // address, postal code and city items from the picked address.
        val flowAddressFormLocation =
            form.createLocation(
                data = LocationData.location(
                    label = book.property?.address1.orEmpty(),
                    addressListItem = addressItem
                )
            ).mapState(scope) { addressItem: FormLocation ->
                // Update linked location items
                updateLocationItems(addressItem.data)

                // The item is returned unchanged; the mapping is used only for its side effect on
                // the linked items.
                addressItem
            }
        // Used both by saveBook, to read line1, and by updateLocationItems, to rewrite this item.
        addressItemId = flowAddressFormLocation.value.id

        // Address Comp
        val flowAddressComp =
            form
                .createInput(
                    data = InputData.default(book.property?.address2, EditParams(KeyboardType.GENERAL, 100))
                )
        // saveBook reads the address complement as plain input text through this id.
        addressCompItemId = flowAddressComp.value.id

        // Property
        val property = book.property?.id?.let {
            // The linked product is fetched only when the property has an id.
            DataInjector.Manager.productManager.getProduct(it).run {
                // As with the contact, a lookup error yields null, and the add item is then
                // created with no product.
                if (error == null)
                    (this as DataOneEntity).entity as Product
                else null
            }
        }

        // Add product
        val flowProduct = form.createAdd(
            data = AddData(
                label = getDictionaryLabelUseCase(Dictionary.Labels.link_to_property),
                addValue = AddValue.Product.create(
                    property,
                    SizeProductSet.MEDIUM,
                    listOf(ActionData.Trash),
                    null,
                    ProductOpenType.BOOK_EDIT
                ),
                display = DisplayAddSet.BORDER
            )
        ).mapState(
            scope = scope,
            transform = BookEditionControllerListItemsPropertyProductAddFlowItemClosure(this)
        )

        // Postal code
        val flowPostalCode = form.createLocation(
            data = LocationData.location(
                label = book.property?.zipcode.orEmpty(),
                addressListItem = addressItem.copy(
                    type = AddressType.POSTAL_CODE
                )
            )
        ).mapState(
            scope = scope,
            transform = BookEditionControllerListItemsPropertyPostalCodeFlowItemClosure(this)
        )
        // saveBook reads the zipcode through this id, and updateLocationItems rewrites this item
        // through it.
        postalCodeItemId = flowPostalCode.value.id

        // City
        val flowCity =
            form
                .createLocation(
                    data = LocationData.location(
                        label = addressItem.city.orEmpty(),
                        addressListItem = addressItem.copy(
                            type = AddressType.CITY
                        )
                    )
                )
                .mapState(
                    scope = scope,
                    transform = BookEditionControllerListItemsPropertyCityFlowItemClosure(this)
                )
        // saveBook reads cityId through this id, and updateLocationItems rewrites this item
        // through it.
        cityItemId = flowCity.value.id

        // Property type
        val flowPropertyType = form
            .createPicker(
                data = PickerData.single(
                    label = CatalogList.getLabel(PickerType.TYPE, book.property?.typeId),
                    config = PickerValue.Single(
                        value = (book.property?.typeId).toString(),
                        type = PickerType.TYPE
                    )
                )
            )
        // When the property or its type id is null, calling toString on the nullable value gives
        // the text "null", and that text is the picker's starting value.
        propertyTypeItemId = flowPropertyType.value.id

        // Views
        return buildList {
            // The country picker is built inline here, so no item id is kept for it.
            addAll(
                listOf(
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.prefill),
                    form.createSpace(16),
                    flowProduct,
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.type),
                    form.createSpace(16),
                    flowPropertyType,
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.country),
                    form.createSpace(16),
                    form.createPicker(
                        data = PickerData.single(
                            label = getRealCountryNameByCodeUseCase(book.property?.country),
                            config = PickerValue.Single(
                                value = book.property?.country,
                                type = PickerType.COUNTRY
                            )
                        )
                    ),
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.address),
                    form.createSpace(16),
                    flowAddressFormLocation,
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.additional_address),
                    form.createSpace(16),
                    flowAddressComp,
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.postal_code),
                    form.createSpace(16),
                    flowPostalCode,
                    form.createSpace(32),
                    createLabel(Dictionary.Labels.city),
                    form.createSpace(16),
                    flowCity
                )
            )
        }
    }

    /**
     * Copies one picked address into all three location items, each with its own AddressType and
     * label. For example, picking an address with zipcode null and city null labels the postal
     * code item "" and the city item with the address's name.
     */
    internal fun updateLocationItems(locationData: LocationData) {
        // Extract data
        val addressListItem = locationData.addressListItem

        // Update address
        form.getFlowItem(addressItemId)?.let { itemFlow: MutableStateFlow<FormItem> ->
            val value = itemFlow.value
            // The address item is relabelled with line1.
            if (value is FormLocation) itemFlow.tryEmit(
                value.copy(
                    data = value.data.copy(
                        label = addressListItem.line1,
                        addressListItem = addressListItem.copy(
                            type = AddressType.ADDRESS
                        )
                    )
                )
            )
        }

        // Update postal code
        form.getFlowItem(postalCodeItemId)?.let { itemFlow: MutableStateFlow<FormItem> ->
            val value = itemFlow.value
            // A missing zipcode is shown as an empty label.
            if (value is FormLocation) itemFlow.tryEmit(
                value.copy(
                    data = value.data.copy(
                        label = addressListItem.zipcode.orEmpty(),
                        addressListItem = addressListItem.copy(
                            type = AddressType.POSTAL_CODE
                        )
                    )
                )
            )
        }

        // Update city
        form.getFlowItem(cityItemId)?.let { itemFlow: MutableStateFlow<FormItem> ->
            val value = itemFlow.value
            // The city item uses the city name when there is one, and falls back to the address
            // item's name otherwise.
            if (value is FormLocation) itemFlow.tryEmit(
                value.copy(
                    data = value.data.copy(
                        label = addressListItem.city ?: addressListItem.name,
                        addressListItem = addressListItem.copy(
                            type = AddressType.CITY
                        )
                    )
                )
            )
        }
    }

    /**
     * The comment bloc is the only bloc here with no leading 32 spacer.
     */
    private fun listItemsComment(): List<StateFlow<FormItem>> {
        // The input is prefilled with the stored comment.
        val flowComment = form.createInput(
            data = InputData.defaultMultiline(text = book.comment)
        )
        // saveBook reads the comment through this id.
        commentItemId = flowComment.value.id

        // Built with listOf directly, unlike the other builders, which fill a buildList.
        return listOf(
            createLabel(Dictionary.Labels.comment),
            form.createSpace(16),
            flowComment
        )
    }


    /*******************************************
     * Utils
     *******************************************/
    // Info is shown when the step changes to signed, closed or cancelled
    internal fun isInfoToShow(stepId: Int): Boolean =
        stepId != book.stepId &&
            when (stepId) {
                // Example: for a book loaded at signed, choosing signed returns false because the
                // step is unchanged, and choosing closed returns true. Reservation never shows the
                // info.
                Book.BookStep.SIGNED.id,
                Book.BookStep.CLOSED.id,
                Book.BookStep.CANCELLED.id -> true

                else -> false
            }
}
