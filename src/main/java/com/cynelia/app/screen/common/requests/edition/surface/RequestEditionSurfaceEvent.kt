/*
 * Declares the surface's events; Close is its only case.
 */
package com.cynelia.app.screen.common.requests.edition.surface

sealed class RequestEditionSurfaceEvent {

    data object Close : RequestEditionSurfaceEvent()

}
