package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

/**
 * One page of camera.listFiles; totalEntries counts every file on the camera, not only this page.
 */
@Serializable
data class ListEntries(
    val entries: List<Entry>,
    val totalEntries: Int,
)
