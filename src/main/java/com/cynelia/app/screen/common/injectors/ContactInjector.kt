/*
 * Turns contacts into display strings and exposes a singleton shared flow of ContactOpenType
 * values. Labels come either from a contact looked up by id or from the given contact's name
 * fields, with getContactLabelIfPro falling back to getContactLabelIfNotPro. Other helpers build a
 * title prefix and a formatted birth date, and check whether the contact has a mobile, phone or
 * email.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object ContactInjector {

    /**
     * One use-case instance is built with the object and reused by every getContactLabel call.
     */
    private val getContactNullableByIdUseCase = GetContactNullableByIdUseCase()

    val mutableFilterFlow: MutableSharedFlow<ContactOpenType> = MutableSharedFlow()
    val filterFlow = mutableFilterFlow.asSharedFlow()

    /**
     * Uses strIfNull only when the lookup yields no contact.
     */
    fun getContactLabel(contactId: Int?, strIfNull: String): String {
        return getContactNullableByIdUseCase(contactId)?.let { contact ->
            "${contact.firstName} ${contact.lastName}"
        } ?: strIfNull
    }

    fun getContactLabelIfPro(contact: Contact?): String {
        return if (
            contact == null) {
            ""
        } else {
            val categoryId = contact.categoryId
            val label = contact.name
            // Only category 2 with a non-empty name uses that name; the extra null check lets
            // label be used as non-null.
            if (categoryId == 2 && label.isNotNullOrEmpty() && label != null) {
                "$label"
            } else {
                getContactLabelIfNotPro(contact)
            }
        }
    }

    /**
     * Tries first and last name together, then each alone, trimmed; with neither, a contact with
     * id 42 gives "#42".
     */
    fun getContactLabelIfNotPro(contact: Contact?): String {
        return if (contact == null) {
            ""
        } else if (contact.firstName.isNotNullOrEmpty() &&
            contact.lastName.isNotNullOrEmpty()
        ) {
            "${contact.firstName} ${contact.lastName}".trim()
        } else if (contact.firstName.isNotNullOrEmpty()) {
            contact.firstName!!.trim()
        } else if (
            contact.lastName.isNotNullOrEmpty()
        ) {
            contact.lastName!!.trim()
        } else {
            "#${contact.id}"
        }
    }

    /**
     * Adds a trailing space after the looked-up title label so it can prefix a name; a contact
     * with no titleId gives "".
     */
    fun getCivility(contact: Contact?): String {
        return if (contact == null) {
            ""
        } else if (contact.titleId != null) {
             "${GetLabelUseCase().invoke("contact_title", contact.titleId, true)} "
        } else {
            ""
        }
    }

    fun getFormattedBirthday(field: String?, format: String): String {
        return if (field.isNullOrEmpty()) {
            ""
        } else {
            // For "1990-05-17" the parts give midnight on 17 May 1990; fewer than three parts fall
            // back to the current UTC time.
            val dateSplit = field.split("-")
            val dateTime = if (dateSplit.size >= 3) {
                LocalDateTime(
                    dateSplit[0].toInt(), dateSplit[1].toInt(),
                    dateSplit[2].toInt(), 0, 0, 0, 0
                )
            } else {
                Clock.System.now().toLocalDateTime(TimeZone.UTC)
            }
            dateTime.format(format)
        }
    }

    fun hasActions(contact: Contact): Boolean {
        return contact.mobile.isNotNullOrEmpty() ||
            contact.phone.isNotNullOrEmpty() ||
            contact.email.isNotNullOrEmpty()
    }
}
