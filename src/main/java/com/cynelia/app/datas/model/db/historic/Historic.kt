/*
 * Models a history entry decoded from the API and builds the JSON body used to create or update
 * one. createHistoricJson writes a fixed set of the entry's own fields, with null values written
 * as JSON null. It takes the products from its argument rather than from properties, so a caller
 * can send products edited separately from the entry. id, agency_id, company_id, brand_id, the
 * origin names, auto and the created/updated fields are never sent.
 */
package com.cynelia.app.datas.model.db.historic

import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * One history entry (call, visit, mail...) of a contact, residence or product. The dates and
 * times are strings as the API sends them.
 */
@Serializable
data class Historic(
    override val id: Int,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("agency_co_id")
    val agencyCoId: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("brand_id")
    val brandId: Int? = null,
    @SerialName("residence_id")
    val residenceId: Int? = null,
    @SerialName("building_id")
    val buildingId: Int? = null,
    @SerialName("contact_id")
    val contactId: Int? = null,
    @SerialName("type_id")
    val typeId: Int? = null,
    @SerialName("origin_id")
    val originId: Int? = null,
    @SerialName("origin_name")
    val originName: String? = null,
    @SerialName("origin_sub_id")
    val originSubId: Int? = null,
    @SerialName("origin_sub_name")
    val originSubName: String? = null,
    @SerialName("access_id")
    val accessId: Int? = null,
    @SerialName("calendar_is")
    val calendarIs: Int? = null,
    @SerialName("start_at")
    val startAt: String = "",
    @SerialName("start_time")
    val startTime: String = "",
    @SerialName("end_time")
    val endTime: String = "",
    val email: String? = null,
    val subject: String? = null,
    val content: String? = null,
    val reference: String? = null,
    val auto: Int? = null,
    @SerialName("created_at")
    val createdAt: String = "",
    @SerialName("created_by")
    val createdBy: Int? = null,
    @SerialName("updated_at")
    val updatedAt: String = "",
    @SerialName("updated_by")
    val updatedBy: Int? = null,
    val documents: List<Document> = emptyList(),
    val properties: List<HistoricProduct> = emptyList(),
) : ApiEntity {

    /**
     * Body of POST /api/history(/{id}): the editable fields plus the given products, each with
     * its report, assessment and price.
     */
    fun createHistoricJson(listProperties: List<HistoricProduct>): String {
        // mapOf keeps insertion order, so the keys come out in the order listed, and toString
        // writes compact JSON. For example, an entry with only default values gives "user_id":null
        // and "start_at":"".
        return JsonObject(mapOf(
            "user_id" to JsonPrimitive(userId),
            "agency_co_id" to JsonPrimitive(agencyCoId),
            "residence_id" to JsonPrimitive(residenceId),
            "building_id" to JsonPrimitive(buildingId),
            "contact_id" to JsonPrimitive(contactId),
            "type_id" to JsonPrimitive(typeId),
            "origin_id" to JsonPrimitive(originId),
            "origin_sub_id" to JsonPrimitive(originSubId),
            "access_id" to JsonPrimitive(accessId),
            "calendar_is" to JsonPrimitive(calendarIs),
            "start_at" to JsonPrimitive(startAt),
            "start_time" to JsonPrimitive(startTime),
            "end_time" to JsonPrimitive(endTime),
            "email" to JsonPrimitive(email),
            "subject" to JsonPrimitive(subject),
            "content" to JsonPrimitive(content),
            "reference" to JsonPrimitive(reference),
            "properties" to JsonArray(listProperties.map {
                // Each product becomes one object with seven keys, leaving out its own id and
                // historic_id. price and report_id stay strings, so a price is sent quoted, as
                // "12.5", not 12.5. An empty list gives "properties":[].
                JsonObject(mapOf(
                    "property_id" to JsonPrimitive(it.propertyId),
                    "report_id" to JsonPrimitive(it.reportId),
                    "assessment_id" to JsonPrimitive(it.assessmentId),
                    "assessment" to JsonPrimitive(it.assessment),
                    "price" to JsonPrimitive(it.price),
                    "currency" to JsonPrimitive(it.currency),
                    "period_id" to JsonPrimitive(it.periodId),
                ))
            }),
        )).toString()
    }
}
