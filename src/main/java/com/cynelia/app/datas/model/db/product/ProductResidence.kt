package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when any key is absent; an id of -1 means none
 * was given.
 */
@Serializable
data class ProductResidence(
    /**
     * Residence pack unique identifier
     */
    val id: Int = -1,
    /**
     * Residence type
     */
    val type: Int? = null,
    val name: String? = "",
    /**
     * Residence pack price
     */
    val fees: Double? = null,
    /**
     * Reservation period duration
     */
    val period: Int? = null,
    /**
     * The number of lots
     */
    val lots: Int? = null,
    val facades: Int? = null,
    val length: Double? = null,
    val height: Int? = null
)
