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
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class Product constructor(
    val id: Int,
    @SerialName("public_id")
    val publicId: String,
    @SerialName("agency_id")
    val agencyId: Int?,
    @SerialName("agency_co_id")
    val agencyCoId: Int?,
    @SerialName("company_id")
    val companyId: Int?,
    @SerialName("user_id")
    val userId: Int?,
    @SerialName("brand_id")
    val brandId: Int?,
    @SerialName("step_id")
    val stepId: Int?,
    @SerialName("status_id")
    val statusId: Int?,
    @SerialName("group_id")
    val groupId: Int?,
    @SerialName("parent_id")
    val parentId: Int?,
    val ranking: Int?,
    @SerialName("category_id")
    val categoryId: Int,
    @SerialName("subcategory_id")
    val subcategoryId: Int?,
    val name: String,
    @SerialName("type_id")
    val typeId: Int?,
    @SerialName("subtype_id")
    val subtypeId: Int?,
    @SerialName("block_name")
    val blockName: String?,
    @SerialName("lot_reference")
    val lotReference: String?,
    @SerialName("cadastre_reference")
    val cadastreReference: String?,
    @SerialName("stairs_reference")
    val stairsReference: String?,
    val reference: String?,
    val postalcode: String?,
    @SerialName("standing_id")
    val standingId: Int?,
    val address: String?,
    @SerialName("address_more")
    val addressMore: String?,
    @SerialName("publish_address")
    val publishAddress: String?,
    val country: String?,
    @SerialName("region_id")
    val regionId: Int?,
    @SerialName("city_id")
    val cityId: Int?,
    @SerialName("city_web_id")
    val cityWebId: Int?,
    @SerialName("district_id")
    val districtId: Int?,
    @SerialName("district_web_id")
    val districtWebId: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val altitude: Int?,
    @SerialName("public_latitude")
    val publicLatitude: Double?,
    @SerialName("public_longitude")
    val publicLongitude: Double?,
    @SerialName("public_radius")
    val publicRadius: Int?,
    @SerialName("referral_id")
    val referralId: Int?,
    @SerialName("sub_referral_id")
    val subReferralId: Int?,
    val rooms: Double,
    val bedrooms: Int,
    val sleeps: Int,
    @SerialName("tenant_id")
    val tenantId: Int?,
    @SerialName("condition_id")
    val conditionId: Int?,
    val style: String?,
    val url: String?,
    @SerialName("availability_id")
    val availabilityId: Int?,
    @SerialName("available_at")
    val availableAt: String?,
    @SerialName("delivered_at")
    val deliveredAt: String?,
    @SerialName("filling_rate")
    val fillingRate: Int?,
    @SerialName("private_comment")
    val privateComment: String?,
    @SerialName("internal_comment")
    val internalComment: String?,
    @SerialName("status_comment")
    val statusComment: String?,
    @SerialName("adjacent_id")
    val adjacencyId: Int?,
    @SerialName("annuity_length")
    val annuityLength: Int?,
    @SerialName("created_at")
    val createdAt: String?,
    @SerialName("created_by")
    val createdBy: String?,
    @SerialName("updated_at")
    val updatedAt: String?,
    @SerialName("updated_by")
    val updatedBy: String?,
    val owner: Contact?,
    val visit: Visit?,
    val user: User?,
    val tenant: Contact?,
    val residence: ProductResidence?,
    val price: Price?,
    val area: Area?,
    val floor: Floor?,
    @SerialName("feature_view")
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
    @SerialName("agency_co")
    val agencyCo: Contact?,
    val comments: List<Comment>,
    val areas: List<Areas>,
    val tags: List<Int>,
    @SerialName("custom_tags")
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
    @SerialName("extranet_logs")
    val extranetLogs: List<ExtranetLog>,
) : ApiEntity {

    // An id of -1 stands for "no id"
    private fun getIdValue(value: Int?): Int? {
        // Only -1 is mapped to null; any other value, including null and 0, passes through
        // unchanged. For example 5 stays 5 and -1 becomes null.
        return if (value != null && value == -1) null else value
    }

    // Builds one JSON object per comment in the input order; an empty list yields an empty array
    // "[]".
    private fun getCommentJsonArray(
        comments: List<Comment>,
    ): JsonArray {
        return JsonArray(
            comments.map {
                // Keys use the snake_case wire names, so "comment_full" must stay in step with the
                // serial name expected for the full comment text.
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


    // Returns the body for adding or updating a single media item. The same five keys are always
    // written, whichever mode is used.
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
        // The serialized payload is written to standard output on every call, so media values
        // appear in logs.
        println("createJsonAddMedia $jsonObject")
        return jsonObject.toString()
    }

    // Returns a JSON array with one object per picture, keeping the list order; an empty list
    // yields "[]".
    fun createJsonUpdateListPictures(
        pictures: List<Picture>,
    ): String {
        val jsonArray = JsonArray(pictures.map {
            // Every picture carries its own id and rank, so each array entry identifies the
            // picture it updates. Fields not listed here are not sent.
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
        // The whole array is printed to standard output before it is returned, so its size grows
        // with the number of pictures.
        println("createJsonUpdateListPictures $jsonArray")
        return jsonArray.toString()
    }

}
