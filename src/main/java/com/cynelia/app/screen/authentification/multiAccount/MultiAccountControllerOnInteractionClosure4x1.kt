/*
 * Stateless event factory that always yields a login navigation opened with type ADD.
 */
package com.cynelia.app.screen.authentification.multiAccount

import com.cynelia.app.models.authentification.LoginOpenType

object MultiAccountControllerOnInteractionClosure4x1 : () -> MultiAccountEvent {
    override fun invoke() = MultiAccountEvent.GotoLogin(LoginOpenType.ADD)
}
