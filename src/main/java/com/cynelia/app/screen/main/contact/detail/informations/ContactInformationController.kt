/*
 * Builds the contact-detail "information" screen as a list of titled blocs and turns the user's
 * taps on those rows into platform actions, toasts, alerts, events or state updates. The parent
 * detail controller pushes each new contact through onContactUpdated. That call stores the contact
 * and then schedules a state update on the UI dispatcher. The bloc builders read that stored
 * contact, so createListBlocs must not run before the first update. Each builder drops blank
 * fields and returns null when nothing is left, so empty sections never appear.
 */
package com.cynelia.app.screen.main.contact.detail.informations

import com.cynelia.app.uiDispatcher
import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.extensions.joinToStringNoEmpty
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.BlocItem
import com.cynelia.app.models.contact.ContactBloc
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.contact.ContactIconType
import com.cynelia.app.models.contact.ContactItemOrientation
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.contact.detail.ContactDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetAccountCountryCodeUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.cultures.GetCultureByLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetPhoneCodeByCountryUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GetContactDetailCommunicationsUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDate
import java.util.Locale

/**
 * Primary constructor takes every use case as a parameter so they can be replaced. isEditable only
 * decides whether the linked-contact bloc is built.
 */
class ContactInformationController(
    scope: CoroutineScope,
    private val isEditable: Boolean,
    private val getLabelUseCase: GetLabelUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getCountryByCodeUseCase: GetRealCountryNameByCodeUseCase,
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    internal val displayToastUseCase: DisplayToastUseCase,
    private val displayAlertUseCase: DisplayAlertUseCase,
    internal val getContactDetailCommunicationsUseCase: GetContactDetailCommunicationsUseCase,
) : Controller<ContactInformationState, ContactInformationEvent, ContactInformationInteraction>(scope, toLog = false), ContactDetailController.ContactDetailInterface {

    /**
     * Convenience constructor that creates a fresh default instance of every use case, for callers
     * that only know the scope and edit mode.
     */
    constructor(scope: CoroutineScope, isEditable: Boolean) : this(
        scope,
        isEditable,
        GetLabelUseCase(),
        GetDictionaryLabelUseCase(),
        GetRealCountryNameByCodeUseCase(),
        GetUserNullableByIdUseCase(),
        GetAgencyNullableByIdUseCase(),
        DisplayToastUseCase(),
        DisplayAlertUseCase(),
        GetContactDetailCommunicationsUseCase()
    )

    /**
     * Set only by onContactUpdated. Any bloc builder that runs before the first update throws
     * UninitializedPropertyAccessException, because every builder dereferences it.
     */
    internal lateinit var contact: Contact

    /**
     * Evaluated once when the controller is constructed. A WhatsApp install or removal made later
     * is not reflected while this controller lives.
     */
    internal val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP)

    /**
     * Starts from a default state; the contact-dependent content only arrives after the first
     * onContactUpdated.
     */
    override suspend fun computeInitialState(): ContactInformationState {
        return ContactInformationState()
    }

    /**
     * The assignment runs synchronously before the coroutine is launched. Whatever the launched
     * update reads from the controller therefore already sees the new contact.
     */
    override fun onContactUpdated(contactUpdated: Contact) {
        contact = contactUpdated
        scope.launch(uiDispatcher) { updateState(ContactInformationControllerOnContactUpdatedClosure1x1(this@ContactInformationController)) }
    }

    /**
     * Platform actions (copy, call, SMS, mail, WhatsApp, navigation) run directly on the calling
     * thread. Toasts, alerts, events and state changes are launched on uiDispatcher.
     */
    override fun onInteraction(interaction: ContactInformationInteraction) {
        when (interaction) {
            is ContactInformationInteraction.OnCopy -> {
                // The clipboard copy happens first; the confirmation toast is launched afterwards,
                // on the UI dispatcher.
                Injector.Platform.openManager.openCopy(interaction.key, interaction.value)
                scope.launch(uiDispatcher) {
                    displayToastUseCase.invoke(
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.copied_to_the_clipboard),
                        ToastGenericType.CLIPBOARD,
                    )
                }
            }
            is ContactInformationInteraction.OnPhone -> {
                Injector.Platform.openManager.openCall(interaction.number)
            }

            is ContactInformationInteraction.OnSms -> {
                Injector.Platform.openManager.openMessage(interaction.number)
            }
            is ContactInformationInteraction.OnMail -> {
                Injector.Platform.openManager.openMail(interaction.mail)
            }
            is ContactInformationInteraction.OnWhatsApp -> {
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            }
            is ContactInformationInteraction.OnNavigation -> {
                Injector.Platform.openManager.openNavigation(interaction.address)
            }
            is ContactInformationInteraction.OnBrowser -> {
                val url = if (interaction.url.startsWith("http")) interaction.url else "http://${interaction.url}"
                scope.launch(uiDispatcher) { sendEvent(ContactInformationControllerOnInteractionClosure1x1(url)) }
            }

            is ContactInformationInteraction.OnCommunication -> {
                // The interaction is handed to the state-update closure together with the
                // controller.
                scope.launch(uiDispatcher) { updateState(ContactInformationControllerOnInteractionClosure3x1(this@ContactInformationController, interaction)) }
            }
            ContactInformationInteraction.OnCommunicationDismissed -> {
                scope.launch(uiDispatcher) { updateState(ContactInformationControllerOnInteractionClosure4x1) }
            }
            is ContactInformationInteraction.OnAddLinkAnotherContact -> {
                scope.launch(uiDispatcher) { sendEvent(ContactInformationControllerOnInteractionClosure5x1(this@ContactInformationController)) }
            }
            is ContactInformationInteraction.OnClickAnotherContact -> {
                scope.launch(uiDispatcher) { sendEvent(ContactInformationControllerOnInteractionClosure6x1(interaction)) }
            }
            is ContactInformationInteraction.OnRemoveLinkAnotherContact -> {
                // Shows a confirmation with an empty title, the translated question and OK/Cancel
                // labels. The unlink action itself only runs through the listener's valid
                // callback.
                scope.launch(uiDispatcher) {
                    displayAlertUseCase.invoke(
                        "",
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.do_you_want_to_this),
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.ok),
                        getDictionaryLabelUseCase.invoke(Dictionary.Labels.cancel),
                        interactionDialog()
                    )
                }
            }
        }
    }

    /**
     * A new listener object is built for every alert. Only valid does work; cancel is deliberately
     * empty, so dismissing leaves the link untouched.
     */
    private fun interactionDialog() = object : DialogGeneric.DialogGenericListener {
        override fun valid() {
            // Launched on the UI dispatcher with a closure that holds this controller, so the
            // follow-up work runs outside the dialog callback.
            scope.launch(uiDispatcher, block = ContactInformationControllerInteractionDialogValidClosure1x1(this@ContactInformationController))
        }

        override fun cancel() {}
    }

    /**
     * Fixed display order: details, coordinates, linked contact, preferences, subscriptions,
     * creator. Any builder returning null (no rows, or not editable) is simply left out.
     */
    internal fun createListBlocs(): List<ContactBloc> {
        return listOfNotNull(
            createBlocInformation(),
            createBlocCoordinates(),
            createBlocLinkedContact(),
            createBlocPreferences(),
            createBlocSubscriptions(),
            createBlocCreator()
        )
    }

    private fun createBlocInformation(): ContactBloc? {
        // A spouse is only shown when it has a last name
        val spouseExist = contact.spouse?.lastName.isNullOrEmpty().not()

        // Without a spouse the contact's fields are listed flat in an unspaced bloc. With a spouse
        // the bloc becomes spaced and holds two expandable entries, contact first and spouse
        // second.
        return if (!spouseExist) createBlocOrNull(
            label = getDictionaryLabelUseCase(Dictionary.Labels.details),
            spaced = false,
            list = getListInformation(
                ContactInjector.getContactLabelIfNotPro(contact),
                contact.mobile,
                contact.email,
                contact.job,
                contact.birthplace,
                contact.birthdayAt,
                contact.nationality,
                contact.taxCode
            )
        ) else {
            // Read again here; spouseExist already guarantees a non-empty last name, but the
            // fields are still accessed null-safely.
            val spouse = contact.spouse
            // For the spouse, the display name is first and last name joined by a space.
            // Birthplace is passed as null, so no birthplace row is ever shown for the spouse.
            createBlocOrNull(
                label = getDictionaryLabelUseCase(Dictionary.Labels.details),
                spaced = true,
                list = listOf(
                    createExpendable(
                        ContactInjector.getContactLabelIfNotPro(contact),
                        contact.firstName ?: "",
                        contact.lastName,
                        contact.mobile,
                        contact.email,
                        contact.job,
                        contact.birthplace,
                        contact.birthdayAt,
                        contact.nationality,
                        contact.taxCode
                    ),
                    createExpendable(
                        listOf(spouse?.firstName ?: "", spouse?.lastName ?: "").joinToStringNoEmpty(" "),
                        spouse?.firstName ?: "",
                        spouse?.lastName,
                        spouse?.mobile,
                        spouse?.email,
                        spouse?.job,
                        null,
                        spouse?.birthdayAt,
                        spouse?.nationality,
                        spouse?.taxCode
                    )
                )
            )
        }
    }

    /**
     * Holds the postal address and the free-text comment. The bloc disappears only when both are
     * absent.
     */
    private fun createBlocCoordinates(): ContactBloc? {
        return createBlocOrNull(
            label = getDictionaryLabelUseCase(Dictionary.Labels.contact_details),
            spaced = true,
            list = listOfNotNull(
                getAddressBloc(contact.city),
                when (getNotEmpty(contact.comment)) {
                    // A blank or whitespace-only comment is dropped. Otherwise the original,
                    // untrimmed contact.comment is shown.
                    null -> null
                    else -> BlocItem.Line(
                        getDictionaryLabelUseCase(Dictionary.Labels.comment_capitalized),
                        contact.comment!!,
                        orientation = ContactItemOrientation.VERTICAL
                    )
                }
            )
        )
    }

    /**
     * Lines are: street, address complement, postal code plus city, country. For example, postal
     * code "75001" and city "Paris" give "75001 Paris"; a postal code alone gives "75001" once
     * trimmed.
     */
    private fun getAddressBloc(city: City?): BlocItem? {
        val label = listOf(
            contact.address ?: "",
            contact.addressMore ?: "",
            "${contact.postalCode ?: ""} ${city?.name ?: ""}".trim(),
            city?.country ?: ""
        ).joinToStringNoEmpty("\n")

        // The label is tested with newlines and surrounding spaces removed, so a label made only
        // of separators yields no row. Otherwise the row is typed Navigation.
        return if (label.replace("\n", "").trim().isEmpty()) null
        else BlocItem.Line(
            getDictionaryLabelUseCase(Dictionary.Labels.address),
            label,
            orientation = ContactItemOrientation.VERTICAL,
            type = ContactBlocType.Navigation
        )
    }

    /**
     * Never built in read-only mode, so non-editable screens never show the linked-contact bloc.
     */
    private fun createBlocLinkedContact(): ContactBloc? {
        if (!isEditable) return null

        // contactId -1 means no link: a single placeholder row invites associating another
        // account, and the header uses the EMPTY icon. Any other value, including null, goes to
        // the branch with the TRASH icon.
        return if (contact.contactId == -1) {
            createBlocOrNull(
                label = getDictionaryLabelUseCase(Dictionary.Labels.linked_contact),
                icon = ContactIconType.EMPTY,
                spaced = false,
                list = listOfNotNull(
                    BlocItem.Line(
                        key = "",
                        value = getDictionaryLabelUseCase(Dictionary.Labels.associate_with_another_account),
                        orientation = ContactItemOrientation.HORIZONTAL,
                        type = ContactBlocType.ContactLinkedEmpty,
                    )
                )
            )
        } else {
            createBlocOrNull(
                label = getDictionaryLabelUseCase(Dictionary.Labels.linked_contact),
                icon = ContactIconType.TRASH,
                spaced = false,
                list = listOfNotNull(
                    when (val contactId = contact.contactId) {
                        // A null id yields no row, so the list is empty and createBlocOrNull drops
                        // the whole bloc. The -1 case here is already handled by the outer branch.
                        null, -1 -> null
                        else -> {
                            // The lookup runs synchronously each time the blocs are built, with a
                            // new use case instance. If the linked contact isn't found, the bloc
                            // is omitted rather than shown empty.
                            val anotherContact = GetContactNullableByIdUseCase().invoke(contactId)
                            if (anotherContact == null) null
                            else BlocItem.Line(
                                key = contactId.toString(),
                                value = "${anotherContact.firstName} ${anotherContact.lastName}",
                                orientation = ContactItemOrientation.HORIZONTAL,
                                type = ContactBlocType.ContactLinked
                            )
                        }
                    }
                )
            )
        }
    }

    /**
     * Covers languages, marital status, matrimonial regime, number of children and website. Each
     * row is optional, and -1 marks an unset numeric id.
     */
    private fun createBlocPreferences(): ContactBloc? {
        return createBlocOrNull(
            label = getDictionaryLabelUseCase(Dictionary.Labels.settings_and_additional_preferences),
            spaced = false,
            list = listOfNotNull(
                when (val languages = contact.languages.ifEmpty { null }) {
                    null -> null
                    else -> {
                        // Each language code is resolved to a culture name. Empty names are
                        // skipped and the rest get their first character uppercased with
                        // Locale.ROOT; for example "français" becomes "Français". The names are
                        // joined with ", ".
                        val getCultureUseCase = GetCultureByLanguageUseCase()
                        val l = languages
                            .mapNotNull { lang ->
                                getCultureUseCase.invoke(lang).takeIf { it.isNotEmpty() }
                                    ?.let { it[0].toString().uppercase(Locale.ROOT) + it.substring(1) }
                            }
                            .joinToString(", ")
                        // When every language resolved to an empty name, the joined text is empty
                        // and no row is added.
                        if (l.isEmpty()) null
                        else BlocItem.Line(
                            getDictionaryLabelUseCase(Dictionary.Labels.languages),
                            l,
                            orientation = ContactItemOrientation.HORIZONTAL
                        )
                    }
                },
                when (val status = contact.civilStatusId?.takeIf { it != -1 }) {
                    // The status id is turned into text through the "contact_relationship" label
                    // table.
                    null -> null
                    else -> BlocItem.Line(
                        getDictionaryLabelUseCase(Dictionary.Labels.marital_status),
                        getLabelUseCase("contact_relationship", status),
                        orientation = ContactItemOrientation.HORIZONTAL
                    )
                },
                when (val matrimonialRegime = contact.relationshipId?.takeIf { it != -1 }) {
                    // The regime id is turned into text through the "contact_civil_status" label
                    // table.
                    null -> null
                    else -> BlocItem.Line(
                        getDictionaryLabelUseCase(Dictionary.Labels.matrimonial_regime),
                        getLabelUseCase("contact_civil_status", matrimonialRegime),
                        orientation = ContactItemOrientation.HORIZONTAL
                    )
                },
                when (val children = contact.children?.takeIf { it != -1 }) {
                    // Only -1 and null are filtered, so 0 children is still shown as "0".
                    null -> null
                    else -> BlocItem.Line(
                        getDictionaryLabelUseCase(Dictionary.Labels.number_of_children),
                        "$children",
                        orientation = ContactItemOrientation.HORIZONTAL
                    )
                },
                when (getNotEmpty(contact.website)) {
                    // The raw website string is shown. Scheme handling happens later, in
                    // OnBrowser, when the row is tapped.
                    null -> null
                    else -> BlocItem.Line(
                        getDictionaryLabelUseCase(Dictionary.Labels.website),
                        contact.website!!,
                        orientation = ContactItemOrientation.VERTICAL,
                        type = ContactBlocType.LinkWeb
                    )
                }
            )
        )
    }

    /**
     * Each of mailing, emailing and magazine gets a row whenever its object exists. A missing
     * subscriptionId falls back to label id 1 of the "subscription" table.
     */
    private fun createBlocSubscriptions(): ContactBloc? {
        return createBlocOrNull(
            label = getDictionaryLabelUseCase(Dictionary.Labels.subscriptions),
            spaced = false,
            list = listOfNotNull(
                if (contact.mailing == null) null
                else BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.mailing),
                    getLabelUseCase("subscription", contact.mailing!!.subscriptionId ?: 1),
                    orientation = ContactItemOrientation.HORIZONTAL
                ),
                if (contact.emailing == null) null
                else BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.emailing_capitalized),
                    getLabelUseCase("subscription", contact.emailing!!.subscriptionId ?: 1),
                    orientation = ContactItemOrientation.HORIZONTAL
                ),
                if (contact.magazine == null) null
                else BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.magazine),
                    getLabelUseCase("subscription", contact.magazine!!.subscriptionId ?: 1),
                    orientation = ContactItemOrientation.HORIZONTAL
                )
            )
        )
    }

    /**
     * Lists who created the contact, its agency, and when it was created and last updated. Each
     * row is skipped independently when its source is missing.
     */
    private fun createBlocCreator(): ContactBloc? {
        return createBlocOrNull(
            label = getDictionaryLabelUseCase(Dictionary.Labels.creator),
            spaced = false,
            list = listOfNotNull(
                when (val userId = contact.userId) {
                    null -> null
                    else -> {
                        // Looked up synchronously; a user without a non-blank last name produces
                        // no row at all.
                        val user = getUserNullableByIdUseCase.invoke(userId)
                        // The value is the first name followed by the last name's first character:
                        // last name "Martin" gives "<firstname> M". The user's picture URL becomes
                        // the row icon, or an empty string when absent.
                        when (val lastname = getNotEmpty(user?.lastname)) {
                            null -> null
                            else -> BlocItem.Line(
                                key = getDictionaryLabelUseCase(Dictionary.Labels.user),
                                value = if (user == null) "" else "${user.firstname} ${lastname[0]}",
                                orientation = ContactItemOrientation.HORIZONTAL,
                                type = ContactBlocType.User,
                                iconUrl = user?.picture ?: ""
                            )
                        }
                    }
                },
                when (val company = contact.company) {
                    // The agency is resolved from company.id. An unknown agency, or one without a
                    // name, adds no row.
                    null -> null
                    else -> getAgencyByIdUseCase.invoke(company.id).let { agency ->
                        val name = agency?.name
                        if (name == null) null
                        else BlocItem.Line(
                            getDictionaryLabelUseCase(Dictionary.Labels.agency),
                            value = name,
                            orientation = ContactItemOrientation.HORIZONTAL,
                        )
                    }
                },
                when (val createdAt = getNotEmpty(contact.createdAt)) {
                    // Blank timestamps are skipped; non-blank ones are formatted through
                    // DateTimeInjector.formatDateTimeApp.
                    null -> null
                    else -> BlocItem.Line(
                        getDictionaryLabelUseCase(Dictionary.Labels.created_at),
                        DateTimeInjector.formatDateTimeApp(createdAt),
                        orientation = ContactItemOrientation.HORIZONTAL
                    )
                },
                when (val updatedAt = getNotEmpty(contact.updatedAt)) {
                    null -> null
                    else -> BlocItem.Line(
                        getDictionaryLabelUseCase(Dictionary.Labels.updated_on),
                        DateTimeInjector.formatDateTimeApp(updatedAt),
                        orientation = ContactItemOrientation.HORIZONTAL
                    )
                }
            )
        )
    }

    //region Utils
    private fun createExpendable(
        name: String?,
        firstname: String,
        lastname: String?,
        mobile: String?,
        email: String?,
        job: String?,
        birthplace: String?,
        birthday: String?,
        nationality: String?,
        taxCode: String?,
    ): BlocItem.Expandable {
        // The expandable header is firstname and lastname joined by a space. Its children are the
        // same field rows as the flat layout, with name used as the title of the phone, mobile and
        // email rows.
        return BlocItem.Expandable(
            key = "$firstname $lastname",
            list = getListInformation(
                name,
                mobile,
                email,
                job,
                birthplace,
                birthday,
                nationality,
                taxCode
            )
        )
    }

    /**
     * Produces rows in a fixed order: home phone, mobile, email, job, birthplace, birthday,
     * nationality, tax code. Each row is skipped when its value is null or blank.
     */
    private fun getListInformation(
        name: String?,
        mobile: String?,
        email: String?,
        job: String?,
        birthplace: String?,
        birthday: String?,
        nationality: String?,
        taxCode: String?,
    ): List<BlocItem> {
        return listOfNotNull(
            when (val phone = getNotEmpty(contact.phone)) {
                null -> null
                else -> BlocItem.Line(
                    key = getDictionaryLabelUseCase(Dictionary.Labels.home),
                    value = formatPhoneNumber(phone, contact.country),
                    orientation = ContactItemOrientation.VERTICAL,
                    type = ContactBlocType.Phone,
                    title = name
                )
            },
            when (val mobile = getNotEmpty(mobile)) {
                null -> null
                else -> BlocItem.Line(
                    key = getDictionaryLabelUseCase(Dictionary.Labels.mobile),
                    value = formatPhoneNumber(mobile, contact.country),
                    orientation = ContactItemOrientation.VERTICAL,
                    type = ContactBlocType.Mobile,
                    title = name
                )
            },
            when (val email = getNotEmpty(email)) {
                null -> null
                else -> BlocItem.Line(
                    key = getDictionaryLabelUseCase(Dictionary.Labels.email_capitalized),
                    value = email,
                    orientation = ContactItemOrientation.VERTICAL,
                    type = ContactBlocType.MailContact,
                    title = name
                )
            },
            when (val job = getNotEmpty(job)) {
                null -> null
                else -> BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.job),
                    value = job,
                    orientation = ContactItemOrientation.VERTICAL
                )
            },
            when (val birthplace = getNotEmpty(birthplace)) {
                null -> null
                else -> BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.birthplace),
                    value = birthplace,
                    orientation = ContactItemOrientation.VERTICAL
                )
            },
            when (val birthday = getNotEmpty(birthday)) {
                null -> null
                else -> BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.birthday),
                    value = formatDate(birthday),
                    orientation = ContactItemOrientation.VERTICAL
                )
            },
            when (val nationality = getNotEmpty(nationality)) {
                null -> null
                else -> BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.nationality),
                    value = getCountryByCodeUseCase(nationality),
                    orientation = ContactItemOrientation.VERTICAL
                )
            },
            when (val taxCode = getNotEmpty(taxCode)) {
                null -> null
                else -> BlocItem.Line(
                    getDictionaryLabelUseCase(Dictionary.Labels.tax_code),
                    value = taxCode,
                    orientation = ContactItemOrientation.VERTICAL
                )
            },
        )
    }

    /**
     * Returns null for an empty row list, so a header is never shown without content. icon
     * defaults to EMPTY when the caller doesn't specify one.
     */
    private fun createBlocOrNull(
        label: String,
        icon: ContactIconType = ContactIconType.EMPTY,
        spaced: Boolean,
        list: List<BlocItem>
    ): ContactBloc? {
        return if (list.isEmpty()) null
        else ContactBloc(label, icon, spaced, list)
    }

    private fun getNotEmpty(value: String?): String? {
        // Whitespace-only input counts as empty, but a kept value is returned untrimmed: "  "
        // gives null, while " a " is returned as " a ".
        return if (value == null || value.trim().isEmpty()) null
        else value
    }

    private fun formatDate(dat: String): String {
        // Parses an ISO date such as "1985-03-07" and throws on any other shape. It then rebuilds
        // a midnight LocalDateTime so the shared format extension can render day, full month name
        // and year.
        val date = dat.toLocalDate()
        return LocalDateTime(date.year, date.monthNumber, date.dayOfMonth, 0, 0, 0, 0)
            .format("dd MMMM yyyy")
    }

    private fun formatPhoneNumber(value: String, country: String?): String {
        // When this returns -1, the code treats the number as having no country prefix.
        val countryCode = Injector.Platform.toolsManager.getPhoneCountryCode(value)
        // Falls back to the account's country when the contact has none. The resulting code drives
        // both the dialing prefix and the final formatting.
        val code = if (country.isNullOrEmpty()) GetAccountCountryCodeUseCase().invoke() else country
        // Prefix the country's dialing code when the number has none
        val number = if (countryCode == -1) "+${GetPhoneCodeByCountryUseCase().invoke(code)}$value" else value
        // Formatting receives the possibly-prefixed number plus the chosen country, either the
        // contact's or the account's.
        return Injector.Platform.toolsManager.formatPhoneNumber(number, code)
    }
//endregion
}
