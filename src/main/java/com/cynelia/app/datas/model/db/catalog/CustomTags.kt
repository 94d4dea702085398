package com.cynelia.app.datas.model.db.catalog

import com.cynelia.app.datas.model.entity.ApiEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomTags(
    override val id: Int,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("type_id") val typeId: Int? = null,
    @SerialName("field_id") val fieldId: Int? = null,
    @SerialName("brand_id") val brandId: Int? = null,
    val group: String = "",
    val name: String? = null,
    val value: String? = null,
    val unit: String? = null,
) : ApiEntity {

    /**
     * Value followed by its unit. Empty when the value equals the tag id,
     * null when there is no value or it is not a number.
     */
    fun getValueLabel(): String? {
        val value = value ?: return null
        try {
            // A numeric value equal to the tag's own id yields an empty label rather than a number
            // with its unit.
            if (value.toInt() == id) return ""
        } catch (ex: NumberFormatException) {
            // Non-integer text, including decimals such as "1.5", yields null and never reaches
            // the join below.
            return null
        }
        // A null unit is dropped, so value "12" with unit "m" gives "12 m" and without a unit
        // gives "12".
        return listOfNotNull(value, unit).joinToString(" ")
    }
}
