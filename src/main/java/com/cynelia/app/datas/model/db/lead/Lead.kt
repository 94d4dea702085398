package com.cynelia.app.datas.model.db.lead

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * @param id ID of the lead (-1 when unset)
 * @param stepId ID of the current workflow step
 * @param agencyId ID of the property's agency
 * @param companyId ID of the property's company
 * @param userId ID of the agent behind the lead
 * @param typeId ID of the type of lead (Can be null)
 * @param propertyId ID of the property
 * @param reference Reference of the property
 * @param contactMethodId ID of the contact type requested by the customer
 * @param contactId ID of the stored contact to link to the lead
 * @param requestId ID of the stored request to link to the lead
 * @param parentId ID of the parent lead
 * @param originId ID of the origin of the lead
 * @param subOriginId ID of the suborigin of the lead
 * @param customer Informations about the customer
 * @param provider Provider of the lead
 * @param message Message send by the customer
 * @param search Informations about the demand
 * @param receivedAt Date receive
 * @param openedAt Date opened
 * @param openedBy ID of user opened
 * @param assignAt Date assiged
 * @param assignBy ID of user assigned
 * @param closedAt Date closed
 * @param closedBy ID of user closed
 * @param createdAt Date created
 * @param createdBy ID of user created
 * @param updatedAt Date updated
 * @param updatedBy ID of user updated
 * @param contact Contact linked to the lead
 */
