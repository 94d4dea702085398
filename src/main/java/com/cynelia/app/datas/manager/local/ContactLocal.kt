/*
 * Converts contacts between the stored row types and the app model in both directions, and builds
 * an empty filter set for contact queries. Nested values such as the city, extranet, tags, custom
 * tags, contact methods, languages and reminders are kept in the row as JSON strings, while
 * missing ids and subscription flags are stored as -1. toContact reverses toDbContact, and every
 * toContact call also fetches the spouse through one use case object shared by all calls. Spouse
 * rows are mapped separately, and the caller supplies the contact id that links them.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.contact.CustomTag
import com.cynelia.app.datas.model.db.contact.Extranet
import com.cynelia.app.datas.model.db.contact.Mailing
import com.cynelia.app.datas.model.db.contact.Spouse
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.reminder.Reminder
import com.cynelia.app.db.DbContact
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.db.DbContactSpouse
import com.cynelia.app.useCases.contact.spouse.GetSpouseByContactIdUseCase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Holds no state of its own; all mapping goes through the companion object, so callers use
 * ContactLocal.toContact and the other functions without an instance.
 */
class ContactLocal {

    companion object {

        /**
         * Created once with the companion object and reused by every toContact call, so any state
         * this use case holds is shared across all conversions.
         */
        private val getSpouseByContactId = GetSpouseByContactIdUseCase()

        /**
         * Builds a Contact from a stored row. A JSON column that is null or empty becomes null for
         * city and extranet, or an empty list for the list columns. Any other value is decoded
         * with the default Json settings, so malformed text or an unknown key makes the call
         * throw. A -1 id or flag becomes a null brand, company or mailing object: brand_id 7 gives
         * Brand(7), and -1 gives null. A null children count becomes -1. The spouse is not read
         * from the row but fetched by contact_id.
         */
        fun toContact(db: DbContact) = with(db) { Contact(
            id = id,
            activityId = activity_id,
            address = address,
            addressMore = address_more,
            agencyId = agency_id,
            birthdayAt = birthday_at,
            birthplace = birthplace,
            brand = if (brand_id == -1) null else Brand(brand_id),
            categoryId = category_id,
            children = children ?: -1,
            city = city?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString<City>(city) },
            cityId = city_id,
            cityValue = city_value,
            civilStatusId = civil_status_id,
            comment = comment,
            company = if (company_id == -1) null else Company(company_id),
            contactId = contact_id,
            contactMethod = contact_method?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString<List<Int>>(contact_method) } ?: emptyList(),
            country = country,
            createdAt = created_at,
            createdBy = created_by,
            currency = currency,
            customTags = custom_tags?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString<List<CustomTag>>(custom_tags) } ?: emptyList(),
            email = email,
            emailing = if (emailing == -1) null else Mailing(emailing),
            extranet = extranet?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString<Extranet>(extranet) },
            fax = fax,
            firstName = firstname,
            incomingActionAt = incoming_action_at,
            job = job,
            languages = languages?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString<List<String>>(languages) } ?: emptyList(),
            lastName = lastname,
            magazine = if (magazine == -1) null else Mailing(magazine),
            mailing = if (mailing == -1) null else Mailing(mailing),
            mobile = mobile,
            name = name,
            nationality = nationality,
            outgoingActionAt = outgoing_action_at,
            phone = phone,
            postalCode = postalcode,
            zipcode = zipcode,
            relationshipId = relationship_id,
            reminders = reminders?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString<List<Reminder>>(reminders) } ?: emptyList(),
            spouse = getSpouseByContactId(contact_id),
            tags = tags?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString<List<String>>(tags) } ?: emptyList(),
            taxCode = taxcode,
            titleId = title_id,
            updatedAt = updated_at,
            updatedBy = updated_by,
            userId = user_id,
            vatNumber = vat_number,
            website = website
        ) }


        /**
         * Builds the row to store for a Contact. Nulls become -1 for ids, 0 for relationship and
         * civil status, and an empty string for most text. First and last names are trimmed, and
         * name is trimmed but may stay null. A null city or extranet is written as the JSON of a
         * default object, so reading the row back gives that default object instead of null. Lists
         * are always written, an empty one as "[]", which toContact reads back as an empty list.
         * Company, brand and the three mailing objects keep only their id or subscription value.
         */
        fun toDbContact(contact: Contact) = with(contact) { DbContact(
            id = id,
            reference = reference,
            contact_id = contactId ?: -1,
            agency_id = agencyId ?: -1,
            user_id = userId ?: -1,
            category_id = categoryId ?: -1,
            activity_id = activityId ?: -1,
            title_id = titleId ?: -1,
            lastname = lastName?.trim() ?: "",
            firstname = firstName?.trim() ?: "",
            name = name?.trim(),
            birthday_at = birthdayAt,
            nationality = nationality ?: "",
            email = email ?: "",
            phone = phone ?: "",
            mobile = mobile ?: "",
            birthplace = birthplace ?: "",
            taxcode = taxCode ?: "",
            fax = fax ?: "",
            address = address ?: "",
            address_more = addressMore ?: "",
            city_id = cityId ?: -1,
            city_value = cityValue ?: "",
            postalcode = postalCode ?: "",
            zipcode = zipcode ?: "",
            country = country ?: "",
            comment = comment ?: "",
            currency = currency ?: "",
            relationship_id = relationshipId ?: 0,
            civil_status_id = civilStatusId ?: 0,
            incoming_action_at = incomingActionAt ?: "",
            outgoing_action_at = outgoingActionAt ?: "",
            job = job ?: "",
            children = children ?: -1,
            vat_number = vatNumber ?: "",
            languages = Json.encodeToString(ListSerializer(String.serializer()), languages),
            website = website ?: "",
            created_at = createdAt ?: "",
            created_by = createdBy ?: "",
            updated_at = updatedAt ?: "",
            updated_by = updatedBy ?: "",
            city = Json.encodeToString(City.serializer(), city ?: City()),
            mailing = mailing?.subscription ?: -1,
            emailing = emailing?.subscription ?: -1,
            magazine = magazine?.subscription ?: -1,
            extranet = Json.encodeToString(Extranet.serializer(), extranet ?: Extranet()),
            custom_tags = Json.encodeToString(ListSerializer(CustomTag.serializer()), customTags),
            contact_method = Json.encodeToString(ListSerializer(Int.serializer()), contactMethod),
            tags = Json.encodeToString(ListSerializer(String.serializer()), tags),
            company_id = company?.id ?: -1,
            brand_id = brand?.id ?: -1,
            reminders = Json.encodeToString(ListSerializer(Reminder.serializer()), reminders),
            isPartial = false
        ) }


        /**
         * Copies each spouse field into its row and attaches the given contactId, because Spouse
         * itself carries no contact id. Values, including nulls, pass through unchanged.
         */
        fun toDbContactSpouse(spouse: Spouse, contactId: Int) = with(spouse) { DbContactSpouse(
            contact_id = contactId,
            birthday_at = birthdayAt,
            birthplace = birthplace,
            subscribe_at = subscribeAt,
            email = email,
            firstname = firstName,
            job = job,
            lastname = lastName,
            mobile = mobile,
            nationality = nationality,
            taxcode = taxCode,
            title_id = titleId
        ) }


        /**
         * Reverses toDbContactSpouse but drops the row's contact_id, so the result no longer
         * records which contact it belongs to.
         */
        fun toSpouse(db: DbContactSpouse) = with(db) { Spouse(
            birthdayAt = birthday_at,
            birthplace = birthplace,
            subscribeAt = subscribe_at,
            email = email,
            firstName = firstname,
            job = job,
            lastName = lastname,
            mobile = mobile,
            nationality = nationality,
            taxCode = taxcode,
            titleId = title_id
        ) }


        /**
         * Filters with no text or flag filter set. The numeric filters start at -1, the same
         * marker the row mapping uses for "none".
         */
        fun createNewFilters() = DbContactFilters(
            activity = null,
            email = null,
            phone = null,
            mobile = null,
            extranet = null,
            mailing = null,
            emailing = null,
            magazine = null,
            matrimonialStatus = -1,
            maritalStatus = -1,
            user = -1,
            agency = -1,
            company = -1,
            brand = -1,
        )

    }

}
