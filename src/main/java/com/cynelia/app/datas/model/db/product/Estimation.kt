package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.Serializable

/**
 * Estimated price range of a product.
 */
@Serializable
data class Estimation(
    val min: Long? = null,
    val max: Long? = null,
)
