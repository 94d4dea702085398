/*
 * Suspending controller extension that calls updateState with a lambda returning the current state
 * unchanged.
 */
package com.cynelia.app.screen.common.requests.detail

internal suspend fun RequestDetailController.updateRequestClassificationState() {
    updateState { state -> state }
}
