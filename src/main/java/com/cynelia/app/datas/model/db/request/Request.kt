/*
 * Models a request record decoded from snake_case JSON through kotlinx.serialization, with nested
 * agreement, search, crossing, emailing, contact and history data, and turns it back into a JSON
 * string for sending. buildJson draws on two sources. Scalar fields come from the object itself
 * and from its nested search and agreement. The region, city, district, tag and service id lists
 * are fetched by use cases keyed on the request id. The payload is flatter than the decoded model:
 * it holds contact and agency ids instead of nested objects, and it leaves out histories, dates
 * and creator fields.
 */
package com.cynelia.app.datas.model.db.request

import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.useCases.requests.search.city.GetRequestSearchCityByIdUseCase
import com.cynelia.app.useCases.requests.search.district.GetRequestSearchDistrictByIdUseCase
import com.cynelia.app.useCases.requests.search.region.GetRequestSearchRegionByIdUseCase
import com.cynelia.app.useCases.requests.services.GetRequestServicesByRequestIdUseCase
import com.cynelia.app.useCases.requests.tags.GetRequestTagsByRequestIdUseCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Every property has a default, so the decoder accepts objects that omit any key, and id falls
 * back to -1 when absent. The SerialName annotations map the snake_case keys onto camelCase
 * properties.
 */
