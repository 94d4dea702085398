/*
 * Declares the events the regulation editor sends; Close is the only one.
 */
package com.cynelia.app.screen.common.requests.edition.regulation

sealed class RequestEditionRegulationEvent {

    data object Close : RequestEditionRegulationEvent()

}
