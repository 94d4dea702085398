/*
 * Builds and updates the editable form for creating or editing a contact, as a list of six
 * UpdateBloc blocks whose UpdateItem rows are rebuilt from mutable fields on each call to
 * createListBlocs. At construction it either loads an existing contact through the contact manager
 * and binds it, or prefills name, email and phones from a lead customer, then pushes a state
 * update. UI interactions are forwarded to closure classes run on uiDispatcher, which use the
 * internal fields and helpers here (sendState, createListBlocs, the subscription, phone, tag,
 * language and date converters). The blocks are snapshots, so contact, spouse, the mailing
 * objects, dial codes and expansion flags must be updated before createListBlocs is called again.
 */
package com.cynelia.app.screen.main.contact.edition

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon.Lists
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.contact.CustomTag
import com.cynelia.app.datas.model.db.contact.Mailing
import com.cynelia.app.datas.model.db.contact.Spouse
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.ContactIconType
import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.contact.UpdateDateType
import com.cynelia.app.models.contact.UpdateEditType
import com.cynelia.app.models.contact.UpdateItem
import com.cynelia.app.models.contact.UpdateRadioType
import com.cynelia.app.models.contact.UpdateToggleType
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.platforms.extensions.formatShort
import com.cynelia.app.platforms.extensions.isValidEmail
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.PhoneInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.account.GetAccountCountryCodeUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase
import com.cynelia.app.useCases.catalog.cultures.GetAllLanguagesUseCase
import com.cynelia.app.useCases.catalog.general.GetCountryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.useCases.catalog.general.GetPhoneCountryByCodeUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.leads.GetLeadCustomerByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * contactId -1 means a new contact and leadId -1 means no lead prefill; both also select branches
 * in init and computeInitialState.
 */
