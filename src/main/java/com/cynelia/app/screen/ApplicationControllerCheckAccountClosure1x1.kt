/*
 * Event factory that returns the event for opening the multi-account screen.
 */
package com.cynelia.app.screen

object ApplicationControllerCheckAccountClosure1x1 : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent = ApplicationEvent.OpenMultiAccount
}
