/*
 * Holds a contact record decoded from snake_case API JSON and turns part of it back into a JSON
 * string for sending. buildJson reads the class's own properties and passes the main person's
 * identity fields, and the optional spouse's, through createJsonCivility to build the contact_1
 * and contact_2 objects. It then settles on a single city string and wraps extranet data through
 * createJsonExtranet. Only the keys listed in buildJson are written, so fields such as reminders,
 * leads, brand, tags and contactMethod are read in but never sent. No state exists beyond the
 * immutable properties, so buildJson can be called any number of times with the same result.
 */
package com.cynelia.app.datas.model.db.contact

import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.reminder.Reminder
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class Contact(
    override val id: Int = -1,

    val reference: String? = null,
    @SerialName("activity_id")
    val activityId: Int? = null,
    val address: String? = null,
    @SerialName("address_more")
    val addressMore: String? = null,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("birthday_at")
    val birthdayAt: String? = null,
    val birthplace: String? = null,
    val brand: Brand? = null,
    @SerialName("category_id")
    val categoryId: Int? = null,
    val children: Int? = null,
    val city: City? = null,
    @SerialName("city_id")
    val cityId: Int? = null,
    @SerialName("city_value")
    val cityValue: String? = null,
    @SerialName("civil_status_id")
    val civilStatusId: Int? = null,
    val comment: String? = null,
    val company: Company? = null,
    @SerialName("contact_id")
    val contactId: Int? = null,
    @SerialName("contact_method")
    val contactMethod: List<Int> = emptyList(),
    val country: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    val currency: String? = null,
    @SerialName("custom_tags")
    val customTags: List<CustomTag> = emptyList(),
    val email: String? = null,
    val emailing: Mailing? = null,
    val extranet: Extranet? = null,
    val fax: String? = null,
    @SerialName("firstname")
    val firstName: String? = null,
    @SerialName("incoming_action_at")
    val incomingActionAt: String? = null,
    val job: String? = null,
    val languages: List<String> = emptyList(),
    @SerialName("lastname")
    val lastName: String? = null,
    val magazine: Mailing? = null,
    val mailing: Mailing? = null,
    val mobile: String? = null,
    val name: String? = null,
    val nationality: String? = null,
    @SerialName("outgoing_action_at")
    val outgoingActionAt: String? = null,
    val phone: String? = null,
    @SerialName("postalcode")
    val postalCode: String? = null,
    val zipcode: String? = null,
    @SerialName("relationship_id")
    val relationshipId: Int? = null,
    val reminders: List<Reminder> = emptyList(),
    val spouse: Spouse? = null,
    val tags: List<String> = emptyList(),
    @SerialName("taxcode")
    val taxCode: String? = null,
    @SerialName("title_id")
    val titleId: Int? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("vat_number")
    val vatNumber: String? = null,
    val website: String? = null,

    val leads: List<Lead> = emptyList(),
) : ApiEntity {

    // Returns compact JSON text. Null numbers and strings become JSON null through the nullable
    // JsonPrimitive factories rather than being dropped, so every key in the map below is always
    // present in the output.
    fun buildJson(): String {
        val contact1 = JsonObject(
            createJsonCivility(
                titleId,
                lastName,
                firstName,
                email,
                mobile,
                job,
                birthplace,
                birthdayAt,
                nationality,
                taxCode
            )
        )
        // With no spouse this yields an empty map, so contact_2 is sent as {} rather than as null.
        val contact2 = JsonObject(
            spouse?.let {
                createJsonCivility(
                    it.titleId,
                    it.lastName,
                    it.firstName,
                    it.email,
                    it.mobile,
                    it.job,
                    it.birthplace,
                    it.birthdayAt,
                    it.nationality,
                    it.taxCode
                )
            } ?: emptyMap()
        )

        // Prefer the linked city's name, falling back to the free-text city value
        val cityValue = if (city == null) {
            // No linked city, so the free-text value is used, or an empty string when that is
            // null.
            this.cityValue ?: ""
        } else if (city.name.isNullOrEmpty()) {
            // The linked city has no name: a null or empty cityValue gives "", otherwise the text
            // itself, e.g. city.name "" with cityValue "Lyon" gives "Lyon".
            if (this.cityValue.isNullOrEmpty()) "" else this.cityValue
        } else {
            // A smart cast makes city non-null here; a non-empty name wins over cityValue, e.g.
            // name "Paris" with cityValue "Lyon" sends "Paris".
            city.name
        }

        // The zipcode key is filled from postalCode (read from postalcode in the input), not from
        // the zipcode property. custom_tags becomes an object keyed by each tag id as text with
        // the value 1, e.g. ids 3 and 7 give {"3":1,"7":1}; a repeated id collapses into one key.
        return JsonObject(
            mapOf(
                "contact_id" to JsonPrimitive(contactId),
                "category_id" to JsonPrimitive(categoryId),
                "name" to JsonPrimitive(name),
                "activity_id" to JsonPrimitive(activityId),
                "vat_number" to JsonPrimitive(vatNumber),
                "address" to JsonPrimitive(address),
                "address_more" to JsonPrimitive(addressMore),
                "zipcode" to JsonPrimitive(postalCode),
                "country" to JsonPrimitive(country),
                "city" to JsonPrimitive(cityValue),
                "phone" to JsonPrimitive(phone),
                "comment" to JsonPrimitive(comment),
                "contact_1" to contact1,
                "contact_2" to contact2,
                "custom_tags" to JsonObject(customTags.associate { it.id.toString() to JsonPrimitive(1) }),
                "languages" to JsonArray(languages.map { JsonPrimitive(it) }),
                "civil_status_id" to JsonPrimitive(civilStatusId),
                "relationship_id" to JsonPrimitive(relationshipId),
                "mailing_subscription_id" to JsonPrimitive(mailing?.subscription),
                "emailing_subscription_id" to JsonPrimitive(emailing?.subscription),
                "magazine_subscription_id" to JsonPrimitive(magazine?.subscription),
                "extranet" to JsonObject(createJsonExtranet(extranet))
            )
        ).toString()
    }

    // Shared by the contact and the spouse so both objects carry the same ten keys; email is
    // written under mail and the title id under civility_id.
    private fun createJsonCivility(
        civilityId: Int?,
        lastName: String?,
        firstName: String?,
        email: String?,
        mobile: String?,
        job: String?,
        birthplace: String?,
        birthdayAt: String?,
        nationality: String?,
        taxCode: String?
    ) = mapOf(
        "civility_id" to JsonPrimitive(civilityId),
        "lastname" to JsonPrimitive(lastName),
        "firstname" to JsonPrimitive(firstName),
        "mail" to JsonPrimitive(email),
        "mobile" to JsonPrimitive(mobile),
        "job" to JsonPrimitive(job),
        "birthplace" to JsonPrimitive(birthplace),
        "birthday_at" to JsonPrimitive(birthdayAt),
        "nationality" to JsonPrimitive(nationality),
        "taxcode" to JsonPrimitive(taxCode)
    )

    // Always returns both keys; with no extranet both are null, so extranet is sent as
    // {"password":null,"active":null}.
    private fun createJsonExtranet(extranet: Extranet?) = mapOf(
        "password" to JsonPrimitive(extranet?.password),
        "active" to JsonPrimitive(extranet?.active),
    )

    companion object
}
