/*
 * Picks a display label for an address list item by its type; a null item or any other type gives
 * an empty string.
 */
package com.cynelia.app.useCases.location

import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.location.AddressType

class GetLocationLabelUseCase {

    operator fun invoke(addressListItem: AddressListItem?): String =
        addressListItem?.run {
            when(type) {
                AddressType.ADDRESS -> label
                AddressType.POSTAL_CODE -> zipcode ?: ""
                AddressType.CITY -> {
                    // With a district, the parent's name serves as the city: parent "Lyon" and
                    // district "3e" give "Lyon 3e", and trim drops the stray space when either
                    // part is blank.
                    val city = if(districtId != null) (parentName ?: "") else name
                    val subCity = districtName ?: ""
                    "$city $subCity".trim()
                }
                else -> ""
            }
        } ?: ""

}
