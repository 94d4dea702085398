/*
 * Defines a sealed set of immutable data variants that a home event list can hold, one per kind of
 * entry. Because the hierarchy is sealed, a `when` over HomeEventItem can be exhaustive.
 */
package com.cynelia.app.models.home

sealed class HomeEventItem {

    data class EventDescriptionItem (val label: String) : HomeEventItem()

    /**
     * Temps d'affichage de l'information
     */
    data class EventTimeItem(val label: String) : HomeEventItem()

    /**
     * Petit label générique pour information
     */
    data class EventLabelItem(val label: String) : HomeEventItem()

    /**
     * Same fields as EventUserItem, but the two types are distinct, so equality and `when`
     * branches tell them apart; labelBottom defaults to null.
     */
    data class EventContactItem(val id: Int, val labelTop: String = "", val labelBottom: String? = null, val actionsEnabled: Boolean = true) : HomeEventItem()
    /**
     * size defaults to 16; no unit is fixed here.
     */
    data class EventSpaceItem(val size: Int = 16) : HomeEventItem()
    data class EventUserItem(val id: Int, val labelTop: String = "", val labelBottom: String? = null, val actionsEnabled: Boolean = true) : HomeEventItem()
    /**
     * Nothing checks that stars stays within maxStars, which defaults to 5.
     */
    data class EventProductItem(val id: Int,
                                val pictureUrl: String,
                                val title: String,
                                val ref: String,
                                val stars: Int,
                                val maxStars: Int = 5,
                                val status: String,
                                val price: String) : HomeEventItem()
    /**
     * isOpen defaults to false; as a data class, copy() yields a changed state while keeping the
     * other fields.
     */
    data class EventExpandItem(
        val index: Int = 0,
        val labelNumber: String,
        val label: String,
        val picture1: String,
        val picture2: String,
        val counter: Int = 0,
        val type: HomeEventExpandItemType,
        val isOpen: Boolean = false) : HomeEventItem()
}
