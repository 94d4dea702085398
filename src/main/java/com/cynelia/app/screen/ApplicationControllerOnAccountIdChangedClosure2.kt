/*
 * Event factory that produces the event for opening login with the DEFAULT open type.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.authentification.LoginOpenType

object ApplicationControllerOnAccountIdChangedClosure2 : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent = ApplicationEvent.OpenLogin(LoginOpenType.DEFAULT)
}
