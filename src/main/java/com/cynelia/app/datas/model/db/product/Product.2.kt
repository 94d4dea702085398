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
 * Serializable snapshot of one product as exchanged with the API. No property has a default value,
 * so with kotlinx.serialization's default settings every key must appear in the input, even the
 * nullable ones; a missing key fails decoding unless the Json configuration relaxes this. Nullable
 * fields accept an explicit null. The non-null fields (id, categoryId, rooms, bedrooms, sleeps,
 * style and every list) reject null, so an absent collection must arrive as an empty array. rooms
 * is a Double, so fractional room counts decode as-is, while bedrooms and sleeps must be whole
 * numbers. As a data class, equality and hashCode cover every field, including the nested objects
 * and lists, so two products differing only in one picture or log entry compare unequal.
 */
@Serializable
data class Product(
    val id: Int,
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
    val ranking: Int?,
    val categoryId: Int,
    val subcategoryId: Int?,
    val name: String?,
    val typeId: Int?,
    val subtypeId: Int?,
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
    val referralId: Int?,
    val subReferralId: Int?,
    val rooms: Double,
    val bedrooms: Int,
    val sleeps: Int,
    val tenantId: Int?,
    val conditionId: Int?,
    val style: String,
    val url: String?,
    val availabilityId: Int?,
    val availableAt: String?,
    val deliveredAt: String?,
    val fillingRate: Int?,
    val privateComment: String?,
    val internalComment: String?,
    val statusComment: String?,
    val adjacencyId: Int?,
    val annuityLength: Int?,
    val createdAt: String?,
    val createdBy: String?,
    val updatedAt: String?,
    val updatedBy: String?,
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