@Serializable
data class Request(
    override val id: Int = -1,
    val active: Int? = null,
    @SerialName("contact_id")
    val contactId: Int? = null,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("agency_co_id")
    val agencyCoId: Int? = null,

    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("brand_id")
    val brandId: Int? = null,
    @SerialName("user_id")
    val userId: Int? = null,

    @SerialName("classification_id")
    val classificationId: Int? = null,
    val validated: Int? = null,
    val comment: String? = null,
    val note: String? = null,
    @SerialName("last_action_at")
    val lastActionAt: String? = null,
    val reference: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: Int? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: Int? = null,

    val agreement: Agreement? = null,
    val search: Search? = null,
    val crossing: Crossing? = null,
    val emailing: Emailing? = null,

    val contact: Contact? = null,

    val histories: List<RequestHistoric> = emptyList()
) : ApiEntity {

    /**
     * Builds the outgoing payload in three steps: searchMap and agreementMap first, then the
     * top-level object that nests them. Each call runs five use cases keyed on this.id, so with
     * the default id they are queried with -1. Null values are written as JSON null rather than
     * dropped, because JsonPrimitive of a null returns JsonNull. This includes every search field
     * when search itself is null.
     */
    fun buildJson(): String {
        // These five lists come from the use cases, not from the search object. Their contents
        // therefore depend on what those use cases return for this id at call time, not on the
        // state of this instance.
        val districtIds = GetRequestSearchDistrictByIdUseCase().invoke(this.id)
        val cityIds = GetRequestSearchCityByIdUseCase().invoke(this.id)
        val regionIds = GetRequestSearchRegionByIdUseCase().invoke(this.id)
        val tagIds = GetRequestTagsByRequestIdUseCase().invoke(this.id)
        // Custom tags are the exception among the tag lists: their ids come straight from search,
        // and a missing search or list yields an empty array.
        val customTagIds = this.search?.customTags?.map { it.id } ?: emptyList()
        val serviceIds = GetRequestServicesByRequestIdUseCase().invoke(this.id)
        // Each of these falls back to an empty list, so the matching keys are always present as
        // arrays. For example, a request with no search still sends "type_ids": [].
        val areas = this.search?.areas ?: emptyList()
        val regulations = this.search?.regulations ?: emptyList()
        val typeIds = this.search?.typeIds ?: emptyList()
        val activityIds = this.search?.activityIds ?: emptyList()
        val proximityIds = this.search?.proximityIds ?: emptyList()

        // mapOf keeps insertion order, so keys appear in the serialized string in the order
        // written here.
        val searchMap = mapOf(
            "origin_id" to JsonPrimitive(this.search?.originId),
            "suborigin_id" to JsonPrimitive(this.search?.suboriginId),
            "country" to JsonPrimitive(this.search?.country),
            "region_ids" to JsonArray(regionIds.map { JsonPrimitive(it) }),
            "city_ids" to JsonArray(cityIds.map { JsonPrimitive(it) }),
            "district_ids" to JsonArray(districtIds.map { JsonPrimitive(it) }),
            "category_id" to JsonPrimitive(this.search?.categoryId),
            "subcategory_id" to JsonPrimitive(this.search?.subcategoryId),
            "subtype_id" to JsonPrimitive(this.search?.subtypeId),
            "margin" to JsonPrimitive(this.search?.margin),
            "rooms_min" to JsonPrimitive(this.search?.roomMin),
            "rooms_max" to JsonPrimitive(this.search?.roomMax),
            "bedrooms_min" to JsonPrimitive(this.search?.bedroomMin),
            "bedrooms_max" to JsonPrimitive(this.search?.bedroomMax),
            "area_min" to JsonPrimitive(this.search?.areaMin),
            "area_max" to JsonPrimitive(this.search?.areaMax),
            "area_unit_id" to JsonPrimitive(this.search?.areaUnitId),
            "price_min" to JsonPrimitive(this.search?.priceMin),
            "price_max" to JsonPrimitive(this.search?.priceMax),
            "price_currency" to JsonPrimitive(this.search?.priceCurrency),
            "floor_equal" to JsonPrimitive(this.search?.floorEqual),
            "floor_id" to JsonPrimitive(this.search?.floorId),
            "tag_ids" to JsonArray(tagIds.map { JsonPrimitive(it) }),
            "custom_tag_ids" to JsonArray(customTagIds.map { JsonPrimitive(it) }),
            "services_ids" to JsonArray(serviceIds.map { JsonPrimitive(it) }),
            "areas" to JsonArray(areas.map {
                // Each area entry becomes an object whose area_id comes from roomId. All four keys
                // are emitted even when individual values are null.
                JsonObject(mapOf(
                    "area_id" to JsonPrimitive(it.roomId),
                    "number" to JsonPrimitive(it.number),
                    "area_min" to JsonPrimitive(it.areaMin),
                    "area_max" to JsonPrimitive(it.areaMax)
                ))
            }),
            "reglementations" to JsonArray(regulations.map {
                // Regulation entries are sent under the reglementations key as type_id and value
                // pairs.
                JsonObject(mapOf(
                    "type_id" to JsonPrimitive(it.typeId),
                    "value" to JsonPrimitive(it.value)
                ))
            }),
            "type_ids" to JsonArray(typeIds.map { JsonPrimitive(it) }),
            "activity_ids" to JsonArray(activityIds.map { JsonPrimitive(it) }),
            "proximity_ids" to JsonArray(proximityIds.map { JsonPrimitive(it) }),
            "condition_id" to JsonPrimitive(this.search?.conditionId),
            "availability_id" to JsonPrimitive(this.search?.availabilityId),
            "view_type_id" to JsonPrimitive(this.search?.viewTypeId),
            "view_id" to JsonPrimitive(this.search?.viewId),
            "standing_id" to JsonPrimitive(this.search?.standingId),
            "lot" to JsonPrimitive(this.search?.lot)
        )

        // Built even when agreement is null. In that case all four keys are null, and the payload
        // still carries an agreement object.
        val agreementMap = mapOf(
            "type_id" to JsonPrimitive(this.agreement?.typeId),
            "reference" to JsonPrimitive(this.agreement?.reference),
            "start_at" to JsonPrimitive(this.agreement?.startAt),
            "end_at" to JsonPrimitive(this.agreement?.endAt)
        )

        // Crossing and emailing contribute one field each, the automatic flag and the emailing id.
        // The contact is sent only as contactId, not as the nested contact object.
        val json = JsonObject(mapOf(
            "active" to JsonPrimitive(this.active),
            "crossing_automatic" to JsonPrimitive(this.crossing?.automatic),
            "classification_id" to JsonPrimitive(this.classificationId),
            "emailing_id" to JsonPrimitive(this.emailing?.id),
            "user_id" to JsonPrimitive(this.userId),
            "agency_co_id" to JsonPrimitive(this.agencyCoId),
            "contact_id" to JsonPrimitive(this.contactId),
            "agreement" to JsonObject(agreementMap),
            "search" to JsonObject(searchMap),
            "comment" to JsonPrimitive(this.comment),
            "note" to JsonPrimitive(this.note)
        ))

        // Prints the whole payload to standard output before returning. toString on a JsonObject
        // yields compact JSON text.
        println("requestJson: $json")
        return json.toString()
    }
}
