/*
 * Pairs a Proximity and its title with two shared flows for dismiss and selection events.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.datas.model.db.product.Proximity

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Default flows have no replay, so events emitted while nothing collects are dropped; copy()
 * reuses the same flows.
 */
data class ProximityModelData(
    val proximity: Proximity,
    val title: String,
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val selectedFlow: MutableSharedFlow<Proximity> = MutableSharedFlow(),
)
