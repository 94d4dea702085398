/*
 * Holds one contract record as kotlinx.serialization decodes it from JSON or encodes it back, with
 * SerialName mapping the snake_case keys to camelCase properties. The class implements ApiEntity
 * through its overridden id, so it can go wherever that interface is expected. Linked people
 * arrive nested as three Contact lists.
 */
package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required. Every other property has a default, so a payload that omits a key decodes
 * to null or an empty list instead of failing. Timestamps stay raw strings, and amounts mix Int
 * and Double, so any parsing or arithmetic is left to callers. The contacts, customers and owners
 * lists are kept exactly as decoded, with no merging or deduplication.
 */
@Serializable
data class Contract(
   override val id: Int,
   @SerialName("agency_id") val agencyId: Int? = null,
   @SerialName("company_id") val companyId: Int? = null,
   @SerialName("brand_id") val brandId: Int? = null,
   @SerialName("property_id") val propertyId: Int? = null,
   @SerialName("request_id") val requestId: Int? = null,
   @SerialName("step_id") val stepId: Int? = null,
   val lock: Int? = null,
   val price: Int? = null,
   @SerialName("price_seller") val priceSeller: Int? = null,
   @SerialName("deposit_id") val depositId: Int? = null,
   val deposit: Int? = null,
   val commission: Double? = null,
   @SerialName("commission_customer") val commissionCustomer: Double? = null,
   @SerialName("commission_owner") val commissionOwner: Double? = null,
   @SerialName("fees_charged") val feesCharged: Double? = null,
   val currency: String? = null,
   @SerialName("project_at") val projectAt: String? = null,
   @SerialName("offer_at") val offerAt: String? = null,
   @SerialName("commitment_at") val commitmentAt: String? = null,
   @SerialName("coolingoff_at") val coolingoffAt: String? = null,
   @SerialName("condition_precedent_at") val conditionPrecedentAt: String? = null,
   @SerialName("contract_scheduled_at") val contractScheduledAt: String? = null,
   @SerialName("contract_at") val contractAt: String? = null,
   @SerialName("collected_at") val collectedAt: String? = null,
   @SerialName("tax_notice_at") val taxNoticeAt: String? = null,
   @SerialName("canceled_at") val canceledAt: String? = null,
   @SerialName("vat_rate") val vatRate: Double? = null,
   val vat: Double? = null,
   @SerialName("personal_contribution") val personalContribution: Double? = null,
   @SerialName("visa_step") val visaStep: Int? = null,
   val comment: String? = null,
   @SerialName("created_at") val createdAt: String? = null,
   @SerialName("created_by") val createdBy: Int? = null,
   @SerialName("updated_at") val updatedAt: String? = null,
   @SerialName("updated_by") val updatedBy: Int? = null,

   val contacts: List<Contact> = emptyList(),
   val customers: List<Contact> = emptyList(),
   val owners: List<Contact> = emptyList()
) : ApiEntity
