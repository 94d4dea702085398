/*
 * A block of criteria items with an id, where the label and the information flag are optional.
 */
package com.cynelia.app.models.product.search

data class CriteriaBloc(
    val id: Int,
    val label: String? = null,
    val displayAsInformation: Boolean = false,
    val list: List<CriteriaItem>
)
