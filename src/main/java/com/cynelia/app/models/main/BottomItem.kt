/*
 * Models five item kinds as a sealed hierarchy whose subclasses share a label, an optional culture
 * and a badge count, so a when over BottomItem can be exhaustive without an else branch.
 */
package com.cynelia.app.models.main

sealed class BottomItem {
    abstract val label: String
    /**
     * Nullable, so any item may carry no culture value.
     */
    abstract val culture: String?
    abstract val badge: Int

    /**
     * Every subclass defaults badge to 0; data equality also requires the same subclass, so Home
     * and Cart with equal fields differ.
     */
    data class Home(
        override val label: String,
        override val culture: String?,
        override val badge: Int = 0
    ) : BottomItem()

    data class Contacts(
        override val label: String,
        override val culture: String?,
        override val badge: Int = 0
    ) : BottomItem()

    data class Plus(
        override val label: String,
        override val culture: String?,
        override val badge: Int = 0
    ) : BottomItem()

    data class Products(
        override val label: String,
        override val culture: String?,
        override val badge: Int = 0
    ) : BottomItem()

    data class Cart(
        override val label: String,
        override val culture: String?,
        override val badge: Int = 0
    ) : BottomItem()
}
