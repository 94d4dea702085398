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

@Serializable
class Product(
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

    val extranetLogs: List<ExtranetLog>,

    ) : ApiEntity {
    
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (publicId?.hashCode() ?: 0)
        result = 31 * result + (agencyId?.hashCode() ?: 0)
        result = 31 * result + (agencyCoId?.hashCode() ?: 0)
        result = 31 * result + (companyId?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + (stepId?.hashCode() ?: 0)
        result = 31 * result + (statusId?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (ranking?.hashCode() ?: 0)
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + (subcategoryId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (typeId?.hashCode() ?: 0)
        result = 31 * result + (subtypeId?.hashCode() ?: 0)
        result = 31 * result + (blockName?.hashCode() ?: 0)
        result = 31 * result + (lotReference?.hashCode() ?: 0)
        result = 31 * result + (cadastreReference?.hashCode() ?: 0)
        result = 31 * result + (stairsReference?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (postalcode?.hashCode() ?: 0)
        result = 31 * result + (standingId?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (addressMore?.hashCode() ?: 0)
        result = 31 * result + (publishAddress?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        result = 31 * result + (cityWebId?.hashCode() ?: 0)
        result = 31 * result + (districtId?.hashCode() ?: 0)
        result = 31 * result + (districtWebId?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + (publicLatitude?.hashCode() ?: 0)
        result = 31 * result + (publicLongitude?.hashCode() ?: 0)
        result = 31 * result + (publicRadius?.hashCode() ?: 0)
        result = 31 * result + (referralId?.hashCode() ?: 0)
        result = 31 * result + (subReferralId?.hashCode() ?: 0)
        result = 31 * result + rooms.hashCode()
        result = 31 * result + bedrooms.hashCode()
        result = 31 * result + sleeps.hashCode()
        result = 31 * result + (tenantId?.hashCode() ?: 0)
        result = 31 * result + (conditionId?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (availabilityId?.hashCode() ?: 0)
        result = 31 * result + (availableAt?.hashCode() ?: 0)
        result = 31 * result + (deliveredAt?.hashCode() ?: 0)
        result = 31 * result + (fillingRate?.hashCode() ?: 0)
        result = 31 * result + (privateComment?.hashCode() ?: 0)
        result = 31 * result + (internalComment?.hashCode() ?: 0)
        result = 31 * result + (statusComment?.hashCode() ?: 0)
        result = 31 * result + (adjacencyId?.hashCode() ?: 0)
        result = 31 * result + (annuityLength?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (updatedBy?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (visit?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (tenant?.hashCode() ?: 0)
        result = 31 * result + (residence?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (featureView?.hashCode() ?: 0)
        result = 31 * result + (water?.hashCode() ?: 0)
        result = 31 * result + (heating?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (agreement?.hashCode() ?: 0)
        result = 31 * result + (construction?.hashCode() ?: 0)
        result = 31 * result + (auction?.hashCode() ?: 0)
        result = 31 * result + (land?.hashCode() ?: 0)
        result = 31 * result + (agencyCo?.hashCode() ?: 0)
        result = 31 * result + comments.hashCode()
        result = 31 * result + areas.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + customTags.hashCode()
        result = 31 * result + services.hashCode()
        result = 31 * result + pictures.hashCode()
        result = 31 * result + medias.hashCode()
        result = 31 * result + documents.hashCode()
        result = 31 * result + providers.hashCode()
        result = 31 * result + contracts.hashCode()
        result = 31 * result + referrals.hashCode()
        result = 31 * result + orientations.hashCode()
        result = 31 * result + proximities.hashCode()
        result = 31 * result + regulations.hashCode()
        result = 31 * result + networks.hashCode()
        result = 31 * result + extranetLogs.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "Product(" +
        "id=$id, " +
        "publicId=$publicId, " +
        "agencyId=$agencyId, " +
        "agencyCoId=$agencyCoId, " +
        "companyId=$companyId, " +
        "userId=$userId, " +
        "brandId=$brandId, " +
        "stepId=$stepId, " +
        "statusId=$statusId, " +
        "groupId=$groupId, " +
        "parentId=$parentId, " +
        "ranking=$ranking, " +
        "categoryId=$categoryId, " +
        "subcategoryId=$subcategoryId, " +
        "name=$name, " +
        "typeId=$typeId, " +
        "subtypeId=$subtypeId, " +
        "blockName=$blockName, " +
        "lotReference=$lotReference, " +
        "cadastreReference=$cadastreReference, " +
        "stairsReference=$stairsReference, " +
        "reference=$reference, " +
        "postalcode=$postalcode, " +
        "standingId=$standingId, " +
        "address=$address, " +
        "addressMore=$addressMore, " +
        "publishAddress=$publishAddress, " +
        "country=$country, " +
        "regionId=$regionId, " +
        "cityId=$cityId, " +
        "cityWebId=$cityWebId, " +
        "districtId=$districtId, " +
        "districtWebId=$districtWebId, " +
        "latitude=$latitude, " +
        "longitude=$longitude, " +
        "altitude=$altitude, " +
        "publicLatitude=$publicLatitude, " +
        "publicLongitude=$publicLongitude, " +
        "publicRadius=$publicRadius, " +
        "referralId=$referralId, " +
        "subReferralId=$subReferralId, " +
        "rooms=$rooms, " +
        "bedrooms=$bedrooms, " +
        "sleeps=$sleeps, " +
        "tenantId=$tenantId, " +
        "conditionId=$conditionId, " +
        "style=$style, " +
        "url=$url, " +
        "availabilityId=$availabilityId, " +
        "availableAt=$availableAt, " +
        "deliveredAt=$deliveredAt, " +
        "fillingRate=$fillingRate, " +
        "privateComment=$privateComment, " +
        "internalComment=$internalComment, " +
        "statusComment=$statusComment, " +
        "adjacencyId=$adjacencyId, " +
        "annuityLength=$annuityLength, " +
        "createdAt=$createdAt, " +
        "createdBy=$createdBy, " +
        "updatedAt=$updatedAt, " +
        "updatedBy=$updatedBy, " +
        "owner=$owner, " +
        "visit=$visit, " +
        "user=$user, " +
        "tenant=$tenant, " +
        "residence=$residence, " +
        "price=$price, " +
        "area=$area, " +
        "floor=$floor, " +
        "featureView=$featureView, " +
        "water=$water, " +
        "heating=$heating, " +
        "district=$district, " +
        "city=$city, " +
        "region=$region, " +
        "agreement=$agreement, " +
        "construction=$construction, " +
        "auction=$auction, " +
        "land=$land, " +
        "agencyCo=$agencyCo, " +
        "comments=$comments, " +
        "areas=$areas, " +
        "tags=$tags, " +
        "customTags=$customTags, " +
        "services=$services, " +
        "pictures=$pictures, " +
        "medias=$medias, " +
        "documents=$documents, " +
        "providers=$providers, " +
        "contracts=$contracts, " +
        "referrals=$referrals, " +
        "orientations=$orientations, " +
        "proximities=$proximities, " +
        "regulations=$regulations, " +
        "networks=$networks, " +
        "extranetLogs=$extranetLogs" +
        ")"
    }
}
