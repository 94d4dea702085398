/*
 * Holds the live view's immutable values: an optional video stream, a badge count starting at
 * zero, an animation flag and two optional labels.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.ricoh.StreamProviderBuilder

data class MediaRicohLiveState(
    val stream: StreamProviderBuilder.VideoStream? = null,
    val badge: Int = 0,
    val playBadgeAnim: Boolean = false,
    val storageInfo: String? = null,
    val dialogActionLabel: String? = null
)
