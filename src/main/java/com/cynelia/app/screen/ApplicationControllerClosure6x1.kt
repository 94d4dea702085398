/*
 * Event factory that wraps the captured toast in a DisplayToast event each time it is invoked.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.common.toast.ToastGeneric

class ApplicationControllerClosure6x1(
    private val toast: ToastGeneric,
) : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent = ApplicationEvent.DisplayToast(toast)
}
