/*
 * Defines a closed set of row kinds for a request's detail content, each carrying only the labels,
 * ids and values that one row needs.
 */
package com.cynelia.app.models.request.detail

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.general.DialogCommunicationType

/**
 * Because the class is sealed, all subtypes are declared here, so a when over it can be exhaustive
 * without an else branch.
 */
sealed class RequestDetailItem {
    data object ItemSeparator: RequestDetailItem()
    /**
     * type falls back to ContactBlocType.Empty when a caller omits it.
     */
    data class ItemInfo(val label: String, val value: String, val type: ContactBlocType = ContactBlocType.Empty): RequestDetailItem()
    data class ItemValue(val label: String, val value: String): RequestDetailItem()
    data class ItemComment(val label: String, val value: String): RequestDetailItem()
    data class ItemProductReminder(val productId: Int, val pictureUrl: String? = null, val title: String, val reference: String, val status: String, val price: String): RequestDetailItem()
    data class ItemProductCrossing(val productId: Int, val pictureUrl: String? = null, val title: String, val reference: String, val address: String, val features: List<Choice>, val stepGroup: String, val price: String): RequestDetailItem()
    data class ItemButton(val reminderId: Int, val label: String): RequestDetailItem()
    /**
     * Only id and type must be given; labelBottom may be null, while labelTop defaults to an empty
     * string.
     */
    data class ItemCommunication(val id: Int, val labelTop: String = "", val labelBottom: String? = null, val actionsEnabled: Boolean = true, val type: DialogCommunicationType): RequestDetailItem()
    /**
     * size is 16 unless given.
     */
    data class ItemSpace(val size: Int = 16): RequestDetailItem()
}
