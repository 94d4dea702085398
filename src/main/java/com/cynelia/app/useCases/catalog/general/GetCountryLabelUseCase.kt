/*
 * Picks a country's name from a list by its code, using the first entry's name when the code
 * matches nothing.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.datas.model.db.catalog.Country

class GetCountryLabelUseCase {

    operator fun invoke(list: List<Country>, country: String?, useFirst: Boolean = true): String {
        if (list.isEmpty()) return ""

        // A null or empty code yields the first name only when useFirst is set.
        if (country.isNullOrEmpty()) return if (useFirst) list.first().name ?: "" else ""

        val match = list.find { it.code == country }
        return if (match != null) match.name ?: "" else list.first().name ?: ""
    }
}
