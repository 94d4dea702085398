package com.cynelia.app.models.product.detail.edition

import java.io.Serializable

/**
 * Sealed, so a `when` over tabs can be exhaustive without an else branch; Serializable, so a tab's
 * fragment keeps its item in its arguments.
 */
sealed class ProductEditionTabItem : Serializable {
    /**
     * Display text only; the subclass, not the label, identifies the tab.
     */
    abstract val label: String

    /**
     * Data classes compare by label, so two instances of the same tab type with equal labels are
     * equal.
     */
    data class General(override val label: String): ProductEditionTabItem()
    data class Additional(override val label: String): ProductEditionTabItem()
    data class Service(override val label: String): ProductEditionTabItem()
    data class Photo(override val label: String): ProductEditionTabItem()
    data class Media(override val label: String): ProductEditionTabItem()
    data class Information(override val label: String): ProductEditionTabItem()
    data class Surface(override val label: String): ProductEditionTabItem()
    data class Proximity(override val label: String): ProductEditionTabItem()
    data class Comment(override val label: String): ProductEditionTabItem()
    data class Tag(override val label: String): ProductEditionTabItem()
}
