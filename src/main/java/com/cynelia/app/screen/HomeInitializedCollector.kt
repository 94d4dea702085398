/*
 * Collector that stores each home-initialized flag on the controller and does nothing further
 * while the flag is false. Once the flag is true, it opens the pending screen URI if
 * notificationStr is set. Otherwise it runs the enter-app actions and cancels actionJob.
 */
package com.cynelia.app.screen

import kotlinx.coroutines.flow.FlowCollector

class HomeInitializedCollector(
    private val controller: ApplicationController,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        println("lifecycle homeInitialized: $value *****************************")
        controller.homeInitialized = value
        if (!controller.homeInitialized) return
        if (controller.notificationStr != null) {
            controller.openScreenUri()
        } else {
            controller.doActionWhenEnterApp()
            controller.actionJob?.cancel()
        }
    }
}
