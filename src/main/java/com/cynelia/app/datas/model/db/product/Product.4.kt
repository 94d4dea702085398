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
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Server product record. Every field but id has a default, so a payload that carries only id still
 * decodes: lists come out empty, counts come out 0, categoryId comes out 1, and stairsReference
 * and style come out as empty strings instead of null.
 */
@Serializable
class Product (
    override val id: Int,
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
    val stairsReference: String? = "",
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
    val style: String? = "",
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
    val comments: List<Comment> = emptyList(),
    val areas: List<Areas> = emptyList(),
    val tags: List<Int> = emptyList(),
    val customTags: List<CustomTags> = emptyList(),
    val services: List<Service> = emptyList(),
    val pictures: List<Picture> = emptyList(),
    val medias: List<Media> = emptyList(),
    val documents: List<Document> = emptyList(),
    val providers: List<Provider> = emptyList(),
    val contracts: List<Contract> = emptyList(),
    val referrals: List<Referral> = emptyList(),
    val orientations: List<String> = emptyList(),
    val proximities: List<Proximity> = emptyList(),
    val regulations: List<Regulation> = emptyList(),
    val networks: List<String> = emptyList(),
    val extranetLogs: List<ExtranetLog> = emptyList()
) : ApiEntity
{
    // Exact coordinates first, then the public ones, else 0.0
    fun getLat():Double{
        // A product with no coordinates at all gets 0.0 here, which is a real position, so callers
        // cannot tell a missing location from one at zero latitude.
        return latitude ?: publicLatitude ?: 0.0
    }
    // Mirrors getLat: exact longitude first, then the public one, else 0.0. Each axis falls back
    // on its own, so a product with only an exact latitude and only a public longitude mixes the
    // two sources.
    fun getLng():Double{
        return longitude ?: publicLongitude ?: 0.0
    }

    // Only the public position is known when an exact coordinate is missing
    fun isPublic() = latitude==null || longitude==null

    // Builds the request body for an update that sends only the exchange ids, e.g. [3, 7] gives
    // {"exchange_ids":[3,7]}. An empty list still sends the key with an empty array.
    fun createJsonUpdateProperty(exchangeIds: List<Int>): String {
        // Each id is wrapped as a JSON number, so the array holds numbers and not strings.
        val ids = exchangeIds.map { JsonPrimitive(it) }
        return JsonObject(mapOf("exchange_ids" to JsonArray(ids))).toString()
    }

}
