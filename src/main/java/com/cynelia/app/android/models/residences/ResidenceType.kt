/*
 * Models rows of a residence contact list as either a text section header or one contact entry.
 */
package com.cynelia.app.android.models.residences

import com.cynelia.app.models.residence.detail.ResidenceContactList

sealed class ResidenceType {
    data class Header(val label: String) : ResidenceType()
    data class Item(val person: ResidenceContactList) : ResidenceType()
}
