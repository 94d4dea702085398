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
 * Only id is required when decoding; every other field has a default, so a payload that leaves it
 * out still decodes. Missing lists become empty, never null, and a missing categoryId becomes 1.
 * Fields like rooms, bedrooms, style and stairsReference are non-null, so an explicit JSON null
 * for them makes decoding fail unless the Json instance coerces input values. With kotlinx
 * defaults, values equal to their default are not written when encoding.
 */
@Serializable
data class Product(
    val id: Int,
    val publicId: String? = null,
    val agencyId: Int? = null,
    val agencyCoId: Int? = null,
    val companyId: Int? = null,
    val userId: Int? = null,
    val brandId: Int? = null,
    val stepId: Int? = null,
    val statusId: Int? = null,
    val groupId: Int? = null,
    val parentId: Int? = null,
    val ranking: Int? = null,
    val categoryId: Int = 1,
    val subcategoryId: Int? = null,
    val name: String? = null,
    val typeId: Int? = null,
    val subtypeId: Int? = null,
    val blockName: String? = null,
    val lotReference: String? = null,
    val cadastreReference: String? = null,
    val stairsReference: String = "",
    val reference: String? = null,
    val postalcode: String? = null,
    val standingId: Int? = null,
    val address: String? = null,
    val addressMore: String? = null,
    val publishAddress: String? = null,
    val country: String? = null,
    val regionId: Int? = null,
    val cityId: Int? = null,
    val cityWebId: Int? = null,
    val districtId: Int? = null,
    val districtWebId: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Int? = null,
    val publicLatitude: Double? = null,
    val publicLongitude: Double? = null,
    val publicRadius: Int? = null,
    val referralId: Int? = null,
    val subReferralId: Int? = null,
    val rooms: Double = 0.0,
    val bedrooms: Int = 0,
    val sleeps: Int = 0,
    val tenantId: Int? = null,
    val conditionId: Int? = null,
    val style: String = "",
    val url: String? = null,
    val availabilityId: Int? = null,
    val availableAt: String? = null,
    val deliveredAt: String? = null,
    val fillingRate: Int? = null,
    val privateComment: String? = null,
    val internalComment: String? = null,
    val statusComment: String? = null,
    val adjacencyId: Int? = null,
    val annuityLength: Int? = null,
    val createdAt: String? = null,
    val createdBy: String? = null,
    val updatedAt: String? = null,
    val updatedBy: String? = null,
    val owner: Contact? = null,
    val visit: Visit? = null,
    val user: User? = null,
    val tenant: Contact? = null,
    val residence: ProductResidence? = null,
    val price: Price? = null,
    val area: Area? = null,
    val floor: Floor? = null,
    val featureView: FeatureView? = null,
    val water: Water? = null,
    val heating: Heating? = null,
    val district: District? = null,
    val city: City? = null,
    val region: Region? = null,
    val agreement: Agreement? = null,
    val construction: Construction? = null,
    val auction: Auction? = null,
    val land: Land? = null,
    val agencyCo: Contact? = null,
    val comments: List<Comment> = listOf(),
    val areas: List<Areas> = listOf(),
    val tags: List<Int> = listOf(),
    val customTags: List<CustomTags> = listOf(),
    val services: List<Service> = listOf(),
    val pictures: List<Picture> = listOf(),
    val medias: List<Media> = listOf(),
    val documents: List<Document> = listOf(),
    val providers: List<Provider> = listOf(),
    val contracts: List<Contract> = listOf(),
    val referrals: List<Referral> = listOf(),
    val orientations: List<String> = listOf(),
    val proximities: List<Proximity> = listOf(),
    val regulations: List<Regulation> = listOf(),
    val networks: List<String> = listOf(),
    val extranetLogs: List<ExtranetLog> = listOf()
) : ApiEntity {

    /**
     * Returns the complete address as a string.
     *
     * Joins the street address, postal code and city name with ", ",
     * skipping missing or empty parts.
     *
     * @return The complete address as a string.
     */
    fun getFullAddress(): String {
        // Parts keep the order address, postal code, city name. Only empty strings are dropped, so
        // a whitespace-only part stays and produces a blank segment. For example, "1 rue X", null
        // and "Paris" give "1 rue X, Paris". When all three are null or empty, the result is an
        // empty string, not null.
        return listOfNotNull(address, postalcode, city?.name)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    }
}
