/*
 * Supplies the Reset event as a function value each time it is invoked.
 */
package com.cynelia.app.screen

internal object ApplicationControllerOpenScreenUriClosure2x1 : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent {
        return ApplicationEvent.Reset
    }
}
