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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The element indices in the writer below follow the order in which the properties are declared,
 * with the id at index 0. Moving, inserting or removing a property shifts every later index, so
 * the writer has to change with it.
 */
@Serializable
class Product : ApiEntity {

    // Basic Information
    private val publicId: String? = null
    private val agencyId: Int? = null
    private val agencyCoId: Int? = null
    private val companyId: Int? = null
    private val userId: Int? = null
    private val brandId: Int? = null
    private val stepId: Int? = null
    private val statusId: Int? = null
    private val groupId: Int? = null
    private val parentId: Int? = null
    private val ranking: Int? = null
    /**
     * This defaults to 1, not null. The writer therefore leaves it out only when it equals 1, and
     * a product whose category is 1 carries no category in the output.
     */
    private val categoryId: Int = 1
    private val subcategoryId: Int? = null
    private val name: String? = null
    private val typeId: Int? = null
    private val subtypeId: Int? = null
    private val blockName: String? = null
    private val lotReference: String? = null
    private val cadastreReference: String? = null
    /**
     * This defaults to an empty string rather than null, unlike its neighbours. A null value
     * differs from that default, so it is written out as an explicit null, while an empty string
     * is left out.
     */
    private val stairsReference: String? = ""
    private val reference: String? = null
    private val postalcode: String? = null
    private val standingId: Int? = null

    // Address & Location
    private val address: String? = null
    private val addressMore: String? = null
    private val publishAddress: String? = null
    private val country: String? = null
    private val regionId: Int? = null
    private val cityId: Int? = null
    private val cityWebId: Int? = null
    private val districtId: Int? = null
    private val districtWebId: Int? = null
    private val latitude: Double? = null
    private val longitude: Double? = null
    private val altitude: Int? = null
    private val publicLatitude: Double? = null
    private val publicLongitude: Double? = null
    private val publicRadius: Int? = null

    // Characteristics & Details
    private val referralId: Int? = null
    private val subReferralId: Int? = null
    /**
     * The default is 0.0. The writer checks it with compareTo, which treats -0.0 as different from
     * 0.0 and NaN as different from everything, so both of those are written out.
     */
    private val rooms: Double = 0.0
    /**
     * bedrooms and sleeps are non-null counts with a default of 0. A real value of 0 cannot be
     * told apart from "not set" and is left out unless defaults are encoded.
     */
    private val bedrooms: Int = 0
    private val sleeps: Int = 0
    private val tenantId: Int? = null
    private val conditionId: Int? = null
    /**
     * This is a non-null string whose default is empty. An empty style is never sent unless the
     * format asks for defaults.
     */
    private val style: String = ""
    private val url: String? = null

    // Status & Timeline
    private val availabilityId: Int? = null
    private val availableAt: String? = null
    private val deliveredAt: String? = null
    private val fillingRate: Int? = null
    private val privateComment: String? = null
    private val internalComment: String? = null
    private val statusComment: String? = null
    private val adjacencyId: Int? = null
    private val annuityLength: Int? = null
    private val createdAt: String? = null
    private val createdBy: String? = null
    private val updatedAt: String? = null
    private val updatedBy: String? = null

    // Nested Entities - Core Information
    private val owner: Contact? = null
    private val visit: Visit? = null
    private val user: User? = null
    private val tenant: Contact? = null
    private val residence: ProductResidence? = null
    private val price: Price? = null
    private val area: Area? = null
    private val floor: Floor? = null
    private val featureView: FeatureView? = null
    private val water: Water? = null
    private val heating: Heating? = null
    private val district: District? = null
    private val city: City? = null
    private val region: Region? = null
    private val agreement: Agreement? = null
    private val construction: Construction? = null
    private val auction: Auction? = null
    private val land: Land? = null
    private val agencyCo: Contact? = null

    // Nested Collections
    private val comments: List<Comment> = emptyList()
    private val areas: List<Areas> = emptyList()
    private val tags: List<Int> = emptyList()
    private val customTags: List<CustomTags> = emptyList()
    private val services: List<Service> = emptyList()
    private val pictures: List<Picture> = emptyList()
    private val medias: List<Media> = emptyList()
    private val documents: List<Document> = emptyList()
    private val providers: List<Provider> = emptyList()
    private val contracts: List<Contract> = emptyList()
    private val referrals: List<Referral> = emptyList()
    private val orientations: List<String> = emptyList()
    private val proximities: List<Proximity> = emptyList()
    private val regulations: List<Regulation> = emptyList()
    private val networks: List<String> = emptyList()
    private val extranetLogs: List<ExtranetLog> = emptyList()

