/*
 * Holds one product record as decoded from the API, with ids, address and location fields,
 * features, linked objects and lists. From that record it derives a display address, a usable
 * coordinate pair and several hand-built JSON request bodies. The full update body mixes the
 * record's own fields with tags, agreement, price and visit data. It loads those four by product
 * id through use cases at call time, so its output depends on more than this instance. The
 * builders for exchange ids, one media item and a picture list read only their arguments. hashCode
 * and toString are written out over every property, and the companion's writer encodes properties
 * by declaration index through a lazily built serializer table.
 */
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
import com.cynelia.app.useCases.agreement.GetAgreementByProductIdUseCase
import com.cynelia.app.useCases.product.price.GetPriceNullableByProductIdUseCase
import com.cynelia.app.useCases.product.tags.GetTagsListByProductIdUseCase
import com.cynelia.app.useCases.product.visit.GetVisitNullableByProductIdUseCase
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Only id is required when decoding; every other field has a default, so a payload that leaves it
 * out still decodes. Missing lists become empty, never null, and a missing categoryId becomes 1.
 * Fields like rooms, bedrooms and style are non-null, so an explicit JSON null for them makes
 * decoding fail unless the Json instance coerces input values. Keys are the API's snake_case
 * names (SerialName). With kotlinx defaults, values equal to their default are not written when
 * encoding. createJsonUpdateProperty turns it, plus agreement, price, tags and visit data loaded
 * by product id, into one JSON object string.
 */
