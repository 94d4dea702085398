package com.cynelia.app.datas.model.db.agency

import com.cynelia.app.datas.model.db.brand.Brand
import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except id has a default, so kotlinx.serialization treats them as optional: a
 * payload holding only "id" decodes, and absent fields become null or an empty list. Fields whose
 * JSON key differs from the property name are mapped with SerialName; the rest rely on the
 * property name matching the key exactly, so renaming such a property changes the expected JSON
 * key. With the default Json settings, a key not declared here makes decoding fail unless
 * ignoreUnknownKeys is enabled. Because this is a data class, equals and hashCode compare every
 * field, including the nested lists and objects, not only id.
 */
@Serializable
data class Agency(
    @SerialName("id")
    override val id: Int,

    /** Agency name */
    val name: String? = null,
    /** Address street */
    val address: String? = null,
    /** Address street more */
    @SerialName("address_more")
    val addressMore: String? = null,
    /** Address zipcode */
    val zipcode: String? = null,
    /** Address country */
    val country: String? = null,
    /** Address city id */
    @SerialName("city_id")
    val cityId: Int? = null,
    /** Address region id */
    @SerialName("region_id")
    val regionId: Int? = null,
    /** Address lat */
    val latitude: Double? = null,
    /** Address lng */
    val longitude: Double? = null,
    /** Value that you can use to reference agency in your CRM */
    @SerialName("crm_reference")
    val crmReference: String? = null,
    /** Value that you can use to reference agency in your billing software */
    @SerialName("bill_reference")
    val billReference: String? = null,
    /** Agency active flag */
    val active: Int? = null,
    /** Agency email address */
    val email: String? = null,
    /** Agency phone country code */
    @SerialName("phone_code")
    val phoneCode: Int? = null,
    /** Agency phone number */
    val phone: String? = null,
    /** Agency fax country code */
    @SerialName("fax_code")
    val faxCode: Int? = null,
    /** Agency fax number */
    val fax: String? = null,
    /** Agency website url */
    val url: String? = null,
    /** Agency logo url */
    val logo: String? = null,
    /** Agency logo vector url (format svg) */
    @SerialName("logo_svg")
    val logoSvg: String? = null,
    /** Agency picture url */
    val picture: String? = null,
    /** Last login date */
    @SerialName("last_login_at")
    val lastLoginAt: String? = null,
    /** Agency currency */
    val currency: String? = null,
    /** Office opening hours */
    val timetable: String? = null,

    /** Date of record creation */
    @SerialName("created_at")
    val createdAt: String? = null,
    /** Date of record update */
    @SerialName("updated_at")
    val updatedAt: String? = null,

    @SerialName("providers")
    val providers: List<AgencyProvider> = listOf(),
    @SerialName("networks")
    val networks: List<Network> = listOf(),
    @SerialName("partners")
    val partners: List<Partner> = listOf(),

    /** Agency subscription */
    @SerialName("subscription")
    val subscription: Subscription? = null,

    /** Agency account */
    @SerialName("account")
    val account: AgencyAccount? = null,

    /** Company */
    val company: Company? = null,
    /** Brand */
    val brand: Brand? = null
) : ApiEntity
