/*
 * Stateless closure that builds an event asking to open the login screen with the prefill open
 * type.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.authentification.LoginOpenType

internal object ApplicationControllerOnCurrentAccountTokenStatusChangeClosure2 : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent = ApplicationEvent.OpenLogin(LoginOpenType.PREFILL)
}