@Serializable
data class Product(
    // Product IDs

    override val id: Int,
    @SerialName("public_id")
    val publicId: String? = null,
    @SerialName("agency_id")
    val agencyId: Int? = null,
    @SerialName("agency_co_id")
    val agencyCoId: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("brand_id")
    val brandId: Int? = null,
    @SerialName("step_id")
    val stepId: Int? = null,
    @SerialName("status_id")
    val statusId: Int? = null,
    @SerialName("group_id")
    val groupId: Int? = null,
    @SerialName("parent_id")
    val parentId: Int? = null,

    // Management

    val ranking: Int? = null,

    // Type of product

    @SerialName("category_id")
    val categoryId: Int = 1,
    @SerialName("subcategory_id")
    val subcategoryId: Int? = null,
    val name: String? = null,
    @SerialName("type_id")
    val typeId: Int? = null,
    @SerialName("subtype_id")
    val subtypeId: Int? = null,

    // Address

    @SerialName("block_name")
    val blockName: String? = null,
    @SerialName("lot_reference")
    val lotReference: String? = null,
    @SerialName("cadastre_reference")
    val cadastreReference: String? = null,
    @SerialName("stairs_reference")
    val stairsReference: String? = "",
    val reference: String? = null,
    val postalcode: String? = null,
    @SerialName("standing_id")
    val standingId: Int? = null,
    val address: String? = null,
    @SerialName("address_more")
    val addressMore: String? = null,
    @SerialName("publish_address")
    val publishAddress: String? = null,
    val country: String? = null,

    // Localisation

    @SerialName("region_id")
    val regionId: Int? = null,
    @SerialName("city_id")
    val cityId: Int? = null,
    @SerialName("city_web_id")
    val cityWebId: Int? = null,
    @SerialName("district_id")
    val districtId: Int? = null,
    @SerialName("district_web_id")
    val districtWebId: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Int? = null,
    @SerialName("public_latitude")
    val publicLatitude: Double? = null,
    @SerialName("public_longitude")
    val publicLongitude: Double? = null,
    @SerialName("public_radius")
    val publicRadius: Int? = null,

    // Features

    @SerialName("referral_id")
    val referralId: Int? = null,
    @SerialName("sub_referral_id")
    val subReferralId: Int? = null,

    val rooms: Double = 0.0,
    val bedrooms: Int = 0,
    val sleeps: Int = 0,
    @SerialName("tenant_id")
    val tenantId: Int? = null,
    @SerialName("condition_id")
    val conditionId: Int? = null,
    val style: String = "",

    // Management

    val url: String? = null,
    @SerialName("availability_id")
    val availabilityId: Int? = null,
    @SerialName("available_at")
    val availableAt: String? = null,
    @SerialName("delivered_at")
    val deliveredAt: String? = null,
    @SerialName("filling_rate")
    val fillingRate: Int? = null,
    @SerialName("private_comment")
    val privateComment: String? = null,
    @SerialName("internal_comment")
    val internalComment: String? = null,
    @SerialName("status_comment")
    val statusComment: String? = null,

    // Rental

    @SerialName("adjacent_id")
    val adjacencyId: Int? = null,
    @SerialName("annuity_length")
    val annuityLength: Int? = null,

    // Log

    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,

    // Links

    val owner: Contact? = null,
    val visit: Visit? = null,
    val user: User? = null,
    val tenant: Contact? = null,
    val residence: ProductResidence? = null,
    val price: Price? = null,
    val area: Area? = null,
    val floor: Floor? = null,
    @SerialName("feature_view")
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
    @SerialName("agency_co")
    val agencyCo: Contact? = null,

    // Lists

    val comments: List<Comment> = listOf(),
    val areas: List<Areas> = listOf(),
    val tags: List<Int> = listOf(),
    @SerialName("custom_tags")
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
    @SerialName("extranet_logs")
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
        // listOfNotNull drops the null parts first and the filter then drops empty strings, so
        // separators never double up. Example: address "12 High Street", postalcode "" and a city
        // named "Lyon" give "12 High Street, Lyon". With all three missing the result is an empty
        // string, not null. A part made only of spaces is not empty, so it stays and is joined in.
        return listOfNotNull(address, postalcode, city?.name)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    }

    // Exact coordinates first, then the public ones, else 0.0
    fun getLat():Double{
        // Example: latitude null and publicLatitude 45.2 give 45.2, and both null give 0.0. A
        // returned 0.0 looks the same whether it came from the data or from the last fallback.
        return latitude ?: publicLatitude ?: 0.0
    }
    fun getLng():Double{
        // Each coordinate falls back on its own. With latitude 45.2, longitude null and
        // publicLongitude 5.7, the pair is (45.2, 5.7), one exact and one public value.
        return longitude ?: publicLongitude ?: 0.0
    }

    // Only the public position is known when an exact coordinate is missing
    fun isPublic() = latitude==null || longitude==null

    // Builds {"exchange_ids":[...]} with the ids in the given order, duplicates kept. [3, 7] gives
    // {"exchange_ids":[3,7]}, and an empty list gives {"exchange_ids":[]}. No property of the
    // product is read.
    fun createJsonUpdateProperty(exchangeIds: List<Int>): String {
        val ids = exchangeIds.map { JsonPrimitive(it) }
        // JsonObject keeps the map it is given, and toString renders it as compact JSON with no
        // whitespace.
        return JsonObject(mapOf("exchange_ids" to JsonArray(ids))).toString()
    }

    // The builder keeps keys in the order of the put calls, and toString renders compact JSON.
    // Within one object, putting a key a second time replaces the earlier value. Most keys are
    // always present, with JSON null for null values, while owner, price, construction, auction
    // and visit appear only when there is data for them.
    fun createJsonUpdateProperty(): String = buildJsonObject {
        // All four lookups by id run before any key is written, synchronously on the calling
        // thread. Nothing here catches their exceptions, so a throwing lookup stops the whole body
        // from being built.
        val getTagsListByProductIdUseCase = GetTagsListByProductIdUseCase()
        // The tags array is filled from this lookup by id, not from the product's own tags list.
        val tagsByProductId = getTagsListByProductIdUseCase.invoke(id)
        // The agreement comes from the lookup, not from the agreement property. When the lookup
        // returns null, a default Agreement() is used, so the agreement object is always written,
        // holding that constructor's defaults.
        val dbAgreement = GetAgreementByProductIdUseCase().invoke(id) ?: Agreement()
        // Residence, floor, view, water, heating, area and land fall back to default-constructed
        // instances the same way. Their nested objects are therefore always present in the output,
        // even when the product has none.
        val dbResidence = residence ?: ProductResidence()
        val getPriceNullableByProductIdUseCase = GetPriceNullableByProductIdUseCase()
        // The price stays nullable. Unlike the fallbacks around it, a null price means no price
        // key at all, and the product's own price property is not read.
        val dbPrice = getPriceNullableByProductIdUseCase.invoke(id)
        // The estimation is taken from the looked-up price, falling back to Estimation(). It is
        // only written inside the price object, so a price whose estimation is null still yields
        // an estimation object with default min and max.
        val dbEstimation = dbPrice?.estimation ?: Estimation()
        val dbFloor = floor ?: Floor()
        val dbView = featureView ?: FeatureView()
        val dbWater = water ?: Water()
        val dbHeating = heating ?: Heating()
        val getVisitByProductIdUseCase = GetVisitNullableByProductIdUseCase()
        // The visit also comes from the lookup, not the visit property. When the lookup returns
        // null, the visit key is left out.
        val dbVisit = getVisitByProductIdUseCase.invoke(id)
        val dbArea = area ?: Area()
        val dbLand = land ?: Land()

        // category_id and subcategory_id are written as they are, without the -1 mapping that the
        // ids wrapped in getIdValue get. A -1 here reaches the output as -1.
        put("category_id", categoryId)
        put("subcategory_id", subcategoryId)
        // getIdValue turns -1 into JSON null and passes any other value through. typeId 5 gives
        // "type_id":5, while -1 and null both give "type_id":null. The key is written in every
        // case.
        put("annuity_length", getIdValue(annuityLength))
        put("availability_id", getIdValue(availabilityId))
        put("type_id", getIdValue(typeId))
        put("group_id", getIdValue(groupId))
        put("subtype_id", getIdValue(subtypeId))
        put("status_id", getIdValue(statusId))
        put("step_id", getIdValue(stepId))
        // The key is always written; a null reference goes out as JSON null.
        put("reference", reference)
        put("parent_id", getIdValue(parentId))
        put("user_id", getIdValue(userId))
        put("referral_id", getIdValue(referralId))
        // This is written under subreferral_id, while decoding reads the property from
        // sub_referral_id. Renaming one key does not change the other.
        put("subreferral_id", getIdValue(subReferralId))
        // agreement is a nested object of four keys. Only type_id takes the -1 mapping; reference,
        // start_at and end_at are copied in whatever form the Agreement holds them, null included.
        putJsonObject("agreement"){
            put("reference", dbAgreement.reference)
            put("type_id", getIdValue(dbAgreement.typeId))
            put("start_at", dbAgreement.startAt)
            put("end_at", dbAgreement.endAt)
        }

        // agency_co_id is taken from the plain id property; the agencyCo contact object is never
        // written in this body.
        put("agency_co_id", getIdValue(agencyCoId))
        put("country", country)
        // The residence id goes through the -1 mapping, while its other eight fields are copied
        // raw. With no residence on the product, every key holds the ProductResidence() defaults.
        putJsonObject("residence") {
            put("id", getIdValue(dbResidence.id))
            put("type", dbResidence.type)
            put("name", dbResidence.name)
            put("fees", dbResidence.fees)
            put("period", dbResidence.period)
            put("lots", dbResidence.lots)
            put("facades", dbResidence.facades)
            put("length", dbResidence.length)
            put("height", dbResidence.height)
        }
        // The address fields go out separately and raw, with nulls as JSON null. They are not
        // joined the way getFullAddress joins them.
        put("address", address)
        put("address_more", addressMore)
        put("postalcode", postalcode)
        // city_id, district_id and city_web_id take the -1 mapping. region_id and district_web_id
        // are not part of this body.
        put("city_id", getIdValue(cityId))
        put("district_id", getIdValue(districtId))
        put("city_web_id", getIdValue(cityWebId))
        // Only the exact coordinates are sent. A missing exact value goes out as null rather than
        // falling back to the public one as getLat does, and the public latitude, longitude and
        // radius never appear here.
        put("latitude", latitude)
        put("longitude", longitude)
        put("publish_address", publishAddress)
        // Tags become a flat array in the order the lookup returned them. An empty lookup result
        // gives "tags":[].
        put("tags", buildJsonArray {
            tagsByProductId.forEach {
                add(JsonPrimitive(it))
            }
        })
        // Each proximity becomes an object of type_id, length and length_type_id, in list order.
        // Both ids take the -1 mapping, and length is copied raw.
        put("proximities", buildJsonArray {
            proximities.forEach {
                add(buildJsonObject {
                    put("type_id", getIdValue(it.typeId))
                    put("length", it.length)
                    put("length_type_id", getIdValue(it.lengthTypeId))
                })
            }
        })
        // Each service always carries a comments array, which is [] when the service has none.
        // Areas differ: there the key is left out.
        put("services", buildJsonArray {
            services.forEach {
                add(buildJsonObject {
                    put("type_id", getIdValue(it.typeId))
                    put("number", it.number)
                    put("comments", getCommentJsonArray(comments = it.comments))
                })
                }
        })
        // rooms is a non-null Double, so it is always written, as 0.0 when unset.
        put("rooms", rooms)
        // The floor object always has all five keys, and only type_id takes the -1 mapping.
        put("floor", buildJsonObject {
            put("type", dbFloor.type)
            put("type_id", getIdValue(dbFloor.typeId))
            put("value", dbFloor.value)
            put("levels", dbFloor.levels)
            put("floors", dbFloor.floors)
        })
        // This object is written under view, while decoding reads featureView from feature_view.
        put("view", buildJsonObject {
            put("type_id", getIdValue(dbView.typeId))
            // Empty strings are dropped before the array is built, so ["2", "", "5"] goes out as
            // ["2","5"]. A list that is empty, or holds only empty strings, gives [].
            val landscapeIds = dbView.landscapeIds.filter { it.isNotEmpty() }
            put("landscape_ids", buildJsonArray {
                landscapeIds.forEach {
                    add(JsonPrimitive(it))
                }
            })

        })
        // Orientations are copied without filtering, unlike the landscape and heating ids, so
        // empty strings reach the output.
        put("orientations", buildJsonArray {
            orientations.forEach {
                add(JsonPrimitive(it))
            }
        })
        put("heating", buildJsonObject {
            // Heating device ids and type ids get the same empty-string filter as the landscape
            // ids, and each becomes an array even when it ends up empty.
            val deviceIds = dbHeating.deviceId.filter { it.isNotEmpty() }
            put("device_id", buildJsonArray {
                deviceIds.forEach {
                    add(JsonPrimitive(it))
                }
            })
            // access_id is a single id and takes the -1 mapping instead of the filter.
            put("access_id", getIdValue(dbHeating.accessId))
            val heatingTypeIds = dbHeating.typeId.filter { it.isNotEmpty() }
            put("type_id", buildJsonArray {
                heatingTypeIds.forEach {
                    add(JsonPrimitive(it))
                }
            })
        })
        // The water object always has its three ids, each with the -1 mapping. With no water on
        // the product, they hold the Water() defaults.
        put("water", buildJsonObject {
            put("device_id", getIdValue(dbWater.deviceId))
            put("access_id", getIdValue(dbWater.accessId))
            put("waste_id", getIdValue(dbWater.wasteId))
        })
        // condition_id and standing_id take the -1 mapping; style is a non-null String, so it is
        // written even when it is the empty default.
        put("condition_id", getIdValue(conditionId))
        put("standing_id", getIdValue(standingId))
        put("style", style)
        // unit_id takes the -1 mapping; value, total and weighted are copied raw from the
        // product's area, or from Area() when there is none.
        put("area", buildJsonObject {
            put("unit_id", getIdValue(dbArea.unitId))
            put("value", dbArea.value)
            put("total", dbArea.total)
            put("weighted", dbArea.weighted)
        })
        put("areas", buildJsonArray {
            // Each entry of areas becomes one object, in list order. id and flooring_id are copied
            // raw, while type_id, floor_id and lot_id take the -1 mapping.
            areas.forEach { areaX->
                add(buildJsonObject {
                        put("id", areaX.id)
                        put("number", areaX.number)
                        put("type_id", getIdValue(areaX.typeId))
                        put("area", areaX.area)
                        put("floor_id", getIdValue(areaX.floorId))
                        put("flooring_id", areaX.flooringId)
                        put("ceiling_height", areaX.ceilingHeight)
                            // The area's own orientations are copied unfiltered into an array,
                            // which is [] when the area has none.
                            put("orientations", buildJsonArray {
                                areaX.orientations.forEach {
                                    add(JsonPrimitive(it))
                                }
                            })
                        put("lot_id", getIdValue(areaX.lotId))
                        put("gross_revenue", areaX.grossRevenue)

                        // comments is only added for an area that has some, so an area without
                        // comments has no comments key rather than an empty array.
                        if (areaX.comments.isNotEmpty())
                            put("comments", getCommentJsonArray(comments = areaX.comments))
                    })
            }
        })
        // The land object is always present, filled from Land() when the product has none; only
        // type_id takes the -1 mapping.
        put("land", buildJsonObject {
            put("type_id", getIdValue(dbLand.typeId))
            put("net_area", dbLand.netArea)
            put("lots", dbLand.lots)
            put("width", dbLand.width)
            put("lenght", dbLand.lenght)
            put("serviced", dbLand.serviced)
        })
        // custom_tags is an object, not an array. Each tag's id, turned into a string, is the key
        // and its value is the value, so id 4 with value "x" gives {"4":"x"}. Two tags with the
        // same id leave only the later value.
        put("custom_tags", buildJsonObject {
            customTags.forEach {
            put(it.id.toString(), it.value)
            }
        })
        // url and the private and internal comments are written raw. statusComment is not part of
        // this body.
        put("url", url)
        put("private_comment", privateComment)
        put("internal_comment", internalComment)
        // Product-level comments always appear, as [] when there are none.
        put("comments", getCommentJsonArray(comments = comments))
        put("block_name", blockName)
        put("lot_reference", lotReference)
        put("cadastre_reference", cadastreReference)
        // stairsReference defaults to "" rather than null, so an unset product writes an empty
        // string here, while the other references write null.
        put("stairs_reference", stairsReference)

        // The owner object only appears when the product has an owner, and then it carries only
        // the owner's id, with the -1 mapping.
        owner?.let {
            putJsonObject("owner") {
                put("id", getIdValue(it.id))
            }
        }
        // The price object holds the looked-up price's fields copied raw, plus a nested
        // estimation. The outer max and the estimation's max are separate keys in separate
        // objects.
        dbPrice?.let {
            putJsonObject("price") {
                put("value", it.value)
                put("unit", it.unit)
                put("period", it.period)
                put("contribution", it.contribution)
                put("tenant_amount", it.tenantAmount)
                put("hide", it.hide)
                put("commission_owner", it.commissionOwner)
                put("commission_owner_rate", it.commissionOwnerRate)
                put("currency", it.currency)
                put("commission_buyer", it.commissionBuyer)
                put("commission_buyer_rate", it.commissionBuyerRate)
                put("transfer_tax", it.transferTax)
                put("seller", it.seller)
                put("negotiable", it.negotiable)
                // dbEstimation was resolved before the builder started, so this reads the
                // looked-up price's estimation or the Estimation() defaults, never the product's
                // own price.
                putJsonObject("estimation") {
                    put("min", dbEstimation.min)
                    put("max", dbEstimation.max)
                }
                put("max", it.max)
                put("fees", it.fees)
                put("deposit", it.deposit)
                put("inventory", it.inventory)
            }
        }

        // The construction object only appears when the product has one. Its step_id takes the -1
        // mapping, and the dates, years and cost are copied raw.
        construction?.let {
            putJsonObject("construction") {
                put("step_id", getIdValue(it.stepId))
                put("delivered_at", it.deliveredAt)
                put("construction_year", it.constructionYear)
                put("renovation_year", it.renovationYear)
                put("renovation_cost", it.renovationCost)
                // methods is only added when there are some, so an empty list leaves the key out
                // rather than writing [].
                if (it.methods.isNotEmpty()) {
                    put("methods", buildJsonArray {
                        // Inside forEach, it is each method, shadowing the construction of the
                        // enclosing let.
                        it.methods.forEach { add(JsonPrimitive(it)) }
                    })
                }
            }
        }

        // The auction object only appears when the product has one, with its five fields copied
        // raw.
        auction?.let {
            putJsonObject("auction") {
                put("start_at", it.startAt)
                put("start_time", it.startTime)
                put("end_at", it.endAt)
                put("end_time", it.endTime)
                put("bid_min", it.bidMin)
            }
        }

        // contact_id and key_place_id are copied raw, without the -1 mapping, so a -1 in either
        // reaches the output as -1.
        dbVisit?.let {
            putJsonObject("visit") {
                put("contact_id", it.contactId)
                put("comment", it.comment)
                put("key_reference", it.keyReference)
                put("key_place_id", it.keyPlaceId)
            }
        }
    }.toString()

    // An id of -1 stands for "no id"
    private fun getIdValue(value: Int?): Int? {
        // Null fails the first test and is returned as it is. The result is null for null and for
        // -1, and the value itself otherwise, so 0 stays 0 and -2 stays -2.
        return if (value != null && value == -1) null else value
    }

    // Used for service, area and product comments alike, so all three places share the same
    // comment shape.
    private fun getCommentJsonArray(
        comments: List<Comment>,
    ): JsonArray {
        // An empty list gives []. The output keeps the comments in list order, one object each.
        return JsonArray(
            comments.map {
                // Each object has six keys in the order culture, title, subtitle, hook, comment
                // and comment_full. A null field becomes JSON null rather than being left out.
                JsonObject(
                    mapOf(
                        "culture" to JsonPrimitive(it.culture),
                        "title" to JsonPrimitive(it.title),
                        "subtitle" to JsonPrimitive(it.subtitle),
                        "hook" to JsonPrimitive(it.hook),
                        "comment" to JsonPrimitive(it.comment),
                        "comment_full" to JsonPrimitive(it.commentFull),
                    )
                )
            }
        )
    }


    // isAdd only decides the id. True sends "id":null and false sends media.id; type_id, value,
    // internet and extranet are the same either way.
    fun createJsonAddOrUpdateMedia(
        isAdd: Boolean,
        media: Media,
    ): String {
        val jsonObject =
            JsonObject(
                mapOf(
                    "id" to if (isAdd) JsonPrimitive(null as String?) else JsonPrimitive(media.id),
                    "type_id" to JsonPrimitive(media.typeId),
                    "value" to JsonPrimitive(media.value),
                    "internet" to JsonPrimitive(media.internet),
                    "extranet" to JsonPrimitive(media.extranet)
                )
            )
        // The built body is printed to standard output on every call, before it is returned.
        println("createJsonAddMedia $jsonObject")
        return jsonObject.toString()
    }

    // Reads only the list passed in, not this product's pictures property.
    fun createJsonUpdateListPictures(
        pictures: List<Picture>,
    ): String {
        // Builds one object per picture, in list order, with nine keys each. Every picture passed
        // in is sent, and an empty list gives "[]".
        val jsonArray = JsonArray(pictures.map {
            JsonObject(
                mapOf(
                    "id" to JsonPrimitive(it.id),
                    "rank" to JsonPrimitive(it.rank),
                    "name" to JsonPrimitive(it.name),
                    "watermarked_is" to JsonPrimitive(it.watermarkedIs),
                    "max_width" to JsonPrimitive(it.maxWidth),
                    "max_height" to JsonPrimitive(it.maxHeight),
                    "transfer_is" to JsonPrimitive(it.transferIs),
                    "print_is" to JsonPrimitive(it.printIs),
                    "panorama_is" to JsonPrimitive(it.panoramaIs)
                )
            )
        })
        // As with media, the array is printed to standard output before it is returned.
        println("createJsonUpdateListPictures $jsonArray")
        return jsonArray.toString()
    }

    // Combines every constructor property in declaration order with the usual multiply-by-31 step.
    // A null property adds 0, and Int overflow wraps around. A property added to the class must be
    // added here too, or equal products could still differ in which properties feed the hash.
    override fun hashCode(): Int {
        // Example: id 7 gives 7, and with a null publicId the next step gives 31 * 7 + 0 = 217.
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
        // categoryId, rooms, bedrooms, sleeps, style and the lists are non-null, so they are
        // hashed without a null check.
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
        // A list's hash comes from its elements in order, so the same items in another order give
        // a different result.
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
    
    // Lists every property in declaration order. Nested objects and lists use their own toString,
    // and nulls print as null, so the result can be long.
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

    // Everything here is reached statically. The writer is exposed on the JVM as writeSelf, and
    // the table it reads is private to the companion.
    companion object {
        // The element indices in the writer below follow the order in which the properties are
        // declared, with the id at index 0. Moving, inserting or removing a property shifts every
        // later index, so the writer has to change with it.
        // Writes the id, then every field that differs from its default (or all of them
        // when the format asks for defaults to be encoded).
        @JvmStatic @JvmName("writeSelf")
        internal fun `write$Self`(self: Product, output: CompositeEncoder, serialDesc: SerialDescriptor)  {
            // One String serializer is shared by every nullable string element below rather than
            // fetched per call.
            val whatSerializer = String.serializer()

            // The id has no default, so it is always encoded, with no default check.
            output.encodeIntElement(serialDesc, 0, self.id)

            // shouldEncodeElementDefault is true when the format is set to encode defaults.
            // Otherwise the field is written only when it differs from its default. Example:
            // publicId null is skipped and "abc" is written.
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
            // The test here is against categoryId's default of 1, not null: 1 is skipped and 2 is
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.categoryId != 1)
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
            // The default here is "", so "" is skipped, while a null stairsReference differs from
            // it and is written as null.
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.stairsReference != "")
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
            // rooms is compared against its default of 0.0, so 0.0 is skipped and 2.5 is written.
            if (output.shouldEncodeElementDefault(serialDesc, 41) || self.rooms.compareTo(0.0) != 0)
                output.encodeDoubleElement(serialDesc, 41, self.rooms)
            if (output.shouldEncodeElementDefault(serialDesc, 42) || self.bedrooms != 0)
                output.encodeIntElement(serialDesc, 42, self.bedrooms)

            if (output.shouldEncodeElementDefault(serialDesc, 43) || self.sleeps != 0)
                output.encodeIntElement(serialDesc, 43, self.sleeps)

            if (output.shouldEncodeElementDefault(serialDesc, 44) || self.tenantId != null)
                output.encodeNullableSerializableElement(serialDesc, 44, Int.serializer(), self.tenantId)
            if (output.shouldEncodeElementDefault(serialDesc, 45) || self.conditionId != null)
                output.encodeNullableSerializableElement(serialDesc, 45, Int.serializer(), self.conditionId)
            // style is skipped only when it is exactly the empty string; a single space is
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 46) || self.style != "")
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
                // Linked objects are written through their own serializers, and a null one is
                // skipped unless defaults are encoded.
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
            // Any empty list equals listOf(), so an empty list is skipped and a list with at least
            // one item is written.
            if (output.shouldEncodeElementDefault(serialDesc, 80) || self.comments != listOf<Comment>())
                // The first list written triggers the lazy table, which is built from the class's
                // generated serializer. Later calls reuse it, and index 80 here must match the
                // entry for comments.
                output.encodeSerializableElement(serialDesc, 80, childSerializers[80], self.comments)
            if (output.shouldEncodeElementDefault(serialDesc, 81) || self.areas != listOf<Areas>())
                output.encodeSerializableElement(serialDesc, 81, childSerializers[81], self.areas)
            if (output.shouldEncodeElementDefault(serialDesc, 82) || self.tags != listOf<Int>())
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
                output.encodeSerializableElement(serialDesc, 91, childSerializers[91], self.orientations)
            if (output.shouldEncodeElementDefault(serialDesc, 92) || self.proximities != listOf<Proximity>())
                output.encodeSerializableElement(serialDesc, 92, childSerializers[92], self.proximities)
            if (output.shouldEncodeElementDefault(serialDesc, 93) || self.regulations != listOf<Regulation>())
                output.encodeSerializableElement(serialDesc, 93, childSerializers[93], self.regulations)
            if (output.shouldEncodeElementDefault(serialDesc, 94) || self.networks != listOf<String>())
                output.encodeSerializableElement(serialDesc, 94, childSerializers[94], self.networks)
            if (output.shouldEncodeElementDefault(serialDesc, 95) || self.extranetLogs != listOf<ExtranetLog>())
                output.encodeSerializableElement(serialDesc, 95, childSerializers[95], self.extranetLogs)
        }

        // The writer above takes each list's serializer from this table, by element index.
        @OptIn(InternalSerializationApi::class)
        @Suppress("UNCHECKED_CAST")
        private val childSerializers: Array<KSerializer<Any?>> by lazy {
            (serializer() as GeneratedSerializer<*>).childSerializers() as Array<KSerializer<Any?>>
        }
    }
}
