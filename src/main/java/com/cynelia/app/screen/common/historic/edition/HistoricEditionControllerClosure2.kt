package com.cynelia.app.screen.common.historic.edition

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the controller's suspending onUserReceived; the arity 2 counts the String and
 * the continuation.
 */
internal class HistoricEditionControllerClosure2 (controller: Any?) : FunctionReferenceImpl(2, controller, HistoricEditionController::class.java, "onUserReceived", "onUserReceived(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (String?) -> Unit {
    override suspend fun invoke(p0: String?) {
        (receiver as HistoricEditionController).onUserReceived(p0)
    }
}
