package com.cynelia.app.models.contact

/**
 * A titled card of contact lines; spaced puts each line on its own card.
 */
data class ContactBloc(
    val label: String = "",
    val icon: ContactIconType = ContactIconType.EMPTY,
    val spaced: Boolean = false,
    val list: List<BlocItem> = emptyList(),
)
