/*
 * Closed set of six tab variants, each holding its own label.
 */
package com.cynelia.app.models.residence

/**
 * With no shared label property, reading a label needs a match on the subtype.
 */
sealed class ResidenceDetailTabItem() {
    data class Information(val label: String) : ResidenceDetailTabItem()
    data class Historic(val label: String) : ResidenceDetailTabItem()
    data class Contact(val label: String) : ResidenceDetailTabItem()
    data class Associate(val label: String) : ResidenceDetailTabItem()
    data class Product(val label: String) : ResidenceDetailTabItem()
    data class Document(val label: String) : ResidenceDetailTabItem()
}
