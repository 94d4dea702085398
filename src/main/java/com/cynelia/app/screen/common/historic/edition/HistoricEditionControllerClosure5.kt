package com.cynelia.app.screen.common.historic.edition

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the controller's suspending onContactReceived; arity 2 counts the String plus
 * the continuation.
 */
internal class HistoricEditionControllerClosure5 (controller: Any?) : FunctionReferenceImpl(2, controller, HistoricEditionController::class.java, "onContactReceived", "onContactReceived(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (String?) -> Unit {
    override suspend fun invoke(p0: String?) {
        (receiver as HistoricEditionController).onContactReceived(p0)
    }
}
