/*
 * Holds one search request as a serializable set of optional filter criteria: classification ids,
 * location, sizes, price, floors, dates, features, tags and regulations. Kotlinx serialization
 * turns it into a JSON object and back, and each property is tied to its snake_case key through
 * @SerialName. Every scalar defaults to null and every list to empty, so calling Search() with no
 * arguments sets no criterion. The nested Sector, CustomTags, Areas and RequestRegulation types
 * must have serializers of their own, or the plugin rejects this class at compile time.
 */
package com.cynelia.app.datas.model.db.request

import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.location.Sector
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Search (
    @SerialName("category_id")     val categoryId: Int? = null,
    @SerialName("subcategory_id")  val subcategoryId: Int? = null,
    @SerialName("type_ids")        val typeIds: List<Int> = emptyList(),
    @SerialName("subtype_id")      val subtypeId: Int? = null,
    @SerialName("origin_id")       val originId: Int? = null,
    @SerialName("suborigin_id")    val suboriginId: Int? = null,
    @SerialName("country")         val country: String? = null,
    @SerialName("coordonates")     val coordonates: String? = null,
    @SerialName("rooms_min")       val roomMin: Float? = null,
    @SerialName("rooms_max")       val roomMax: Float? = null,
    @SerialName("bedrooms_min")    val bedroomMin:Float? = null,
    @SerialName("bedrooms_max")    val bedroomMax:Float? = null,
    @SerialName("margin")          val margin:Int? = null,
    @SerialName("area_min")        val areaMin:Float? = null,
    @SerialName("area_max")        val areaMax:Float? = null,
    @SerialName("area_unit_id")    val areaUnitId: Int? = null,
    @SerialName("area_floor_min")  val areaFloorMin: Int? = null,
    @SerialName("lot")             val lot:Int? = null,
    @SerialName("start_at")        val startAt:String? = null,
    @SerialName("end_at")          val endAt:String? = null,
    @SerialName("price_min")       val priceMin: Long? = null,
    @SerialName("price_max")       val priceMax: Long? = null,
    @SerialName("price_currency")  val priceCurrency: String? = null,
    @SerialName("floor_id")        val floorId: Int? = null,
    @SerialName("floor_equal")     val floorEqual:Int? = null,
    @SerialName("floor")           val floor:String? = null,
    @SerialName("floor_value")     val floorValue: Float? = null,
    @SerialName("delivery_at_min") val deliveryAtMin:String? = null,
    @SerialName("delivery_at_max") val deliveryAtMax:String? = null,
    @SerialName("view_id")         val viewId: Int? = null,
    @SerialName("view_type_id")    val viewTypeId: Int? = null,
    @SerialName("standing_id")     val standingId: Int? = null,
    @SerialName("availability_id") val availabilityId: Int? = null,
    @SerialName("condition_id")    val conditionId: Int? = null,
    @SerialName("proximity_ids")   val proximityIds: List<Int> = emptyList(),
    @SerialName("services_ids")    val servicesIds: List<Int> = emptyList(),
    @SerialName("activity_ids")    val activityIds: List<Int> = emptyList(),
    @SerialName("tag_ids")         val tagIds: List<Int> = emptyList(),
    @SerialName("region_ids")      val regionIds: List<Int> = emptyList(),
    @SerialName("city_ids")        val cityIds: List<Int> = emptyList(),
    @SerialName("district_ids")    val districtIds: List<Int> = emptyList(),
    @SerialName("sectors")         val sectors: Sector? = null,
    @SerialName("custom_tags")     val customTags: List<CustomTags> = emptyList(),
    @SerialName("areas")           val areas: List<Areas> = emptyList(),
    @SerialName("reglementations") val regulations: List<RequestRegulation> = emptyList()
)
