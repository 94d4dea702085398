package com.cynelia.app.screen.main.contact.detail.extranet

import com.cynelia.app.models.contact.ContactBloc

/**
 * State for Contact Extranet.
 * @property id identifier
 * @property isActive contains if extranet is active
 * @property progress contains if action in progress
 * @property labelNoExtranet label to indicate contact extranet is disable
 * @property connectionToExtranetLabel label for extranet connexion button
 * @property enableExtranetLabel label for enable extranet button
 * @property disableExtranetLabel label for disable extranet button
 * @property extranetBloc bloc of the extranet
 */
data class ContactExtranetState(
    val id: Int = -1,
    val isActive: Boolean = false,
    val progress: Boolean = false,
    val labelNoExtranet: String = "",
    val enableExtranetLabel: String = "",
    val connectionToExtranetLabel: String = "",
    val disableExtranetLabel: String = "",
    val extranetBloc: ContactBloc
)
