package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.datas.model.db.common.Water
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.datas.model.db.location.Region
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.Serializable

/**
 * Serializable data model for one product; kotlinx.serialization generates the encoder and
 * decoder, so every property here is a serial field. Non-nullable properties without defaults (id,
 * categoryId, rooms, bedrooms, sleeps, style and every list) must be present in the input, or
 * decoding throws a MissingFieldException. The nullable fields also have no defaults, so they must
 * still appear, even if only as null, unless the Json instance sets explicitNulls to false.
 * Renaming a property changes its serial name and breaks decoding of existing data. id overrides
 * the ApiEntity member. Being a data class, equals and hashCode compare every field, nested lists
 * included, so two products with the same id but different comments or pictures are not equal.
 */
@Serializable
data class Product(
    // Product IDs

    override val id: Int,
    val publicId: String?,
    val agencyId: Int?,
    val agencyCoId: Int?,
    val companyId: Int?,
    val userId: Int?,
    val brandId: Int?,
    val stepId: Int?,
    val statusId: Int?,
    val groupId: Int?,
    val parentId: Int?,

    // Management

    val ranking: Int?,

    // Type of product

    val categoryId: Int,
    val subcategoryId: Int?,
    val name: String?,
    val typeId: Int?,
    val subtypeId: Int?,

    // Address

    val blockName: String?,
    val lotReference: String?,
    val cadastreReference: String?,
    val stairsReference: String?,
    val reference: String?,
    val postalcode: String?,
    val standingId: Int?,
    val address: String?,
    val addressMore: String?,
    val publishAddress: String?,
    val country: String?,

    // Localisation

    val regionId: Int?,
    val cityId: Int?,
    val cityWebId: Int?,
    val districtId: Int?,
    val districtWebId: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val altitude: Int?,
    val publicLatitude: Double?,
    val publicLongitude: Double?,
    val publicRadius: Int?,

    // Features

    val referralId: Int?,
    val subReferralId: Int?,

    val rooms: Double,
    val bedrooms: Int,
    val sleeps: Int,
    val tenantId: Int?,
    val conditionId: Int?,
    val style: String,

    // Management

    val url: String?,
    val availabilityId: Int?,
    val availableAt: String?,
    val deliveredAt: String?,
    val fillingRate: Int?,
    val privateComment: String?,
    val internalComment: String?,
    val statusComment: String?,

    // Rental

    val adjacencyId: Int?,
    val annuityLength: Int?,

    // Log

    val createdAt: String?,
    val createdBy: String?,
    val updatedAt: String?,
    val updatedBy: String?,

    // Links

    val owner: Contact?,
    val visit: Visit?,
    val user: User?,
    val tenant: Contact?,
    val residence: ProductResidence?,
    val price: Price?,
    val area: Area?,
    val floor: Floor?,
    val featureView: FeatureView?,
    val water: Water?,
    val heating: Heating?,
    val district: District?,
    val city: City?,
    val region: Region?,
    val agreement: Agreement?,
    val construction: Construction?,
    val auction: Auction?,
    val land: Land?,
    val agencyCo: Contact?,

    // Lists

    val comments: List<Comment>,
    val areas: List<Areas>,
    val tags: List<Int>,
    val customTags: List<CustomTags>,
    val services: List<Service>,
    val pictures: List<Picture>,
    val medias: List<Media>,
    val documents: List<Document>,
    val providers: List<Provider>,
    val contracts: List<Contract>,
    val referrals: List<Referral>,
    val orientations: List<String>,
    val proximities: List<Proximity>,
    val regulations: List<Regulation>,
    val networks: List<String>,
    val extranetLogs: List<ExtranetLog>
) : ApiEntity {

}
