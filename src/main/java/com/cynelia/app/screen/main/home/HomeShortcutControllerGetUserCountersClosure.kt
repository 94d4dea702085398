/*
 * Suspend block that fetches the home counter for the label and value held in the two shared
 * atomic references, filtered to active items, then stores the user total on the controller,
 * clears its loading flag and signals the shared counters flow. Both references must be set before
 * it runs.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.home.HomeCount
import com.cynelia.app.datas.model.entity.DataOneEntity
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class HomeShortcutControllerGetUserCountersClosure(
    private val scopeLabel: AtomicReference<String?>,
    private val scopeValue: AtomicReference<Int?>,
    private val controller: HomeShortcutController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = DataInjector.Manager.userManager
        // The !! calls throw a NullPointerException if either reference is still null.
        val result = manager.getHomeCounter(scopeLabel.get()!!, scopeValue.get()!!, listOf("search[active]" to "1"))
        // The counter request always answers with a single HomeCount entity
        val entity = (result as DataOneEntity).entity as HomeCount
        // A null total is stored as 0.
        controller.userCounterTotal = entity.userTotalItems ?: 0
        controller.userLoading = false
        HomeInjector.mutableCountersFlow.emit(Unit)
    }
}
