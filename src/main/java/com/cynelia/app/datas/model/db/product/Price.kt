/*
 * Holds a product's price, fee, commission, sale and tax figures as one serializable value, with a
 * nested Estimation, for reading from and writing to JSON.
 */
package com.cynelia.app.datas.model.db.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes to null, an empty
 * fees_details list, currency "EUR" or an empty soldAt string. An explicit JSON null still gives
 * null for every nullable property. SerialName maps the snake_case keys.
 */
@Serializable
data class Price(
    val value: Double? = null,
    val max: Double? = null,
    val fees: Double? = null,
    @SerialName("fees_details") val feesDetails: List<Int> = emptyList(),
    val unit: Int? = null,
    val period: Int? = null,
    val hide: String? = null,
    val inventory: Double? = null,
    val deposit: Double? = null,
    val currency: String? = "EUR",
    @SerialName("commission_buyer") val commissionBuyer: Double? = null,
    @SerialName("commission_buyer_rate") val commissionBuyerRate: Double? = null,
    @SerialName("commission_owner") val commissionOwner: Double? = null,
    @SerialName("commission_owner_rate") val commissionOwnerRate: Double? = null,
    val sold: Double? = null,
    @SerialName("sold_commission") val soldCommission: Double? = null,
    @SerialName("sold_at") val soldAt: String? = "",
    @SerialName("transfer_tax") val transferTax: Int? = null,
    val contribution: Int? = null,
    @SerialName("tenant_amount") val tenantAmount: Double? = null,
    val vat: Int? = null,
    val seller: Long? = null,
    val negotiable: Int? = null,
    val estimation: Estimation? = null,
)