@Serializable
data class Lead(
    @SerialName("id")
    override val id: Int = -1,
    @SerialName("step_id")
    val stepId: Int? = null,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("type_id")
    val typeId: Int? = null,
    @SerialName("property_id")
    val propertyId: Int? = null,
    @SerialName("reference")
    val reference: String? = null,
    @SerialName("contact_method_id")
    val contactMethodId: Int? = null,
    @SerialName("contact_id")
    val contactId: Int? = null,
    @SerialName("request_id")
    val requestId: Int? = null,
    @SerialName("parent_id")
    val parentId: Int? = null,
    @SerialName("origin_id")
    val originId: Int? = null,
    @SerialName("suborigin_id")
    val subOriginId: Int? = null,
    @SerialName("customer")
    val customer: Customer? = null,
    @SerialName("provider")
    val provider: LeadProvider? = null,
    @SerialName("message")
    val message: String? = null,
    @SerialName("search")
    val search: Search? = null,
    @SerialName("received_at")
    val receivedAt: String? = null,
    @SerialName("opened_at")
    val openedAt: String? = null,
    @SerialName("opened_by")
    val openedBy: Int? = null,
    @SerialName("assign_at")
    val assignAt: String? = null,
    @SerialName("assign_by")
    val assignBy: Int? = null,
    @SerialName("closed_at")
    val closedAt: String? = null,
    @SerialName("closed_by")
    val closedBy: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: Int? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: Int? = null,
    @SerialName("contact")
    val contact: Contact? = null
) : ApiEntity {
    // Builds the request body for a lead update by hand rather than through the serializer. The
    // key set differs from the @SerialName fields: "reference" goes out as "property_reference",
    // and id, company_id, provider and contact are never sent. Every listed key is always present,
    // so a null property is written as JSON null, not left out.
    fun createJsonUpdateLead(): String {
        // Kotlin's mapOf keeps insertion order, so the JSON keys come out in the order listed
        // here.
        return JsonObject(mapOf(
            "step_id" to JsonPrimitive(stepId),
            "agency_id" to JsonPrimitive(agencyId),
            "user_id" to JsonPrimitive(userId),
            "type_id" to JsonPrimitive(typeId),
            "property_id" to JsonPrimitive(propertyId),
            "property_reference" to JsonPrimitive(reference),
            "contact_method_id" to JsonPrimitive(contactMethodId),
            "contact_id" to JsonPrimitive(contactId),
            "request_id" to JsonPrimitive(requestId),
            "parent_id" to JsonPrimitive(parentId),
            "origin_id" to JsonPrimitive(originId),
            "suborigin_id" to JsonPrimitive(subOriginId),
            "customer" to jsonCustomer(),
            "message" to JsonPrimitive(message),
            "search" to jsonSearch(),
            "received_at" to JsonPrimitive(receivedAt),
            "opened_at" to JsonPrimitive(openedAt),
            "opened_by" to JsonPrimitive(openedBy),
            "assign_at" to JsonPrimitive(assignAt),
            "assign_by" to JsonPrimitive(assignBy),
            "closed_at" to JsonPrimitive(closedAt),
            "closed_by" to JsonPrimitive(closedBy),
            "created_at" to JsonPrimitive(createdAt),
            "created_by" to JsonPrimitive(createdBy),
            "updated_at" to JsonPrimitive(updatedAt),
            "updated_by" to JsonPrimitive(updatedBy),
        )).toString()
    }

    // A missing customer is sent as JSON null under "customer", not as an empty object and not
    // omitted. When present, only language, title_id, lastname, firstname, email, phone and mobile
    // are written, each as null when unset.
    private fun jsonCustomer(): JsonElement {
        if (customer == null) {
            return JsonNull
        }
        return JsonObject(mapOf(
            "language" to JsonPrimitive(customer.language),
            "title_id" to JsonPrimitive(customer.titleId),
            "lastname" to JsonPrimitive(customer.lastname),
            "firstname" to JsonPrimitive(customer.firstname),
            "email" to JsonPrimitive(customer.email),
            "phone" to JsonPrimitive(customer.phone),

            "mobile" to JsonPrimitive(customer.mobile)
        ))
    }

    // A missing search becomes JSON null. When present, each list field is written as a JSON
    // array, so an empty list gives [] and never null. For example, typeIds of [2, 5] gives
    // "type_ids": [2,5]. Scalar fields still go out as null when unset. The key spellings here
    // ("coordonates", "services_ids", "rooms_min" from roomMin) are what the receiver matches on,
    // so renaming a property must not change its key.
    private fun jsonSearch(): JsonElement {
        if (search == null) {
            return JsonNull
        }
        return JsonObject(mapOf(
            "category_id" to JsonPrimitive(search.categoryId),
            "subcategory_id" to JsonPrimitive(search.subcategoryId),
            "type_ids" to JsonArray(search.typeIds.map { JsonPrimitive(it) }),
            "subtype_id" to JsonPrimitive(search.subtypeId),
            "origin_id" to JsonPrimitive(search.originId),
            "suborigin_id" to JsonPrimitive(search.suboriginId),
            "country" to JsonPrimitive(search.country),
            "coordonates" to JsonPrimitive(search.coordonates),

            "rooms_min" to JsonPrimitive(search.roomMin),
            "rooms_max" to JsonPrimitive(search.roomMax),
            "bedrooms_min" to JsonPrimitive(search.bedroomMin),
            "bedrooms_max" to JsonPrimitive(search.bedroomMax),
            "margin" to JsonPrimitive(search.margin),
            "area_min" to JsonPrimitive(search.areaMin),
            "area_max" to JsonPrimitive(search.areaMax),
            "area_unit_id" to JsonPrimitive(search.areaUnitId),
            "area_floor_min" to JsonPrimitive(search.areaFloorMin),
            "lot" to JsonPrimitive(search.lot),
            "start_at" to JsonPrimitive(search.startAt),
            "end_at" to JsonPrimitive(search.endAt),

            "price_min" to JsonPrimitive(search.priceMin),
            "price_max" to JsonPrimitive(search.priceMax),
            "price_currency" to JsonPrimitive(search.priceCurrency),
            "floor_id" to JsonPrimitive(search.floorId),
            "floor_equal" to JsonPrimitive(search.floorEqual),
            "floor" to JsonPrimitive(search.floor),
            "floor_value" to JsonPrimitive(search.floorValue),
            "delivery_at_min" to JsonPrimitive(search.deliveryAtMin),
            "delivery_at_max" to JsonPrimitive(search.deliveryAtMax),
            "view_id" to JsonPrimitive(search.viewId),
            "view_type_id" to JsonPrimitive(search.viewTypeId),
            "standing_id" to JsonPrimitive(search.standingId),
            "availability_id" to JsonPrimitive(search.availabilityId),
            "condition_id" to JsonPrimitive(search.conditionId),

            "proximity_ids" to JsonArray(search.proximityIds.map { JsonPrimitive(it) }),
            "services_ids" to JsonArray(search.servicesIds.map { JsonPrimitive(it) }),
            "activity_ids" to JsonArray(search.activityIds.map { JsonPrimitive(it) }),
            "tag_ids" to JsonArray(search.tagIds.map { JsonPrimitive(it) }),

            "region_ids" to JsonArray(search.regionIds.map { JsonPrimitive(it) }),
            "city_ids" to JsonArray(search.cityIds.map { JsonPrimitive(it) }),
            "district_ids" to JsonArray(search.districtIds.map { JsonPrimitive(it) })
        ))
    }
}
