/*
 * Supplies the Clear event as a function value each time it is invoked.
 */
package com.cynelia.app.screen

internal object ApplicationControllerOpenScreenUriClosure2x2 : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent {
        return ApplicationEvent.Clear
    }
}
