/*
 * Applies one user interaction from the contact edition screen to the shared state of a
 * ContactEditionController. Each branch first changes the controller's working contact, spouse,
 * city, subscriptions, phone code indices or expansion flags, and then pushes a partial update
 * through sendState or a one-off event through sendEvent. Edits only change the controller in
 * memory until SaveEdition runs. SaveEdition merges the pieces into one contact and persists it
 * through the contact manager. On success it also stores the result locally, links it to a lead
 * when needed and notifies ContactsController's edition flow. Later interactions see the changes
 * made by earlier ones, because they all read and write the same controller fields.
 */
package com.cynelia.app.screen.main.contact.edition

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.UpdateDateType
import com.cynelia.app.models.contact.UpdateEditType
import com.cynelia.app.models.contact.UpdateRadioType
import com.cynelia.app.models.contact.UpdateToggleType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.PhoneInjector
import com.cynelia.app.screen.main.contact.ContactsController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.leads.UpdateLeadContactUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * A suspending function object built for a single interaction. Invoking it runs the matching
 * branch once against the controller passed in, so two instances for the same controller mutate
 * the same fields.
 */
internal class ContactEditionControllerOnInteractionClosure(
    private val interaction: ContactEditionInteraction,
    private val controller: ContactEditionController
) : suspend (CoroutineScope) -> Unit {

    /**
     * Dispatches on the interaction. Object cases are matched by equality, and data-carrying cases
     * by type with a smart cast, so the fields of interaction.type, id, text and so on are only
     * read inside their own branch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (interaction) {
            ContactEditionInteraction.SaveEdition -> {
                // Raises the in-progress flag before the suspending save. Both outcomes lower it
                // again before the toast or the events, so the flag never stays on after this
                // branch finishes.
                controller.sendState(saveOrUpdateInProgress = true)
                // Phone numbers are stored formatted with their selected country code
                controller.spouse = controller.spouse.copy(mobile = controller.formatPhoneNumber(controller.spouse.mobile, controller.mobileSecondContactIndice))
                // The spouse is reassigned first, so the spouse placed into the contact here
                // already carries its formatted mobile. City and the mailing, emailing and
                // magazine objects are edited as separate controller fields elsewhere, and only
                // reach the contact at this point.
                controller.contact = controller.contact.copy(city = controller.city,
                    emailing = controller.emailing,
                    magazine = controller.magazine,
                    mailing = controller.mailing,
                    mobile = controller.formatPhoneNumber(controller.contact.mobile, controller.mobileIndice),
                    phone = controller.formatPhoneNumber(controller.contact.phone, controller.phoneIndice),
                    spouse = controller.spouse
                )
                // The result reports failure through its error property. The success path below
                // expects a DataOneEntity whose entity is a Contact.
                val newContact = DataInjector.Manager.contactManager.addOrUpdateContact(controller.contact)
                // The lead is linked to the saved contact, whose id a new contact only gets from
                // the save.
                if (controller.fromLeadDetail && newContact.error == null) {
                    // Uses the id of the entity that the manager returned. If that result is not a
                    // DataOneEntity holding a Contact, it falls back to the id already on the
                    // edited contact.
                    UpdateLeadContactUseCase()(controller.leadId, ((newContact as? DataOneEntity)?.entity as? Contact)?.id ?: controller.contact.id)
                }
                controller.sendState(saveOrUpdateInProgress = false)
                // Copied to a local val so the null check smart-casts it before it is handed to
                // the toast.
                val error = newContact.error
                if (error != null) {
                    DisplayToastUseCase()(error, ToastGenericType.DEFAULT)
                } else {
                    (newContact as DataOneEntity).run {
                        // Caches the entity returned by the manager, not controller.contact, so
                        // the local copy matches whatever the save produced.
                        Injector.Storage.userStorage.provideContactLocalStorage().saveContact(entity as Contact)
                    }
                    // The success event gets the controller itself. It is sent only after the
                    // local save, and before the edition flow is notified.
                    controller.sendEvent(ContactEditionControllerOnInteractionClosure1x1(controller))
                    // emit is a suspend call, so invoke does not finish until the flow accepts the
                    // value.
                    ContactsController.mutableEditionContactFlow.emit(true)
                }

            }

            // Sends the back event without touching state. Any unsaved edits simply stay in the
            // controller fields.
            ContactEditionInteraction.BackEdition -> controller.sendEvent(ContactEditionControllerOnInteractionClosure1x2)

            is ContactEditionInteraction.OnDialogListClicked -> {
                // Resolves the currently chosen value as a string so the single-choice dialog can
                // preselect it. Ids are converted with toString, so a null Int id becomes the text
                // "null".
                val value = when (interaction.type) {
                    DialogListSingleType.CIVILITY -> {
                        controller.contact.titleId.toString()
                    }
                    DialogListSingleType.CIVILITY_SECOND_CONTACT -> controller.spouse.titleId.toString()
                    DialogListSingleType.TYPOLOGY -> controller.contact.categoryId.toString()
                    DialogListSingleType.ACTIVITY -> {
                        // An activity of -1, the marker written by OnDialogListClear, preselects
                        // the first activity of the shared list instead. first() requires that
                        // list to be non-empty.
                        if (controller.contact.activityId != null && controller.contact.activityId == -1) {
                            SharedCommon.Lists.listActivities.first().id.toString()
                        } else {
                            controller.contact.activityId.toString()
                        }
                    }
                    DialogListSingleType.PHONE_CODES -> controller.getPhoneCode(controller.mobileIndice)
                    DialogListSingleType.PHONE_CODES_SECOND_CONTACT -> controller.getPhoneCode(controller.mobileSecondContactIndice)
                    DialogListSingleType.NATIONALITY -> controller.contact.nationality
                    DialogListSingleType.NATIONALITY_SECOND_CONTACT -> controller.spouse.nationality
                    DialogListSingleType.COUNTRIES -> {
                        // The country name is derived from the phone number's code and the stored
                        // country. It is used only when the contact has no country of its own, for
                        // example when country is empty.
                        val name = controller.getPhoneCountryByCodeUseCase(PhoneInjector.getIndiceByMobile(controller.contact.phone, controller.contact.country))
                        if (controller.contact.country.isNullOrEmpty()) name else controller.contact.country
                    }
                    DialogListSingleType.PHONE_CODES_COORDINATES -> controller.getPhoneCode(controller.phoneIndice)
                    DialogListSingleType.MARITAL_STATUS -> {
                        // Maps the cleared marker to no selection. For example, civilStatusId -1
                        // gives null, 3 gives "3", and a null id gives "null".
                        if (controller.contact.civilStatusId == null || controller.contact.civilStatusId != -1) controller.contact.civilStatusId.toString() else null
                    }
                    DialogListSingleType.MATRIMONIAL_STATUS -> {
                        if (controller.contact.relationshipId == null || controller.contact.relationshipId != -1) controller.contact.relationshipId.toString() else null
                    }
                    else -> ""
                }
                // Types not handled above get an empty string as their selection. Opening a dialog
                // only records which list is shown and its selection; the contact itself is
                // unchanged.
                controller.sendState(dialogList = interaction.type, dialogListSelected = value)
            }

            ContactEditionInteraction.OnDialogListDismissed -> controller.sendState(dialogList = null)

            is ContactEditionInteraction.OnDialogListSelected -> {
                // interaction.id is a string. Numeric fields go through toInt, which throws on
                // non-numeric text, while nationality and country keep the raw string.
                when (interaction.type) {
                    DialogListSingleType.CIVILITY -> controller.contact = controller.contact.copy(titleId = interaction.id.toInt())
                    DialogListSingleType.CIVILITY_SECOND_CONTACT -> controller.spouse = controller.spouse.copy(
                        titleId = interaction.id.toInt()
                    )
                    DialogListSingleType.TYPOLOGY -> controller.contact = controller.contact.copy(categoryId = interaction.id.toInt())
                    DialogListSingleType.ACTIVITY -> controller.contact = controller.contact.copy(activityId = interaction.id.toInt())
                    // Only the index is stored here. The mobile number itself is reformatted with
                    // this index at save time.
                    DialogListSingleType.PHONE_CODES -> controller.mobileIndice = interaction.id.toInt()
                    DialogListSingleType.PHONE_CODES_SECOND_CONTACT -> controller.mobileSecondContactIndice = interaction.id.toInt()
                    DialogListSingleType.NATIONALITY -> controller.contact = controller.contact.copy(nationality = interaction.id)
                    DialogListSingleType.NATIONALITY_SECOND_CONTACT -> controller.spouse = controller.spouse.copy(
                        nationality = interaction.id
                    )
                    DialogListSingleType.COUNTRIES -> controller.contact = controller.contact.copy(country = interaction.id)
                    DialogListSingleType.PHONE_CODES_COORDINATES -> {
                        controller.phoneIndice = interaction.id.toInt()
                        // Choosing the landline code also overwrites the contact's country with
                        // the country for that code. A later COUNTRIES dialog then shows this
                        // value instead of the derived name.
                        controller.contact = controller.contact.copy(country = controller.getPhoneCountryByCodeUseCase(controller.phoneIndice))
                    }
                    DialogListSingleType.MARITAL_STATUS -> controller.contact = controller.contact.copy(civilStatusId = interaction.id.toInt())
                    DialogListSingleType.MATRIMONIAL_STATUS -> controller.contact = controller.contact.copy(relationshipId = interaction.id.toInt())
                    else -> null
                }
                // Every selection closes the dialog, rebuilds the blocs and rechecks the required
                // fields. This happens even for unhandled types, which fall through to the else
                // branch without any change.
                controller.sendState(dialogList = null, listBlocs = controller.createListBlocs(), saveLabelEnabled = controller.checkRequiredFields())
            }

            is ContactEditionInteraction.OnDialogListClear -> {
                when (interaction.type) {
                    // Clearing writes -1 rather than null. The clicked branch above then treats
                    // that value as "nothing chosen" for the marital and matrimonial lists, and as
                    // "first entry" for activity.
                    DialogListSingleType.CIVILITY -> controller.contact = controller.contact.copy(titleId = -1)
                    DialogListSingleType.TYPOLOGY -> controller.contact = controller.contact.copy(categoryId =  -1)
                    DialogListSingleType.ACTIVITY ->  controller.contact = controller.contact.copy(activityId = -1)
                    DialogListSingleType.MARITAL_STATUS -> controller.contact = controller.contact.copy(civilStatusId =  -1)
                    DialogListSingleType.MATRIMONIAL_STATUS -> controller.contact = controller.contact.copy(relationshipId = -1)
                    else -> null
                }
                // Only the five types above can be cleared, and none of them belongs to the
                // spouse. Other types still trigger the dialog close and the rebuild.
                controller.sendState(dialogList = null, listBlocs = controller.createListBlocs(), saveLabelEnabled = controller.checkRequiredFields())
            }

            is ContactEditionInteraction.ToggleField -> {
                when (interaction.type) {
                    // Only the flag changes here. The blocs are rebuilt after the when, so the
                    // pushed state follows the new expansion.
                    UpdateToggleType.OTHER_FIELD -> controller.fieldContactExpanded = true
                    UpdateToggleType.LESS_FIELD -> controller.fieldContactExpanded = false
                    UpdateToggleType.OTHER_FIELD_SECOND_CONTACT -> controller.fieldSecondContactExpanded = true
                    UpdateToggleType.LESS_FIELD_SECOND_CONTACT -> controller.fieldSecondContactExpanded = false
                    else -> null
                }
                controller.sendState(listBlocs = controller.createListBlocs())
            }

            ContactEditionInteraction.AddContactEdition -> {
                // Each AddContactEdition flips the second-contact flag, so two calls in a row
                // restore the previous layout.
                controller.secondContactEnabled = !controller.secondContactEnabled
                // A single bloc list is built and shared. The state and the event carry the same
                // instance.
                controller.createListBlocs().apply {
                    controller.sendState(listBlocs = this)
                    controller.sendEvent(ContactEditionControllerOnInteractionClosure1x3(this))
                }
            }

            is ContactEditionInteraction.OnUpdateEditTextChange -> {
                // Keystrokes update only the model and the save-enabled flag. The blocs are
                // rebuilt on OnEditTextValidated instead.
                when (interaction.type) {
                    UpdateEditType.NAME -> controller.contact = controller.contact.copy(name = interaction.text)
                    UpdateEditType.TVA -> controller.contact = controller.contact.copy(vatNumber = interaction.text)
                    UpdateEditType.LAST_NAME -> controller.contact = controller.contact.copy(lastName = interaction.text)
                    UpdateEditType.LAST_NAME_SC -> controller.spouse = controller.spouse.copy(lastName = interaction.text)
                    UpdateEditType.FIRST_NAME -> controller.contact = controller.contact.copy(firstName = interaction.text)
                    UpdateEditType.FIRST_NAME_SC -> controller.spouse = controller.spouse.copy(firstName = interaction.text)
                    UpdateEditType.EMAIL -> controller.contact = controller.contact.copy(email = interaction.text)
                    UpdateEditType.EMAIL_SC -> controller.spouse = controller.spouse.copy(email = interaction.text)
                    UpdateEditType.MOBILE -> controller.contact = controller.contact.copy(mobile = interaction.text)
                    UpdateEditType.MOBILE_SC -> controller.spouse = controller.spouse.copy(mobile = interaction.text)
                    UpdateEditType.PROFESSION -> controller.contact = controller.contact.copy(job = interaction.text)
                    UpdateEditType.PROFESSION_SC -> controller.spouse = controller.spouse.copy(job = interaction.text)
                    UpdateEditType.BIRTHPLACE -> controller.contact = controller.contact.copy(birthplace = interaction.text)
                    UpdateEditType.BIRTHPLACE_SC -> controller.spouse = controller.spouse.copy(birthplace = interaction.text)
                    UpdateEditType.TAXCODE -> controller.contact = controller.contact.copy(taxCode = interaction.text)
                    UpdateEditType.TAXCODE_SC -> controller.spouse = controller.spouse.copy(taxCode = interaction.text)
                    UpdateEditType.ADDRESS -> controller.contact = controller.contact.copy(address = interaction.text)
                    UpdateEditType.ADDRESS_2 -> controller.contact = controller.contact.copy(addressMore = interaction.text)
                    UpdateEditType.POSTAL_CODE -> controller.contact = controller.contact.copy(postalCode = interaction.text)
                    // The city name goes into the separate city object. It is copied into the
                    // contact only during SaveEdition.
                    UpdateEditType.CITY -> controller.city = controller.city.copy(name = interaction.text)
                    UpdateEditType.PHONE -> controller.contact = controller.contact.copy(phone = interaction.text)
                    UpdateEditType.COMMENT -> controller.contact = controller.contact.copy(comment = interaction.text)
                    else -> null
                }
                controller.sendState(saveLabelEnabled = controller.checkRequiredFields())
            }

            is ContactEditionInteraction.OnEditTextValidated -> {
                // Sent when a text edit is confirmed. It refreshes both the save flag and the
                // blocs from the values stored by the keystroke branch.
                controller.sendState(saveLabelEnabled = controller.checkRequiredFields(), listBlocs = controller.createListBlocs())
            }

            is ContactEditionInteraction.OnUpdateDateClicked -> {
                // A date already set is cleared; otherwise the date picker is opened
                when (interaction.type) {
                    UpdateDateType.BIRTHDATE -> {
                        val currentDate = controller.contact.birthdayAt
                        if (currentDate.isNotNullOrEmpty()) {
                            controller.contact = controller.contact.copy(birthdayAt = "")
                            controller.sendState(listBlocs = controller.createListBlocs(), calendar = null)
                        } else {
                            // Reached only when birthdayAt is null or empty, so the picker starts
                            // from whatever toLong returns for that value. It carries
                            // interaction.type so the selection can be routed back to the contact
                            // or the spouse.
                            val getDate = CalendarDate(
                                controller.getDictionaryLabelUseCase(Dictionary.Labels.choose_a_date),
                                DateTimeInjector.toLong(controller.contact.birthdayAt),
                                interaction.type
                            )
                            // Only the calendar is pushed. The blocs stay as they are until a date
                            // is picked.
                            controller.sendState(calendar = getDate)
                        }
                    }
                    // Mirrors the BIRTHDATE branch, but reads and clears the spouse's birthdayAt
                    // instead.
                    UpdateDateType.BIRTHDATE_SC -> {
                        val currentDate = controller.spouse.birthdayAt
                        if (currentDate.isNotNullOrEmpty()) {
                            controller.spouse = controller.spouse.copy(birthdayAt = "")
                            controller.sendState(listBlocs = controller.createListBlocs(), calendar = null)
                        } else {
                            val getDate = CalendarDate(
                                controller.getDictionaryLabelUseCase(Dictionary.Labels.choose_a_date),
                                DateTimeInjector.toLong(controller.spouse.birthdayAt),
                                interaction.type
                            )
                            controller.sendState(calendar = getDate)
                        }
                    }
                    else -> null
                }
            }

            is ContactEditionInteraction.OnUpdateDateSelected -> {
                when (interaction.type) {
                    // The picked value is converted by formatDateForDb before it is stored. After
                    // this, a second click on the field clears it rather than reopening the
                    // picker.
                    UpdateDateType.BIRTHDATE -> controller.contact = controller.contact.copy(birthdayAt = controller.formatDateForDb(interaction.dat))
                    UpdateDateType.BIRTHDATE_SC -> controller.spouse = controller.spouse.copy(birthdayAt = controller.formatDateForDb(interaction.dat))
                    else -> null
                }
                // The calendar is closed and the blocs rebuilt even for an unhandled type, which
                // changes nothing.
                controller.sendState(calendar = null, listBlocs = controller.createListBlocs())
            }

            // Closing the picker without choosing leaves birthdayAt untouched.
            ContactEditionInteraction.OnUpdateDateDismissed -> {
                controller.sendState(calendar = null)
            }

            // Flips the additional-criteria flag. Two toggles in a row return to the original
            // state.
            ContactEditionInteraction.OnCriteriaToggle -> {
                controller.additionalCriteriaExpanded = !controller.additionalCriteriaExpanded
                controller.sendState(listBlocs = controller.createListBlocs())
            }


            is ContactEditionInteraction.OnUpdateRadio -> {
                // The subscription status is computed once from the radio value and then written
                // only to the subscription that matches interaction.type.
                val status = controller.getSubscriptionValue(interaction.value)
                when (interaction.type) {
                    // Each subscription object is replaced with a copy. It is merged into the
                    // contact only during SaveEdition.
                    UpdateRadioType.MAILING -> controller.mailing = controller.mailing.copy(subscriptionId = status)
                    UpdateRadioType.EMAILING -> controller.emailing = controller.emailing.copy(subscriptionId = status)
                    UpdateRadioType.MAGAZINE -> controller.magazine = controller.magazine.copy(subscriptionId = status)
                    else -> null
                }
                controller.sendState(listBlocs = controller.createListBlocs())
            }

            is ContactEditionInteraction.OnDialogListMultiClicked -> {
                val value = when (interaction.type) {
                    // Attributes are preselected by their tag ids as strings, while languages are
                    // passed through as stored.
                    DialogListMultiType.ATTRIBUTS -> controller.contact.customTags.map { it.id.toString() }
                    DialogListMultiType.LANGUAGES -> controller.contact.languages
                    else -> listOf()
                }
                // Opening the multi-choice dialog changes no contact data.
                controller.sendState(dialogListMulti = interaction.type, dialogListMultiSelected = value)
            }

            // Unlike the single-choice dismiss, this also rebuilds the blocs.
            ContactEditionInteraction.OnDialogListMultiDismissed -> {
                controller.sendState(dialogListMulti = null, listBlocs = controller.createListBlocs())
            }

            is ContactEditionInteraction.OnDialogListMultiSelected -> {
                // Unhandled types reassign the contact to itself, so the contact stays unchanged.
                // The dialog is still closed and the blocs rebuilt.
                controller.contact = when (interaction.type) {
                    DialogListMultiType.ATTRIBUTS -> controller.contact.copy(customTags = controller.setCustomTagsList(interaction.selection))
                    DialogListMultiType.LANGUAGES -> controller.contact.copy(languages = controller.setLanguagesList(interaction.selection))
                    else -> controller.contact
                }
                controller.sendState(dialogListMulti = null, listBlocs = controller.createListBlocs())
            }

            is ContactEditionInteraction.OnDeleteListMulti -> {
                when (interaction.type) {
                    // Removes a tag by comparing names with interaction.value, so every tag with
                    // that name is dropped. The remaining tags are then passed back through
                    // setCustomTagsList.
                    DialogListMultiType.ATTRIBUTS -> controller.contact = controller.contact.copy(customTags = controller.setCustomTagsList(controller.getCustomTagsList().filter { it.name != interaction.value }))
                    // Languages are removed through removeLanguage, keyed by the same value.
                    DialogListMultiType.LANGUAGES -> controller.contact = controller.contact.copy(languages = controller.removeLanguage(interaction.value))
                    else -> null
                }
                // Only the blocs are refreshed here. The save-enabled flag is not rechecked after
                // a removal.
                controller.sendState(listBlocs = controller.createListBlocs())
            }
        }
    }
}
