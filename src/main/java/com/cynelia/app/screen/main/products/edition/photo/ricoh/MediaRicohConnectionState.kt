/*
 * Immutable UI state pairing a Ricoh connection type with its title, description and button text.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohConnectionType

data class MediaRicohConnectionState(
    val type: RicohConnectionType,
    val title: String,
    val description: String,
    val buttonAction: String,
)
