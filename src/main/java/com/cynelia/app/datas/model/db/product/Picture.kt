/*
 * Models a serializable picture record whose snake_case JSON keys map to camelCase fields, with
 * defaults for absent values. The extension below returns one URL from such a URL map.
 */
package com.cynelia.app.datas.model.db.product

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Picture(
    override val id: Int,
    @SerialName("property_id") val propertyId: Int? = null,
    val rank: Int = -1,
    val name: String = "",
    @SerialName("max_width") val maxWidth: Int? = null,
    @SerialName("max_height") val maxHeight: Int? = null,
    @SerialName("watermarked_is") val watermarkedIs: Boolean = false,
    @SerialName("transfer_is") val transferIs: Boolean = false,
    @SerialName("print_is") val printIs: Boolean = false,
    @SerialName("panorama_is") val panoramaIs: Boolean = false,
    val urls: Map<String, String> = emptyMap(),
    @SerialName("urls_not_watermarked") val urlsNotWatermarked: Map<String, String> = emptyMap()
) : ApiEntity

/**
 * Returns an empty string for an empty map.
 */
fun Map<String, String>.getPictureUrl(): String {
    if (isEmpty()) return ""
    // Takes the value under the alphabetically first key, so keys "thumb" and "large" select
    // "large".
    var picture = get(keys.toList().sorted()[0]).toString()
    if (picture.contains("estate/")) {
        // The offset 7 is the length of "estate/", so "…/estate/a/b.jpg" yields "a/b.jpg".
        val pictureName = picture.substring(picture.indexOf("estate/")+7)
        // "a/b.jpg" becomes "…/picture/a/b.webp-big.jpg".
        picture="https://media.photos.example/picture/${pictureName.replace(".jpg",".webp-big.jpg")}"
    }
    return picture
}