    companion object {
        // Writes the id, then every field that differs from its default (or all of them
        // when the format asks for defaults to be encoded).
        @JvmStatic
        internal fun `write$Self`(self: Product, output: CompositeEncoder, serialDesc: SerialDescriptor)  {
            // One String serializer is shared by every nullable text element below. Each Int,
            // Double and nested element gets its serializer at the call site instead.
            val whatSerializer = String.serializer()

            // The id is written unconditionally, with no default check. Every encoded product
            // therefore carries it, even when every other field is at its default.
            output.encodeIntElement(serialDesc, 0, self.id)

            // Each element is written when the format asks for defaults or when the value differs
            // from the property's declared default. The index passed to the encoder must match
            // this property's position in serialDesc, or the value lands under another name.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.publicId != null)
                output.encodeNullableSerializableElement(serialDesc, 1, whatSerializer, self.publicId)

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.agencyId != null)
                output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), self.agencyId)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.agencyCoId != null)
                output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), self.agencyCoId)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.companyId != null)
                output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), self.companyId)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.userId != null)
                output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.userId)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.brandId != null)
                output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self.brandId)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.stepId != null)
                output.encodeNullableSerializableElement(serialDesc, 7, Int.serializer(), self.stepId)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.statusId != null)
                output.encodeNullableSerializableElement(serialDesc, 8, Int.serializer(), self.statusId)
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.groupId != null)
                output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), self.groupId)
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.parentId != null)
                output.encodeNullableSerializableElement(serialDesc, 10, Int.serializer(), self.parentId)
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.ranking != null)
                output.encodeNullableSerializableElement(serialDesc, 11, Int.serializer(), self.ranking)
            // This is compared against 1, its declared default, not against null. If the default
            // above changes, this check has to change with it, or the new default starts being
            // sent and 1 stops being sent.
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.categoryId != 1)
                // The value is a non-null Int, so it goes through the primitive Int element call
                // and needs no serializer.
                output.encodeIntElement(serialDesc, 12, self.categoryId)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.subcategoryId != null)
                output.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(), self.subcategoryId)
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.name != null)
                output.encodeNullableSerializableElement(serialDesc, 14, whatSerializer, self.name)
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.typeId != null)
                output.encodeNullableSerializableElement(serialDesc, 15, Int.serializer(), self.typeId)
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.subtypeId != null)
                output.encodeNullableSerializableElement(serialDesc, 16, Int.serializer(), self.subtypeId)
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.blockName != null)
                output.encodeNullableSerializableElement(serialDesc, 17, whatSerializer, self.blockName)
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.lotReference != null)
                output.encodeNullableSerializableElement(serialDesc, 18, whatSerializer, self.lotReference)
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.cadastreReference != null)
                output.encodeNullableSerializableElement(serialDesc, 19, whatSerializer, self.cadastreReference)
            // The value is compared with "", the declared default. As a result, null passes the
            // check and is encoded as an explicit null, while "" is skipped.
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.stairsReference != "")
                // A nullable serializer is still used here because the property type allows null,
                // even though its default is not null.
                output.encodeNullableSerializableElement(serialDesc, 20, whatSerializer, self.stairsReference)
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.reference != null)
                output.encodeNullableSerializableElement(serialDesc, 21, whatSerializer, self.reference)
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.postalcode != null)
                output.encodeNullableSerializableElement(serialDesc, 22, whatSerializer, self.postalcode)
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.standingId != null)
                output.encodeNullableSerializableElement(serialDesc, 23, Int.serializer(), self.standingId)
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.address != null)
                output.encodeNullableSerializableElement(serialDesc, 24, whatSerializer, self.address)
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.addressMore != null)
                output.encodeNullableSerializableElement(serialDesc, 25, whatSerializer, self.addressMore)
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.publishAddress != null)
                output.encodeNullableSerializableElement(serialDesc, 26, whatSerializer, self.publishAddress)
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.country != null)
                output.encodeNullableSerializableElement(serialDesc, 27, whatSerializer, self.country)
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.regionId != null)
                output.encodeNullableSerializableElement(serialDesc, 28, Int.serializer(), self.regionId)
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.cityId != null)
                output.encodeNullableSerializableElement(serialDesc, 29, Int.serializer(), self.cityId)
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.cityWebId != null)
                output.encodeNullableSerializableElement(serialDesc, 30, Int.serializer(), self.cityWebId)
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.districtId != null)
                output.encodeNullableSerializableElement(serialDesc, 31, Int.serializer(), self.districtId)
            if (output.shouldEncodeElementDefault(serialDesc, 32) || self.districtWebId != null)
                output.encodeNullableSerializableElement(serialDesc, 32, Int.serializer(), self.districtWebId)
            if (output.shouldEncodeElementDefault(serialDesc, 33) || self.latitude != null)
                output.encodeNullableSerializableElement(serialDesc, 33, Double.serializer(), self.latitude)
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.longitude != null)
                output.encodeNullableSerializableElement(serialDesc, 34, Double.serializer(), self.longitude)
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.altitude != null)
                output.encodeNullableSerializableElement(serialDesc, 35, Int.serializer(), self.altitude)
            if (output.shouldEncodeElementDefault(serialDesc, 36) || self.publicLatitude != null)
                output.encodeNullableSerializableElement(serialDesc, 36, Double.serializer(), self.publicLatitude)
            if (output.shouldEncodeElementDefault(serialDesc, 37) || self.publicLongitude != null)
                output.encodeNullableSerializableElement(serialDesc, 37, Double.serializer(), self.publicLongitude)
            if (output.shouldEncodeElementDefault(serialDesc, 38) || self.publicRadius != null)
                output.encodeNullableSerializableElement(serialDesc, 38, Int.serializer(), self.publicRadius)
            if (output.shouldEncodeElementDefault(serialDesc, 39) || self.referralId != null)
                output.encodeNullableSerializableElement(serialDesc, 39, Int.serializer(), self.referralId)
            if (output.shouldEncodeElementDefault(serialDesc, 40) || self.subReferralId != null)
                output.encodeNullableSerializableElement(serialDesc, 40, Int.serializer(), self.subReferralId)
            // compareTo is used on the Double instead of a plain inequality. Under this check,
            // -0.0 and NaN both count as non-default and are written.
            if (output.shouldEncodeElementDefault(serialDesc, 41) || self.rooms.compareTo(0.0) != 0)
                // rooms is a non-null Double, so it uses the primitive Double element call.
                output.encodeDoubleElement(serialDesc, 41, self.rooms)
            if (output.shouldEncodeElementDefault(serialDesc, 42) || self.bedrooms != 0)
                // A value of 0 here is indistinguishable from the default and is skipped. For
                // example, a studio with 0 bedrooms sends no bedrooms element unless defaults are
                // encoded.
                output.encodeIntElement(serialDesc, 42, self.bedrooms)

            if (output.shouldEncodeElementDefault(serialDesc, 43) || self.sleeps != 0)
                output.encodeIntElement(serialDesc, 43, self.sleeps)

            if (output.shouldEncodeElementDefault(serialDesc, 44) || self.tenantId != null)
                output.encodeNullableSerializableElement(serialDesc, 44, Int.serializer(), self.tenantId)
            if (output.shouldEncodeElementDefault(serialDesc, 45) || self.conditionId != null)
                output.encodeNullableSerializableElement(serialDesc, 45, Int.serializer(), self.conditionId)
            // Only the empty string counts as the default here. A style of " " (one space) is
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 46) || self.style != "")
                // style cannot be null, so it uses the String element call rather than the
                // nullable serializer.
                output.encodeStringElement(serialDesc, 46, self.style)
            if (output.shouldEncodeElementDefault(serialDesc, 47) || self.url != null)
                output.encodeNullableSerializableElement(serialDesc, 47, whatSerializer, self.url)
            if (output.shouldEncodeElementDefault(serialDesc, 48) || self.availabilityId != null)
                output.encodeNullableSerializableElement(serialDesc, 48, Int.serializer(), self.availabilityId)
            if (output.shouldEncodeElementDefault(serialDesc, 49) || self.availableAt != null)
                output.encodeNullableSerializableElement(serialDesc, 49, whatSerializer, self.availableAt)
            if (output.shouldEncodeElementDefault(serialDesc, 50) || self.deliveredAt != null)
                output.encodeNullableSerializableElement(serialDesc, 50, whatSerializer, self.deliveredAt)
            if (output.shouldEncodeElementDefault(serialDesc, 51) || self.fillingRate != null)
                output.encodeNullableSerializableElement(serialDesc, 51, Int.serializer(), self.fillingRate)

            if (output.shouldEncodeElementDefault(serialDesc, 52) || self.privateComment != null)
                output.encodeNullableSerializableElement(serialDesc, 52, whatSerializer, self.privateComment)
            if (output.shouldEncodeElementDefault(serialDesc, 53) || self.internalComment != null)
                output.encodeNullableSerializableElement(serialDesc, 53, whatSerializer, self.internalComment)
            if (output.shouldEncodeElementDefault(serialDesc, 54) || self.statusComment != null)
                output.encodeNullableSerializableElement(serialDesc, 54, whatSerializer, self.statusComment)
            if (output.shouldEncodeElementDefault(serialDesc, 55) || self.adjacencyId != null)
                output.encodeNullableSerializableElement(serialDesc, 55, Int.serializer(), self.adjacencyId)
            if (output.shouldEncodeElementDefault(serialDesc, 56) || self.annuityLength != null)
                output.encodeNullableSerializableElement(serialDesc, 56, Int.serializer(), self.annuityLength)
            if (output.shouldEncodeElementDefault(serialDesc, 57) || self.createdAt != null)
                output.encodeNullableSerializableElement(serialDesc, 57, whatSerializer, self.createdAt)
            if (output.shouldEncodeElementDefault(serialDesc, 58) || self.createdBy != null)
                output.encodeNullableSerializableElement(serialDesc, 58, whatSerializer, self.createdBy)
            if (output.shouldEncodeElementDefault(serialDesc, 59) || self.updatedAt != null)
                output.encodeNullableSerializableElement(serialDesc, 59, whatSerializer, self.updatedAt)
            if (output.shouldEncodeElementDefault(serialDesc, 60) || self.updatedBy != null)
                output.encodeNullableSerializableElement(serialDesc, 60, whatSerializer, self.updatedBy)
            if (output.shouldEncodeElementDefault(serialDesc, 61) || self.owner != null)
                // Nested objects are left out only when null. A present but empty Contact, Price
                // or other nested object is always written through its own serializer.
                output.encodeNullableSerializableElement(serialDesc, 61, Contact.serializer(), self.owner)
            if (output.shouldEncodeElementDefault(serialDesc, 62) || self.visit != null)
                output.encodeNullableSerializableElement(serialDesc, 62, Visit.serializer(), self.visit)
            if (output.shouldEncodeElementDefault(serialDesc, 63) || self.user != null)
                output.encodeNullableSerializableElement(serialDesc, 63, User.serializer(), self.user)
            if (output.shouldEncodeElementDefault(serialDesc, 64) || self.tenant != null)
                output.encodeNullableSerializableElement(serialDesc, 64, Contact.serializer(), self.tenant)
            if (output.shouldEncodeElementDefault(serialDesc, 65) || self.residence != null)
                output.encodeNullableSerializableElement(serialDesc, 65, ProductResidence.serializer(), self.residence)
            if (output.shouldEncodeElementDefault(serialDesc, 66) || self.price != null)
                output.encodeNullableSerializableElement(serialDesc, 66, Price.serializer(), self.price)
            if (output.shouldEncodeElementDefault(serialDesc, 67) || self.area != null)
                output.encodeNullableSerializableElement(serialDesc, 67, Area.serializer(), self.area)
            if (output.shouldEncodeElementDefault(serialDesc, 68) || self.floor != null)
                output.encodeNullableSerializableElement(serialDesc, 68, Floor.serializer(), self.floor)
            if (output.shouldEncodeElementDefault(serialDesc, 69) || self.featureView != null)
                output.encodeNullableSerializableElement(serialDesc, 69, FeatureView.serializer(), self.featureView)
            if (output.shouldEncodeElementDefault(serialDesc, 70) || self.water != null)
                output.encodeNullableSerializableElement(serialDesc, 70, Water.serializer(), self.water)
            if (output.shouldEncodeElementDefault(serialDesc, 71) || self.heating != null)
                output.encodeNullableSerializableElement(serialDesc, 71, Heating.serializer(), self.heating)
            if (output.shouldEncodeElementDefault(serialDesc, 72) || self.district != null)
                output.encodeNullableSerializableElement(serialDesc, 72, District.serializer(), self.district)
            if (output.shouldEncodeElementDefault(serialDesc, 73) || self.city != null)
                output.encodeNullableSerializableElement(serialDesc, 73, City.serializer(), self.city)
            if (output.shouldEncodeElementDefault(serialDesc, 74) || self.region != null)
                output.encodeNullableSerializableElement(serialDesc, 74, Region.serializer(), self.region)
            if (output.shouldEncodeElementDefault(serialDesc, 75) || self.agreement != null)
                output.encodeNullableSerializableElement(serialDesc, 75, Agreement.serializer(), self.agreement)
            if (output.shouldEncodeElementDefault(serialDesc, 76) || self.construction != null)
                output.encodeNullableSerializableElement(serialDesc, 76, Construction.serializer(), self.construction)
            if (output.shouldEncodeElementDefault(serialDesc, 77) || self.auction != null)
                output.encodeNullableSerializableElement(serialDesc, 77, Auction.serializer(), self.auction)

            if (output.shouldEncodeElementDefault(serialDesc, 78) || self.land != null)
                output.encodeNullableSerializableElement(serialDesc, 78, Land.serializer(), self.land)

            if (output.shouldEncodeElementDefault(serialDesc, 79) || self.agencyCo != null)
                output.encodeNullableSerializableElement(serialDesc, 79, Contact.serializer(), self.agencyCo)
            // Lists are compared by content with an empty list of the same element type. Any
            // non-empty list passes this check and is encoded in full.
            if (output.shouldEncodeElementDefault(serialDesc, 80) || self.comments != listOf<Comment>())
                // The serializer is picked by index from childSerializers. The index must match
                // both the element index and the list's element type, or the elements are written
                // with the wrong serializer.
                output.encodeSerializableElement(serialDesc, 80, childSerializers[80], self.comments)
            if (output.shouldEncodeElementDefault(serialDesc, 81) || self.areas != listOf<Areas>())
                output.encodeSerializableElement(serialDesc, 81, childSerializers[81], self.areas)
            if (output.shouldEncodeElementDefault(serialDesc, 82) || self.tags != listOf<Int>())
                // tags holds plain Int values. They are written as a list of numbers, not as
                // nested objects.
                output.encodeSerializableElement(serialDesc, 82, childSerializers[82], self.tags)
            if (output.shouldEncodeElementDefault(serialDesc, 83) || self.customTags != listOf<CustomTags>())
                output.encodeSerializableElement(serialDesc, 83, childSerializers[83], self.customTags)
            if (output.shouldEncodeElementDefault(serialDesc, 84) || self.services != listOf<Service>())
                output.encodeSerializableElement(serialDesc, 84, childSerializers[84], self.services)
            if (output.shouldEncodeElementDefault(serialDesc, 85) || self.pictures != listOf<Picture>())
                output.encodeSerializableElement(serialDesc, 85, childSerializers[85], self.pictures)
            if (output.shouldEncodeElementDefault(serialDesc, 86) || self.medias != listOf<Media>())
                output.encodeSerializableElement(serialDesc, 86, childSerializers[86], self.medias)
            if (output.shouldEncodeElementDefault(serialDesc, 87) || self.documents != listOf<Document>())
                output.encodeSerializableElement(serialDesc, 87, childSerializers[87], self.documents)
            if (output.shouldEncodeElementDefault(serialDesc, 88) || self.providers != listOf<Provider>())
                output.encodeSerializableElement(serialDesc, 88, childSerializers[88], self.providers)
            if (output.shouldEncodeElementDefault(serialDesc, 89) || self.contracts != listOf<Contract>())
                output.encodeSerializableElement(serialDesc, 89, childSerializers[89], self.contracts)
            if (output.shouldEncodeElementDefault(serialDesc, 90) || self.referrals != listOf<Referral>())
                output.encodeSerializableElement(serialDesc, 90, childSerializers[90], self.referrals)
            if (output.shouldEncodeElementDefault(serialDesc, 91) || self.orientations != listOf<String>())
                // orientations and networks are lists of plain strings. An empty string inside a
                // list still makes the list non-empty, so the list is written.
                output.encodeSerializableElement(serialDesc, 91, childSerializers[91], self.orientations)
            if (output.shouldEncodeElementDefault(serialDesc, 92) || self.proximities != listOf<Proximity>())
                output.encodeSerializableElement(serialDesc, 92, childSerializers[92], self.proximities)
            if (output.shouldEncodeElementDefault(serialDesc, 93) || self.regulations != listOf<Regulation>())
                output.encodeSerializableElement(serialDesc, 93, childSerializers[93], self.regulations)
            if (output.shouldEncodeElementDefault(serialDesc, 94) || self.networks != listOf<String>())
                output.encodeSerializableElement(serialDesc, 94, childSerializers[94], self.networks)
            if (output.shouldEncodeElementDefault(serialDesc, 95) || self.extranetLogs != listOf<ExtranetLog>())
                // This is the last element, at index 95. A property added after extranetLogs needs
                // index 96 here and a matching entry in childSerializers if it is a collection.
                output.encodeSerializableElement(serialDesc, 95, childSerializers[95], self.extranetLogs)
        }
    }
}
