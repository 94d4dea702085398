/*
 * Each constant pairs a field key with its own shared flow of Int ids.
 */
package com.cynelia.app.models.residence

import kotlinx.coroutines.flow.MutableSharedFlow

enum class ResidenceOpenType(
    val field: String,
    val flowId: MutableSharedFlow<Int> = MutableSharedFlow()
) {
    ADVANCED_SEARCH(field = "residence_advanced_search"),
    PRODUCT_EDITION(field = "residence_product_edition"),
    DEFAULT(field = "")
}
