/*
 * Holds the referral screen's empty-results label and its display blocs.
 */
package com.cynelia.app.screen.main.products.detail.referral

import com.cynelia.app.models.product.detail.additional.AdditionalBloc

data class ProductReferralState(
    val empty: String = "",
    val listBlocs: List<AdditionalBloc> = emptyList()
)
