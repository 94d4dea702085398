/*
 * Gathers one state object for each view into a single immutable value. The screen field records a
 * RicohScreenType and defaults to PRESENTATION, and each of the five sub-states must be passed in.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

data class MediaRicohState(
    val screen: RicohScreenType = RicohScreenType.PRESENTATION,
    val presentation: MediaRicohPresentationState,
    val connection: MediaRicohConnectionState,
    val live: MediaRicohLiveState,
    val picture: MediaRicohPictureState,
    val gallery: MediaRicohGalleryState
)
