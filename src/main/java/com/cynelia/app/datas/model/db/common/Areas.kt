/*
 * Holds one area record for kotlinx.serialization, mapping snake_case keys such as type_id and
 * area_min onto Kotlin properties. Keys absent from the input take the declared defaults: -1 for
 * id, null for other scalars, empty lists for orientations and comments.
 */
package com.cynelia.app.datas.model.db.common

import com.cynelia.app.datas.model.db.product.Comment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, Areas() with no arguments is valid and gives id -1.
 */
@Serializable
data class Areas(
    val id: Int = -1,
    @SerialName("type_id")
    val typeId: Int? = null,
    val number: Int? = null,
    val area: Double? = null,
    @SerialName("flooring_id")
    val flooringId: Int? = null,
    @SerialName("ceiling_height")
    val ceilingHeight: Double? = null,
    @SerialName("floor_id")
    val floorId: Int? = null,
    @SerialName("lot_id")
    val lotId: Int? = null,
    @SerialName("gross_revenue")
    val grossRevenue: Int? = null,
    val orientations: List<String> = listOf(),
    val comments: List<Comment> = listOf(),
    @SerialName("room_id")
    val roomId: Int? = null,
    @SerialName("area_min")
    val areaMin : Int? = null,
    @SerialName("area_max")
    val areaMax : Int? = null
)
