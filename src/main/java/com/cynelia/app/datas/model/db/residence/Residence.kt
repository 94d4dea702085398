package com.cynelia.app.datas.model.db.residence

import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.datas.model.db.common.Water
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A residence (building or estate) with its occupants, documents, history, products and
 * sub-residences. Only id is required.
 */
@Serializable
data class Residence(
    override val id: Int,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("brand_id")
    val brandId: Int? = null,
    @SerialName("parent_id")
    val parentId: Int? = null,
    @SerialName("type_id")
    val typeId: Int? = null,
    @SerialName("city_id")
    val cityId: Int? = null,
    @SerialName("district_id")
    val districtId: Int? = null,
    val country: String? = null,
    val name: String? = null,
    val reference: String? = null,
    @SerialName("location_reference")
    val locationReference: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String? = null,
    @SerialName("address_more")
    val addressMore: String? = null,
    @SerialName("built_in")
    val builtIn: Int? = null,
    @SerialName("standing_id")
    val standingId: Int? = null,
    val floors: Int? = null,
    val lots: Int? = null,
    val quota: Double? = null,
    val code: String? = null,
    @SerialName("code_at")
    val codeAt: String? = null,
    val comment: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    val city: City? = null,
    val district: District? = null,
    val heating: ResidenceHeating? = null,
    val water: Water? = null,
    val documents: List<Document> = emptyList(),
    val properties: List<Product> = emptyList(),
    val histories: List<Historic> = emptyList(),
    val residences: List<Residence> = emptyList(),
    val occupants: List<ResidenceOccupant> = emptyList(),
) : ApiEntity
