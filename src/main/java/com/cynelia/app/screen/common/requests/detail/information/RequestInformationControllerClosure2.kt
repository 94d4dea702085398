/*
 * Wraps the controller as a suspending callback that passes each received tag list unchanged to
 * onRequestTagUpdated.
 */
package com.cynelia.app.screen.common.requests.detail.information

internal class RequestInformationControllerClosure2(
    private val receiver: RequestInformationController,
) : suspend (List<Int>) -> Unit {

    override suspend operator fun invoke(tags: List<Int>) {
        with(receiver) {
            onRequestTagUpdated(tags)
        }
    }
}
