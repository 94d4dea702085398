/*
 * Event factory that wraps the captured action in a DisplayAction event each time it is invoked.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.common.toast.ActionGeneric

class ApplicationControllerClosure7x1(
    private val action: ActionGeneric,
) : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent = ApplicationEvent.DisplayAction(action)
}
