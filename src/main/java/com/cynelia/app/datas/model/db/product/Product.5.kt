package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.common.Water
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.useCases.agreement.GetAgreementByProductIdUseCase
import com.cynelia.app.useCases.product.price.GetPriceNullableByProductIdUseCase
import com.cynelia.app.useCases.product.tags.GetTagsListByProductIdUseCase
import com.cynelia.app.useCases.product.visit.GetVisitNullableByProductIdUseCase
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Serializable model of one product record; createJsonUpdateProperty turns it, plus agreement,
 * price, tags and visit data loaded by product id, into one JSON object string.
 */
@Serializable
class Product(
    private val agencyCoId: Int?,
    private val userId: Int?,
    private val stepId: Int?,
    private val statusId: Int?,
    private val groupId: Int?,
    private val parentId: Int?,
    private val categoryId: Int,
    private val subcategoryId: Int?,
    private val typeId: Int?,
    private val subtypeId: Int?,
    private val blockName: String?,
    private val lotReference: String?,
    private val cadastreReference: String?,
    private val stairsReference: String?,
    private val reference: String,
    private val postalcode: String?,
    private val standingId: Int?,
    private val address: String?,
    private val addressMore: String?,
    private val publishAddress: String?,
    private val country: String?,
    private val cityId: Int?,
    private val cityWebId: Int?,
    private val districtId: Int?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val referralId: Int?,
    private val subReferralId: Int?,
    private val rooms: Double = 0.0,
    private val conditionId: Int?,
    private val style: String?,
    private val url: String?,
    private val availabilityId: Int?,
    private val privateComment: String?,
    private val internalComment: String?,
    private val annuityLength: Int?,
    private val owner: Contact?,
    private val residence: ProductResidence?,
    private val area: Area?,
    private val floor: Floor?,
    private val featureView: FeatureView?,
    private val water: Water?,
    private val heating: Heating?,
    private val construction: Construction?,
    private val auction: Auction?,
    private val land: Land?,
    private val comments: List<Comment>,
    private val areas: List<Areas>,
    private val tags: List<Int> = emptyList(),
    private val customTags: List<CustomTags> = emptyList(),
    private val services: List<Service>,
    private val orientations: List<String> = emptyList(),
    private val proximities: List<Proximity>)
