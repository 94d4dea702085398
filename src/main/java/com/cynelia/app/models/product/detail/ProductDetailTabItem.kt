/*
 * Defines the product detail tabs as a closed set of cases that each carry a label, so a when over
 * them can cover every case without an else branch.
 */
package com.cynelia.app.models.product.detail

sealed class ProductDetailTabItem {

    /**
     * Equality also compares the case's class, so two different cases with the same label are
     * never equal.
     */
    abstract val label: String

    data class General(
        override val label: String,
    ) : ProductDetailTabItem()

    data class Extranet(
        override val label: String,
    ) : ProductDetailTabItem()

    data class Referral(
        override val label: String,
    ) : ProductDetailTabItem()

    data class Document(
        override val label: String,
    ) : ProductDetailTabItem()

    data class Historical(
        override val label: String,
    ) : ProductDetailTabItem()

    data class Contract(
        override val label: String,
    ) : ProductDetailTabItem()

    data class Transfer(
        override val label: String,
    ) : ProductDetailTabItem()

}