class ContactEditionController(
    scope: CoroutineScope,
    private val contactId: Int = -1,
    internal val leadId: Int = -1,
    private val getLabelsByProperty: GetListLabelByPropertyUseCase,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getCountryByCodeUseCase: GetRealCountryNameByCodeUseCase,
    internal val getPhoneCountryByCodeUseCase: GetPhoneCountryByCodeUseCase,
    private val getAccountCountryCodeUseCase: GetAccountCountryCodeUseCase,
    private val getCountryLabelUseCase: GetCountryLabelUseCase,
    private val getLeadCustomerByIdUseCase: GetLeadCustomerByIdUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
) : EntityController<ContactEditionState, ContactEditionEvent, ContactEditionInteraction>(scope, contactId) {

    /**
     * categoryId values that createBlocTypology and checkRequiredFields treat specially; every
     * other category uses the short typology layout.
     */
    companion object {
        const val ID_CONTACT_INDIVISION_SUCCESSION: Int = 3
        const val ID_CONTACT_PROFESSIONAL: Int = 2
    }

    /**
     * Reset to 0 by createListBlocs and post-incremented by each block builder, so the blocks get
     * ids 0 to 5 in list order: typology 0, civility 1, add contact 2, coordinates 3, criteria 4,
     * required note 5. Calling a builder on its own continues from the last id.
     */
    private var currentBlocId: Int = 0

    /**
     * These flags choose between the expanded and collapsed item lists in getListFields,
     * createBlocAddContact and createAdditionalCriteria.
     */
    internal var fieldContactExpanded: Boolean = false
    internal var fieldSecondContactExpanded: Boolean = false
    internal var additionalCriteriaExpanded: Boolean = false
    /**
     * Set by bindData from whether the loaded contact has a spouse, so the second block shows
     * spouse fields instead of the add-contact row.
     */
    internal var secondContactEnabled: Boolean = false

    /**
     * These initializers read a default Contact, so the sub-objects start as defaults or empty
     * instances. bindData reassigns all of them after a load, and they are held separately from
     * contact.
     */
    internal var contact: Contact = Contact()
    internal var spouse: Spouse = contact.spouse ?: Spouse()
    internal var city: City = contact.city ?: City()
    internal var mailing: Mailing = contact.mailing ?: Mailing()
    internal var emailing: Mailing = contact.emailing ?: Mailing()
    internal var magazine: Mailing = contact.magazine ?: Mailing()

    /**
     * Dial codes shown as "+44" until recomputed from a number and contact.country through
     * PhoneInjector; the spouse's code is stored apart from the main contact's.
     */
    internal var mobileIndice: Int = 44
    internal var mobileSecondContactIndice: Int = 44
    internal var phoneIndice: Int = 44
    internal val fromLeadDetail: Boolean = leadId != -1

    /**
     * Convenience constructor that creates a fresh instance of each use case.
     */
    constructor(scope: CoroutineScope, contactId: Int = -1, leadId: Int = -1) : this(
        scope,
        contactId,
        leadId,
        GetListLabelByPropertyUseCase(),
        GetDictionaryLabelUseCase(),
        GetRealCountryNameByCodeUseCase(),
        GetPhoneCountryByCodeUseCase(),
        GetAccountCountryCodeUseCase(),
        GetCountryLabelUseCase(),
        GetLeadCustomerByIdUseCase(),
        DisplayToastUseCase()
    )

    /**
     * An existing contactId takes precedence over a lead. With neither, nothing runs here and the
     * form comes only from computeInitialState.
     */
    init {
        // if contactId != -1, we are in edition mode
        when {
            // The load runs in a coroutine; computeInitialState returns no blocks in this mode, so
            // the form appears only after bindData pushes its update.
            contactId != -1 -> scope.launch {
                bindData(DataInjector.Manager.contactManager.getContact(contactId))
            }

            fromLeadDetail -> {
                // Called directly in init, not in a coroutine. With a null customer the contact
                // stays default, but the dial codes below are still recomputed.
                val customer = getLeadCustomerByIdUseCase(leadId)
                if (customer != null) {
                    // Null first and last names become "", while email, mobile and phone keep
                    // whatever the customer holds, null included.
                    contact = contact.copy(
                        email = customer.email,
                        firstName = customer.firstname ?: "",
                        lastName = customer.lastname ?: "",
                        mobile = customer.mobile,
                        phone = customer.phone
                    )
                }
                // country is not copied from the customer, so these codes use the country of the
                // default Contact.
                mobileIndice =
                    PhoneInjector.getIndiceFromCountry(contact.mobile, contact.country)
                phoneIndice =
                    PhoneInjector.getIndiceFromCountry(contact.phone, contact.country)
                println("contact fromLeadDetail mobile: ${contact.mobile} country: ${contact.country} indice: $mobileIndice")

                // The state update is posted on uiDispatcher through a closure that receives this
                // controller.
                scope.launch(uiDispatcher) {
                    updateState(ContactEditionControllerClosure3x1(this@ContactEditionController))
                }
            }
        }
    }

    /**
     * The title depends only on contactId. The save button starts enabled only if the current
     * contact already passes checkRequiredFields.
     */
    override suspend fun computeInitialState(): ContactEditionState {
        val newContact = if (contactId == -1) Labels.new_contact else Labels.edit_contact
        return ContactEditionState(
            screenLabel = getDictionaryLabelUseCase(newContact),
            saveLabel = getDictionaryLabelUseCase(Labels.save),
            saveLabelEnabled = checkRequiredFields(),
            saveOrUpdateInProgress = false,
            listBlocs = if (contactId == -1) createListBlocs() else emptyList()
        )
    }

    /**
     * On error, a toast is shown and the state is left unchanged, so an edit screen keeps its
     * empty block list. Otherwise the entity must be a DataOneEntity holding a Contact, or the
     * casts throw.
     */
    private suspend fun bindData(dataEntity: DataEntity) {
        if (dataEntity.error != null) {
            displayToastUseCase(dataEntity.error!!, ToastGenericType.ERROR)
            return
        }
        contact = (dataEntity as DataOneEntity).entity as Contact
        // Missing sub-objects become fresh instances so the builders can read them without null
        // checks.
        spouse = contact.spouse ?: Spouse()
        city = contact.city ?: City()
        mailing = contact.mailing ?: Mailing()
        emailing = contact.emailing ?: Mailing()
        magazine = contact.magazine ?: Mailing()
        secondContactEnabled = contact.spouse != null
        mobileIndice =
            PhoneInjector.getIndiceFromCountry(contact.mobile, contact.country)
        // The spouse's dial code is derived with the main contact's country, because the spouse
        // has no country of its own here.
        mobileSecondContactIndice =
            PhoneInjector.getIndiceFromCountry(spouse.mobile, contact.country)
        phoneIndice = PhoneInjector.getIndiceFromCountry(contact.phone, contact.country)
        println("contact mobile: ${contact.mobile} country: ${contact.country} indice: $mobileIndice")

        // Pushes the bound data as a new state update in a separate coroutine on scope.
        scope.launch { updateState(ContactEditionControllerBindDataClosure2x1(this@ContactEditionController)) }
    }

    /**
     * Every parameter defaults to the current state's value, so callers pass only what changes;
     * for example sendState(listBlocs = createListBlocs()) keeps the labels, dialogs and calendar
     * as they are. The calendar argument goes to the state's calendarDate.
     */
    internal suspend fun sendState(
        screenLabel: String = state.value.screenLabel,
        saveLabel: String = state.value.saveLabel,
        saveLabelEnabled: Boolean = state.value.saveLabelEnabled,
        saveOrUpdateInProgress: Boolean = state.value.saveOrUpdateInProgress,
        listBlocs: List<UpdateBloc> = state.value.listBlocs,
        dialogList: DialogListSingleType? = state.value.dialogList,
        dialogListSelected: String? = state.value.dialogListSelected,
        dialogListMulti: DialogListMultiType? = state.value.dialogListMulti,
        dialogListMultiSelected: List<String> = state.value.dialogListMultiSelected,
        calendar: CalendarDate<UpdateDateType>? = state.value.calendarDate
    ) {
        updateState(
            ContactEditionControllerSendStateClosure2(
                screenLabel,
                saveLabel,
                saveLabelEnabled,
                saveOrUpdateInProgress,
                listBlocs,
                dialogList,
                dialogListSelected,
                dialogListMulti,
                dialogListMultiSelected,
                calendar
            )
        )
    }

    /**
     * Non-suspending entry point: each interaction is handled in its own coroutine on uiDispatcher
     * by a closure given the interaction and this controller.
     */
    override fun onInteraction(interaction: ContactEditionInteraction) {
        scope.launch(uiDispatcher, block = ContactEditionControllerOnInteractionClosure(interaction, this))
    }

    /**
     * Resetting the counter first keeps block ids stable across rebuilds; the list order is the
     * on-screen order.
     */
    internal fun createListBlocs(): List<UpdateBloc> {
        currentBlocId = 0
        return listOf(
            createBlocTypology(),
            createBlocCivility(),
            createBlocAddContact(),
            createBlocCoordinates(),
            createAdditionalCriteria(),
            createBlocRequiredField()
        )
    }

    /**
     * Three layouts by category. Professional adds company name, activity and a VAT field.
     * Indivision/succession adds name and activity but no VAT and ends with a space. Every other
     * category shows only the type label and the typology picker.
     */
    private fun createBlocTypology(): UpdateBloc {
        val items = when (contact.categoryId) {
            ID_CONTACT_PROFESSIONAL -> {
                val tva = contact.vatNumber?: ""
                val tvaLabel = getDictionaryLabelUseCase(Labels.vat_identification_number)
                listOf(
                    UpdateItem.UpdateSpace(16),
                    createFieldLabel(getDictionaryLabelUseCase(Labels.type)),
                    UpdateItem.UpdateSpace(16),
                    createFieldTypology(Lists.listTypology),
                    UpdateItem.UpdateSpace(16),
                    createFieldCompanyName(),
                    UpdateItem.UpdateSpace(16),
                    createFieldActivity(Lists.listActivities),
                    UpdateItem.UpdateSpace(16),
                    UpdateItem.UpdateEdit(tva, tvaLabel, UpdateEditType.TVA)
                )
            }

            ID_CONTACT_INDIVISION_SUCCESSION -> listOf(
                UpdateItem.UpdateSpace(16),
                createFieldLabel(getDictionaryLabelUseCase(Labels.type)),
                UpdateItem.UpdateSpace(16),
                createFieldTypology(Lists.listTypology),
                UpdateItem.UpdateSpace(16),
                createFieldCompanyName(),
                UpdateItem.UpdateSpace(16),
                createFieldActivity(Lists.listActivities),
                UpdateItem.UpdateSpace(16)
            )

            else -> listOf(
                UpdateItem.UpdateSpace(16),
                createFieldLabel(getDictionaryLabelUseCase(Labels.type)),
                UpdateItem.UpdateSpace(16),
                createFieldTypology(Lists.listTypology),
                UpdateItem.UpdateSpace(16)
            )
        }
        // Post-increment: this block takes the current id and the next block gets the following
        // one.
        return UpdateBloc(id = currentBlocId++, list = items)
    }

    private fun createFieldLabel(value: String) = UpdateItem.UpdateLabel(value)

    /**
     * The typology picker shows the name for contact.categoryId, or "" when the id is null, -1 or
     * unknown, with an empty placeholder.
     */
    private fun createFieldTypology(listTypology: List<GetLabelsByProperty>) =
        UpdateItem.UpdateList(
            getLabel(listTypology, contact.categoryId),
            "",
            type = DialogListSingleType.TYPOLOGY
        )

    /**
     * The " *" marker matches checkRequiredFields, which requires name for professional contacts.
     */
    private fun createFieldCompanyName(): UpdateItem.UpdateEdit {
        val lastName = getDictionaryLabelUseCase(Labels.name) + " *"
        return UpdateItem.UpdateEdit(contact.name ?: "", lastName, UpdateEditType.NAME)
    }

    private fun createFieldActivity(listActivity: List<GetLabelsByProperty>) =
        UpdateItem.UpdateList(
            getLabel(listActivity, contact.activityId),
            getDictionaryLabelUseCase(Labels.activity),
            type = DialogListSingleType.ACTIVITY
        )

    /**
     * Main contact block: civility rows followed by either the extra fields or a "more fields"
     * toggle, depending on fieldContactExpanded.
     */
    private fun createBlocCivility(): UpdateBloc =
        UpdateBloc(id = currentBlocId++, list = getItemsCivility(false) + getListFields(false, fieldContactExpanded))

    /**
     * isSecondContact switches every value to the spouse and every type to its _SC or
     * SECOND_CONTACT variant. Expanded gives job, birthplace, birthday, nationality, tax code and
     * a "less fields" toggle, each followed by a 16 space; collapsed gives only the "more fields"
     * toggle and a space.
     */
    private fun getListFields(isSecondContact: Boolean, isExpended: Boolean) = if (isExpended) {
        val job = (if (isSecondContact) spouse.job else contact.job) ?: ""
        val jobTitle = getDictionaryLabelUseCase(Labels.job)
        val jobUpdateEditType =
            if (isSecondContact) UpdateEditType.PROFESSION_SC else UpdateEditType.PROFESSION

        val placeOfBirth = (if (isSecondContact) spouse.birthplace else contact.birthplace) ?: ""
        val birthplaceTitle = getDictionaryLabelUseCase(Labels.birthplace)
        val birthplaceUpdateEditType =
            if (isSecondContact) UpdateEditType.BIRTHPLACE_SC else UpdateEditType.BIRTHPLACE

        val dat = if (isSecondContact) spouse.birthdayAt else contact.birthdayAt
        // A null birthday becomes "" and stays ""; otherwise the stored string goes through
        // DateTimeInjector.toLong and is shown in short UTC form.
        val date = formatDateForDisplay(dat.orEmpty())
        val birthdayAt = getDictionaryLabelUseCase(Labels.birthday)
        val birthdayUpdateDateType =
            if (isSecondContact) UpdateDateType.BIRTHDATE_SC else UpdateDateType.BIRTHDATE

        // The date field offers a clear action only when a birthday string is present.
        val dateExists = if (isSecondContact) spouse.birthdayAt.isNotNullOrEmpty() else contact.birthdayAt.isNotNullOrEmpty()
        // The date picker uses the main contact's country even for the spouse, falling back to the
        // account's country code when it is null or empty.
        val country = if (contact.country.isNullOrEmpty()) getAccountCountryCodeUseCase() else contact.country!!

        val stringNationality = if (isSecondContact) spouse.nationality else contact.nationality
        // The stored nationality is a code resolved to a country name; an empty code skips the
        // lookup and shows the placeholder.
        val nationality = if (stringNationality.isNullOrEmpty()) {
            ""
        } else {
            getCountryByCodeUseCase(stringNationality)
        }
        val nationalityLabel = getDictionaryLabelUseCase(Labels.nationality)
        val nationalityUpdateDialogListSingleType =
            if (isSecondContact) DialogListSingleType.NATIONALITY_SECOND_CONTACT else DialogListSingleType.NATIONALITY

        val taxCode = (if (isSecondContact) spouse.taxCode else contact.taxCode) ?: ""
        val taxCodeLabel = getDictionaryLabelUseCase(Labels.tax_code)
        val taxCodeUpdateEditType =
            if (isSecondContact) UpdateEditType.TAXCODE_SC else UpdateEditType.TAXCODE

        val lessFields = getDictionaryLabelUseCase(Labels.less_fields)
        val updateToggleTypeLessFields =
            if (isSecondContact) UpdateToggleType.LESS_FIELD_SECOND_CONTACT else UpdateToggleType.LESS_FIELD

        listOf(
            // job
            UpdateItem.UpdateEdit(
                value = job,
                placeholder = jobTitle,
                type = jobUpdateEditType
            ),
            UpdateItem.UpdateSpace(16),
            // birthplace
            UpdateItem.UpdateEdit(
                value = placeOfBirth,
                placeholder = birthplaceTitle,
                type = birthplaceUpdateEditType
            ),
            UpdateItem.UpdateSpace(16),
            // birthday
            UpdateItem.UpdateDate(
                value = date,
                placeholder = birthdayAt,
                type = birthdayUpdateDateType,
                country = country,
                isClearEnabled = dateExists
            ),
            UpdateItem.UpdateSpace(16),
            // nationality
            UpdateItem.UpdateList(
                label = nationality,
                placeHolder = nationalityLabel,
                type = nationalityUpdateDialogListSingleType
            ),
            UpdateItem.UpdateSpace(16),
            // tax code
            UpdateItem.UpdateEdit(
                value = taxCode,
                placeholder = taxCodeLabel,
                type = taxCodeUpdateEditType,
                keyboardType = KeyboardType.NUMBER
            ),
            UpdateItem.UpdateSpace(16),
            // less fields
            UpdateItem.UpdateTextToggle(lessFields, updateToggleTypeLessFields),
            UpdateItem.UpdateSpace(16)
        )
    } else {
        val moreFields = getDictionaryLabelUseCase(Labels.more_fields)
        val updateToggleTypeMoreFields =
            if (isSecondContact) UpdateToggleType.OTHER_FIELD_SECOND_CONTACT else UpdateToggleType.OTHER_FIELD

        listOf(
            UpdateItem.UpdateTextToggle(moreFields, updateToggleTypeMoreFields),
            UpdateItem.UpdateSpace(16)
        )
    }

    /**
     * Shared by the main contact and the spouse. The spouse version starts with a space and a
     * "second contact" action row with a trash icon. Only the main contact gets " *" on last name,
     * email and mobile, while the phone label gets "*" with no space in both.
     */
    private fun getItemsCivility(isSecondContact: Boolean): List<UpdateItem> {
        val contactSecond = if (isSecondContact) {
            listOf(
                UpdateItem.UpdateSpace(16),
                // second contact title
                UpdateItem.UpdateAction(
                    label = getDictionaryLabelUseCase(Labels.second_contact),
                    icon = ContactIconType.TRASH
                )
            )
        } else {
            emptyList()
        }
        val titleId = if (isSecondContact) spouse.titleId else contact.titleId
        // civility
        val civility = if (titleId == null) null else getLabel(Lists.listCivility, titleId)
        val civilityTitle = getDictionaryLabelUseCase(Labels.title_politeness)
        val civilityUpdateDialogListSingleType = if (isSecondContact) DialogListSingleType.CIVILITY_SECOND_CONTACT else DialogListSingleType.CIVILITY
        // last name
        val lastnameLabel = getDictionaryLabelUseCase(Labels.lastname) + if (isSecondContact) "" else " *"
        val lastName = (if (isSecondContact) spouse.lastName else contact.lastName) ?: ""
        val lastNameUpdateEditType = if (isSecondContact) UpdateEditType.LAST_NAME_SC else UpdateEditType.LAST_NAME
        // first name
        val firstName = (if (isSecondContact) spouse.firstName else contact.firstName) ?: ""
        val firstNameLabel = getDictionaryLabelUseCase(Labels.firstname)
        val firstNameUpdateEditType = if (isSecondContact) UpdateEditType.FIRST_NAME_SC else UpdateEditType.FIRST_NAME
        // email
        val emailHint = getDictionaryLabelUseCase(Labels.email) + if (isSecondContact) "" else " *"
        val email = (if (isSecondContact) spouse.email else contact.email) ?: ""
        val emailUpdateEditType = if (isSecondContact) UpdateEditType.EMAIL_SC else UpdateEditType.EMAIL
        // email is never null after the ?: "", so the first case only catches the empty string; no
        // error is shown until a non-empty value fails isValidEmail.
        val emailErrorMessage = when {
            email.isNullOrEmpty() -> null
            email.isValidEmail() -> null
            else -> getDictionaryLabelUseCase(Labels.invalid_email_address)
        }
        // phone code
        val phoneText = getDictionaryLabelUseCase(Labels.phone) + "*"
        // For example mobileIndice 33 gives "+33".
        val indiceText = "+${if (isSecondContact) mobileSecondContactIndice else mobileIndice}"
        val updateListFlagDialogListSingleType = if (isSecondContact) DialogListSingleType.PHONE_CODES_SECOND_CONTACT else DialogListSingleType.PHONE_CODES
        // The flag key is the country for the dial code, lowercased, or the first code in
        // Lists.listPhoneCodes when none is found, so that list must not be empty.
        val phoneCountry = getPhoneCountryByCodeUseCase(if (isSecondContact) mobileSecondContactIndice else mobileIndice)
        val iconUrl = getFlagIconUrl(phoneCountry, Lists.listPhoneCodes.first().code.toString())
        // mobile
        val mobileLabel = getDictionaryLabelUseCase(Labels.mobile) + if (isSecondContact) "" else " *"
        val mobile = (if (isSecondContact) spouse.mobile else contact.mobile) ?: ""

        val mobileUpdateEditType = if (isSecondContact) UpdateEditType.MOBILE_SC else UpdateEditType.MOBILE
        // Both mobiles are validated against the main contact's country.
        val mobileErrorMessage = if (PhoneInjector.isValidPhoneNumber(mobile, contact.country)) {
            null
        } else {
            getDictionaryLabelUseCase(Labels.invalid_mobile_number)
        }

        val civilityItems = listOf(
            UpdateItem.UpdateSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Labels.title_politeness)),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateList(
                label = civility,
                placeHolder = civilityTitle,
                type = civilityUpdateDialogListSingleType
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = lastName,
                placeholder = lastnameLabel,
                type = lastNameUpdateEditType
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = firstName,
                placeholder = firstNameLabel,
                type = firstNameUpdateEditType
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = email,
                placeholder = emailHint,
                type = emailUpdateEditType,
                error = emailErrorMessage,
                keyboardType = KeyboardType.MAIL
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateListFlag(phoneText, indiceText, iconUrl, updateListFlagDialogListSingleType),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = mobile,
                placeholder = mobileLabel,
                type = mobileUpdateEditType,
                keyboardType = KeyboardType.PHONE,
                error = mobileErrorMessage
            ),
            UpdateItem.UpdateSpace(16)
        )
        // For the main contact contactSecond is empty, so only the civility rows are returned.
        return contactSecond + civilityItems
    }

    /**
     * Shows the full spouse rows when a second contact is enabled; otherwise only an add-contact
     * row between two spaces.
     */
    private fun createBlocAddContact() = if (secondContactEnabled) {
        UpdateBloc(
            id = currentBlocId++,
            list = getItemsCivility(true) + getListFields(true, fieldSecondContactExpanded)
        )
    } else {
        UpdateBloc(
            id = currentBlocId++,
            list = listOf(
                UpdateItem.UpdateSpace(16),
                UpdateItem.UpdateTextAddContact(getDictionaryLabelUseCase(Labels.add_another_contact)),
                UpdateItem.UpdateSpace(16)
            )
        )
    }

    private fun createBlocCoordinates(): UpdateBloc =
        UpdateBloc(id = currentBlocId++, list = getItemsCoordinates())

    private fun getItemsCoordinates(): List<UpdateItem> {
        //contact details
        val address = contact.address ?: ""
        val address2 = contact.addressMore ?: ""
        val postalCode = contact.postalCode ?: ""

        //city
        val ville = if (city.name.isNullOrEmpty()) (if (contact.cityValue.isNullOrEmpty()) "" else contact.cityValue!!) else contact.city!!.name!!
        val cityTitle = getDictionaryLabelUseCase(Labels.city)

        //country
        val country = contact.country
        // The country row shows the label for contact.country from Lists.listCountries, passed as
        // is even when null.
        val countryTitle = getCountryLabelUseCase(Lists.listCountries, country)

        // phone code
        val phoneIndice = this.phoneIndice
        val phoneText = getDictionaryLabelUseCase(Labels.phone) + "*"
        val indiceText = "+$phoneIndice"
        val iconUrl = getFlagIconUrl(getPhoneCountryByCodeUseCase(phoneIndice), Lists.listPhoneCodes.first().code.toString())

        //phone
        val phone = contact.phone ?: ""
        val phoneHint = getDictionaryLabelUseCase(Labels.phone)
        val phoneUpdateEditType = UpdateEditType.PHONE
        // The landline is validated against contact.country, the same way as the mobile.
        val phoneErrorMessage = if (PhoneInjector.isValidPhoneNumber(phone, contact.country)) {
            null
        } else {
            getDictionaryLabelUseCase(Labels.invalid_mobile_number)
        }

        //comment
        val comment = contact.comment ?: ""
        val commentUpdateEditType = UpdateEditType.COMMENT
        val commentHint = getDictionaryLabelUseCase(Labels.comment_capitalized)
        val keyboardType = KeyboardType.MULTILINE

        return listOf(
            UpdateItem.UpdateSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Labels.contact_details)),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = address,
                placeholder = getDictionaryLabelUseCase(Labels.address),
                type = UpdateEditType.ADDRESS,
                keyboardType = KeyboardType.ADDRESS
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = address2,
                placeholder = getDictionaryLabelUseCase(Labels.address) + " 2",
                type = UpdateEditType.ADDRESS_2,
                keyboardType = KeyboardType.ADDRESS
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = postalCode,
                placeholder = getDictionaryLabelUseCase(Labels.postal_code),
                type = UpdateEditType.POSTAL_CODE,
                keyboardType = KeyboardType.NUMBER
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = ville,
                placeholder = cityTitle,
                type = UpdateEditType.CITY
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateList(
                label = countryTitle,
                type = DialogListSingleType.COUNTRIES
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateListFlag(
                label = phoneText,
                indice = indiceText,
                icon = iconUrl,
                type = DialogListSingleType.PHONE_CODES_COORDINATES
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = phone,
                placeholder = phoneHint,
                type = phoneUpdateEditType,
                error = phoneErrorMessage,
                keyboardType = KeyboardType.PHONE
            ),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateEdit(
                value = comment,
                placeholder = commentHint,
                type = commentUpdateEditType,
                keyboardType = keyboardType
            ),
            UpdateItem.UpdateSpace(16)
        )
    }

    /**
     * Collapsed shows only the "more criteria" row. Expanded repeats that row with isExpand = true
     * and adds tags, languages, marital status, matrimonial regime and the three subscription
     * radios.
     */
    private fun createAdditionalCriteria(): UpdateBloc = if (additionalCriteriaExpanded) {
        UpdateBloc(
            id = currentBlocId++,
            list = getItemsCriteria()
        )
    } else {
        UpdateBloc(
            id = currentBlocId++,
            list = listOf(
                UpdateItem.UpdateSpace(16),
                UpdateItem.UpdateCriteria(value = getDictionaryLabelUseCase(Labels.more_criteria))
            )
        )
    }

    private fun getItemsCriteria(): List<UpdateItem> {
        // The subscription names are fetched once and shared by the mailing, emailing and magazine
        // radios.
        val subscriptionNameList = getLabelsByProperty.invoke("subscription").map { it.name }

        //tags
        val customTagList = getCustomTagsList().map { it.name }
        val tagsTitle = getDictionaryLabelUseCase(Labels.tags)

        //language
        val languagesList = getLanguagesList()
        val languageTitle = getDictionaryLabelUseCase(Labels.language)

        //status
        val status =
            Lists.maritalStatus.find { it.id == contact.civilStatusId }?.name
        val statusTitle = getDictionaryLabelUseCase(Labels.marital_status)

        //regime
        val regime =
            Lists.matrimonialStatus.find { it.id == contact.relationshipId }?.name
        val regimeTitle = getDictionaryLabelUseCase(Labels.matrimonial_regime)


        return listOf(
            UpdateItem.UpdateSpace(24),
            UpdateItem.UpdateCriteria(value = getDictionaryLabelUseCase(Labels.more_criteria), isExpand = true),
            UpdateItem.UpdateSpace(32),
            UpdateItem.UpdateLabel(label = getDictionaryLabelUseCase(Labels.tags)),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateListMulti(
                listLabels = customTagList,
                placeHolder = tagsTitle,
                type = DialogListMultiType.ATTRIBUTS
            ),
            UpdateItem.UpdateSpace(32),
            UpdateItem.UpdateLabel(label = getDictionaryLabelUseCase(Labels.language)),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateListMulti(
                listLabels = languagesList,
                placeHolder = languageTitle,
                type = DialogListMultiType.LANGUAGES
            ),
            UpdateItem.UpdateSpace(32),
            UpdateItem.UpdateLabel(label = getDictionaryLabelUseCase(Labels.marital_status)),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateList(
                label = status,
                placeHolder = statusTitle,
                type = DialogListSingleType.MARITAL_STATUS
            ),
            UpdateItem.UpdateSpace(32),
            UpdateItem.UpdateLabel(label = getDictionaryLabelUseCase(Labels.matrimonial_regime)),
            UpdateItem.UpdateSpace(16),
            UpdateItem.UpdateList(
                label = regime,
                placeHolder = regimeTitle,
                type = DialogListSingleType.MATRIMONIAL_STATUS
            ),
            UpdateItem.UpdateSpace(32),
            UpdateItem.UpdateLabel(label = getDictionaryLabelUseCase(Labels.subscriptions)),
            UpdateItem.UpdateSpace(32),
            UpdateItem.UpdateRadio(
                label = getDictionaryLabelUseCase(Labels.mailing),
                type = UpdateRadioType.MAILING,
                selected = getSubscriptionName(mailing.subscriptionId),
                list = subscriptionNameList
            ),
            UpdateItem.UpdateSpace(24),
            UpdateItem.UpdateSeparator(),
            UpdateItem.UpdateSpace(24),
            UpdateItem.UpdateRadio(
                label = getDictionaryLabelUseCase(Labels.emailing),
                type = UpdateRadioType.EMAILING,
                selected = getSubscriptionName(emailing.subscriptionId),
                list = subscriptionNameList
            ),
            UpdateItem.UpdateSpace(24),
            UpdateItem.UpdateSeparator(),
            UpdateItem.UpdateSpace(24),
            UpdateItem.UpdateRadio(
                label = getDictionaryLabelUseCase(Labels.magazine),
                type = UpdateRadioType.MAGAZINE,
                selected = getSubscriptionName(magazine.subscriptionId),
                list = subscriptionNameList
            )
        )
    }

    /**
     * An unknown or null id falls back to the first subscription's name, so a radio always has a
     * selection; an empty subscription list throws. The use case may be invoked twice.
     */
    private fun getSubscriptionName(id: Int?): String {
        return getLabelsByProperty.invoke("subscription").find { it.id == id }?.name
            ?: getLabelsByProperty.invoke("subscription")[0].name
    }

    /**
     * Inverse of getSubscriptionName: an unmatched name maps to the first subscription's id, so
     * any selection gives a valid id.
     */
    internal fun getSubscriptionValue(name: String): Int {
        return getLabelsByProperty.invoke("subscription").find { it.name == name }?.id
            ?: getLabelsByProperty.invoke("subscription")[0].id
    }

    /**
     * Footer note explaining the "*" markers, followed by a 32 space.
     */
    private fun createBlocRequiredField() = UpdateBloc(
        id = currentBlocId++,
        list = listOf(
            UpdateItem.UpdateRequired(
                value = "* " + getDictionaryLabelUseCase(Labels.mandatory_fields)
            ),
            UpdateItem.UpdateSpace(32)
        )
    )

    /**
     * Professional contacts need name and last name; all other categories need only last name.
     * Every category also needs email or mobile. For example, category 1 with lastName "Doe", no
     * email and mobile "0612" passes, but a professional with a last name and no name fails.
     */
    internal fun checkRequiredFields(): Boolean = when (contact.categoryId) {
        ID_CONTACT_PROFESSIONAL -> contact.name.isNotNullOrEmpty()
                .and(contact.lastName.isNotNullOrEmpty())

        else -> contact.lastName.isNotNullOrEmpty()
    }.and(contact.email.isNotNullOrEmpty().or(contact.mobile.isNotNullOrEmpty()))

    /**
     * null and -1 both mean "no selection" and give ""; an id missing from the list also gives "".
     */
    private fun getLabel(
        list: List<GetLabelsByProperty>, id: Int?
    ) = when (id) {
        null -> ""
        -1 -> ""
        else -> list.find { it.id == id }?.name ?: ""
    }

    /**
     * -1 maps to null; any other code becomes its decimal text, for example 33 gives "33".
     */
    internal fun getPhoneCode(phoneCode: Int): String? = when (phoneCode) {
        -1 -> null
        else -> "$phoneCode"
    }

    /**
     * Empty or null gives "". A number that is invalid for contact.country is returned as typed.
     * Otherwise, if toolsManager finds a country code in the number, that code is replaced by
     * indice; if not, indice is prefixed, so "0612345678" with indice 33 becomes "+330612345678".
     * The result is then formatted for the country of indice.
     */
    internal fun formatPhoneNumber(number: String?, indice: Int): String {
        return if (number.isNullOrEmpty()) {
            ""
        } else if (!PhoneInjector.isValidPhoneNumber(number, contact.country)) {
            number
        } else {
            val phoneRaw = if (Injector.Platform.toolsManager.getPhoneCountryCode(number) != -1) {
                "+$indice${Injector.Platform.toolsManager.getPhoneCountryNumber(number)}"
            } else {
                "+$indice$number"
            }
            Injector.Platform.toolsManager.formatPhoneNumber(phoneRaw, getPhoneCountryByCodeUseCase(indice))
        }
    }

    /**
     * Returns a lowercased country code, not a URL: "FR" gives "fr". A null or empty country uses
     * the fallback s instead.
     */
    private fun getFlagIconUrl(country: String?, s: String): String {
        return if (country.isNullOrEmpty()) s.lowercase() else country.lowercase()
    }

    /**
     * Tag ids become strings and null names become "", so the dialog can use the generic Choice
     * type.
     */
    internal fun getCustomTagsList() = contact.customTags.map { customTag ->
        Choice(id = customTag.id.toString(), name = customTag.name ?: "")
    }

    /**
     * Converts back to CustomTag without storing the result; a non-numeric Choice id makes toInt
     * throw.
     */
    internal fun setCustomTagsList(newList: List<Choice>) = newList.map {
        CustomTag(it.id.toInt(), it.name)
    }

    /**
     * Finds the language whose display name, before " (" and with a capital first letter, equals
     * value; first throws if none matches. Returns contact.languages without that language's code
     * and does not change the contact. Names come from the account culture, or "en_GB" when there
     * is no account.
     */
    internal fun removeLanguage(value: String): List<String> {
        val language = GetAllLanguagesUseCase().invoke(
            GetCurrentAccountUseCase().invoke()?.culture ?: "en_GB"
        ).first { it.name.split(" (")[0].capitalizeFirstLetter() == value }.culture.getLanguageFromCulture()
         return contact.languages.filter { it != language }
    }

    /**
     * Maps stored language codes to display names in the catalogue's order. Each code is removed
     * once it matches, so several cultures sharing a language add its name only once, and codes
     * with no culture in the catalogue are dropped. For example "English (United Kingdom)" is
     * shown as "English".
     */
    private fun getLanguagesList(): List<String> {
        val languages = contact.languages
        if (languages.isEmpty()) {
            return emptyList()
        }
        val languagesList = languages.toMutableList()
        val newList = mutableListOf<String>()
        val allLanguages = GetAllLanguagesUseCase().invoke(
            GetCurrentAccountUseCase().invoke()?.culture ?: "en_GB"
        )
        for (language in allLanguages) {
            val res = language.culture.getLanguageFromCulture()
            if (languagesList.contains(res)) {
                languagesList.remove(res)
                newList.add(language.name.split(" (")[0].capitalizeFirstLetter())
            }
        }
        return newList.toList()
    }

    /**
     * Keeps only the Choice ids, in the order given.
     */
    internal fun setLanguagesList(newList: List<Choice>) = newList.map { it.id }

    /**
     * Epoch milliseconds read in UTC, so 0 gives "1970-01-01" whatever the device's time zone.
     */
    internal fun formatDateForDb(dat: Long) = Instant.fromEpochMilliseconds(dat)
        .toLocalDateTime(TimeZone.UTC).format("yyyy-MM-dd")

    /**
     * An empty string gives "" without parsing; otherwise the value goes through
     * DateTimeInjector.toLong and is shown in short UTC form, matching formatDateForDb.
     */
    private fun formatDateForDisplay(dat: String) = if (dat.isEmpty()) "" else {
        Instant.fromEpochMilliseconds(DateTimeInjector.toLong(dat))
            .toLocalDateTime(TimeZone.UTC).formatShort()
    }
}