:ApiEntity {


    // Nested blocks are always emitted, filled from empty defaults when absent, so "floor", "view"
    // or "land" appear even with no stored data; "owner", "price", "construction", "auction" and
    // "visit" are left out entirely when null.
    fun createJsonUpdateProperty(): String = buildJsonObject {
        val getTagsListByProductIdUseCase = GetTagsListByProductIdUseCase()
        // Tags are reloaded by product id rather than taken from the tags property, so the list
        // held on this object is not what gets sent.
        val tagsByProductId = getTagsListByProductIdUseCase.invoke(id)
        // A missing agreement falls back to a default-constructed Agreement, so the "agreement"
        // object is still written.
        val dbAgreement = GetAgreementByProductIdUseCase().invoke(id) ?: Agreement()
        val dbResidence = residence ?: ProductResidence()
        val getPriceNullableByProductIdUseCase = GetPriceNullableByProductIdUseCase()
        val dbPrice = getPriceNullableByProductIdUseCase.invoke(id)
        // The estimation is only written inside the "price" block, which is skipped when dbPrice
        // is null, so this fallback matters only when a price exists without an estimation.
        val dbEstimation = dbPrice?.estimation ?: Estimation()
        val dbFloor = floor ?: Floor()
        val dbView = featureView ?: FeatureView()
        val dbWater = water ?: Water()
        val dbHeating = heating ?: Heating()
        val getVisitByProductIdUseCase = GetVisitNullableByProductIdUseCase()
        val dbVisit = getVisitByProductIdUseCase.invoke(id)
        val dbArea = area ?: Area()
        val dbLand = land ?: Land()

        // categoryId and subcategoryId are written raw, unlike the other id fields, which all go
        // through getIdValue.
        put("category_id", categoryId)
        put("subcategory_id", subcategoryId)
        put("annuity_length", getIdValue(annuityLength))
        put("availability_id", getIdValue(availabilityId))
        put("type_id", getIdValue(typeId))
        put("group_id", getIdValue(groupId))
        put("subtype_id", getIdValue(subtypeId))
        put("status_id", getIdValue(statusId))
        put("step_id", getIdValue(stepId))
        // reference is non-null, so this key always carries a string value.
        put("reference", reference)
        put("parent_id", getIdValue(parentId))
        put("user_id", getIdValue(userId))
        put("referral_id", getIdValue(referralId))
        put("subreferral_id", getIdValue(subReferralId))
        putJsonObject("agreement"){
            put("reference", dbAgreement.reference)
            put("type_id", getIdValue(dbAgreement.typeId))
            put("start_at", dbAgreement.startAt)
            put("end_at", dbAgreement.endAt)
        }

        put("agency_co_id", getIdValue(agencyCoId))
        put("country", country)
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
        put("address", address)
        put("address_more", addressMore)
        put("postalcode", postalcode)
        put("city_id", getIdValue(cityId))
        put("district_id", getIdValue(districtId))
        put("city_web_id", getIdValue(cityWebId))
        put("latitude", latitude)
        put("longitude", longitude)
        put("publish_address", publishAddress)
        // Built from tagsByProductId, not from the tags constructor property.
        put("tags", buildJsonArray {
            tagsByProductId.forEach {
                add(JsonPrimitive(it))
            }
        })
        put("proximities", buildJsonArray {
            proximities.forEach {
                add(buildJsonObject {
                    put("type_id", getIdValue(it.typeId))
                    put("length", it.length)
                    put("length_type_id", getIdValue(it.lengthTypeId))
                })
            }
        })
        put("services", buildJsonArray {
            services.forEach {
                add(buildJsonObject {
                    put("type_id", getIdValue(it.typeId))
                    put("number", it.number)
                    // Each service carries its own comment array, built by the same helper as the
                    // product-level comments.
                    put("comments", getCommentJsonArray(comments = it.comments))
                })
                }
        })
        put("rooms", rooms)
        put("floor", buildJsonObject {
            put("type", dbFloor.type)
            put("type_id", getIdValue(dbFloor.typeId))
            put("value", dbFloor.value)
            put("levels", dbFloor.levels)
            put("floors", dbFloor.floors)
        })
        put("view", buildJsonObject {
            put("type_id", getIdValue(dbView.typeId))
            // Blank landscape ids are dropped so the array holds only non-empty entries; an
            // all-blank list yields [].
            val landscapeIds = dbView.landscapeIds.filter { it.isNotEmpty() }
            put("landscape_ids", buildJsonArray {
                landscapeIds.forEach {
                    add(JsonPrimitive(it))
                }
            })

        })
        put("orientations", buildJsonArray {
            orientations.forEach {
                add(JsonPrimitive(it))
            }
        })
        put("heating", buildJsonObject {
            // Blank device ids are filtered out the same way as landscape ids; heating type ids
            // below follow the same rule.
            val deviceIds = dbHeating.deviceId.filter { it.isNotEmpty() }
            put("device_id", buildJsonArray {
                deviceIds.forEach {
                    add(JsonPrimitive(it))
                }
            })
            put("access_id", getIdValue(dbHeating.accessId))
            val heatingTypeIds = dbHeating.typeId.filter { it.isNotEmpty() }
            put("type_id", buildJsonArray {
                heatingTypeIds.forEach {
                    add(JsonPrimitive(it))
                }
            })
        })
        put("water", buildJsonObject {
            put("device_id", getIdValue(dbWater.deviceId))
            put("access_id", getIdValue(dbWater.accessId))
            put("waste_id", getIdValue(dbWater.wasteId))
        })
        put("condition_id", getIdValue(conditionId))
        put("standing_id", getIdValue(standingId))
        put("style", style)
        put("area", buildJsonObject {
            put("unit_id", getIdValue(dbArea.unitId))
            put("value", dbArea.value)
            put("total", dbArea.total)
            put("weighted", dbArea.weighted)
        })
        // Unlike services, an area's "comments" key is added only when it has comments, so an
        // empty list leaves the key out instead of sending [].
        put("areas", buildJsonArray {
            areas.forEach { areaX->
                add(buildJsonObject {
                        put("id", areaX.id)
                        put("number", areaX.number)
                        put("type_id", getIdValue(areaX.typeId))
                        put("area", areaX.area)
                        put("floor_id", getIdValue(areaX.floorId))
                        put("flooring_id", areaX.flooringId)
                        put("ceiling_height", areaX.ceilingHeight)
                            put("orientations", buildJsonArray {
                                areaX.orientations.forEach {
                                    add(JsonPrimitive(it))
                                }
                            })
                        put("lot_id", getIdValue(areaX.lotId))
                        put("gross_revenue", areaX.grossRevenue)

                        if (areaX.comments.isNotEmpty())
                            put("comments", getCommentJsonArray(comments = areaX.comments))
                    })
            }
        })
        put("land", buildJsonObject {
            put("type_id", getIdValue(dbLand.typeId))
            put("net_area", dbLand.netArea)
            put("lots", dbLand.lots)
            put("width", dbLand.width)
            // The "lenght" key spelling matches the Land property name; the key text must stay as
            // is for whatever reads this JSON.
            put("lenght", dbLand.lenght)
            put("serviced", dbLand.serviced)
        })
        // Custom tags become one object keyed by the tag id as a string; two tags with the same id
        // collapse into one key, with the later value kept.
        put("custom_tags", buildJsonObject {
            customTags.forEach {
            // For example, tags with ids 3 and 7 give {"3": value3, "7": value7}.
            put(it.id.toString(), it.value)
            }
        })
        put("url", url)
        put("private_comment", privateComment)
        put("internal_comment", internalComment)
        put("comments", getCommentJsonArray(comments = comments))
        put("block_name", blockName)
        put("lot_reference", lotReference)
        put("cadastre_reference", cadastreReference)
        put("stairs_reference", stairsReference)

        // Only the owner's id is sent, not the rest of the contact.
        owner?.let {
            putJsonObject("owner") {
                put("id", getIdValue(it.id))
            }
        }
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
                // Nested inside "price", so an estimation is sent only alongside a price.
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

        construction?.let {
            putJsonObject("construction") {
                put("step_id", getIdValue(it.stepId))
                put("delivered_at", it.deliveredAt)
                put("construction_year", it.constructionYear)
                put("renovation_year", it.renovationYear)
                put("renovation_cost", it.renovationCost)
                // methods is left out entirely when empty rather than sent as an empty array.
                if (it.methods.isNotEmpty()) {
                    put("methods", buildJsonArray {
                        it.methods.forEach { add(JsonPrimitive(it)) }
                    })
                }
            }
        }

        auction?.let {
            putJsonObject("auction") {
                put("start_at", it.startAt)
                put("start_time", it.startTime)
                put("end_at", it.endAt)
                put("end_time", it.endTime)
                put("bid_min", it.bidMin)
            }
        }

        dbVisit?.let {
            putJsonObject("visit") {
                // These visit fields are written raw, without getIdValue, unlike the other id
                // fields.
                put("contact_id", it.contactId)
                put("comment", it.comment)
                put("key_reference", it.keyReference)
                put("key_place_id", it.keyPlaceId)
            }
        }
    }.toString()

}
