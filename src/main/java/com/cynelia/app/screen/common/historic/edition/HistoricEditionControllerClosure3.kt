package com.cynelia.app.screen.common.historic.edition

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the controller's suspending onCoAgencyReceived; arity 2 counts the String
 * plus the continuation.
 */
internal class HistoricEditionControllerClosure3 (controller: Any?) : FunctionReferenceImpl(2, controller, HistoricEditionController::class.java, "onCoAgencyReceived", "onCoAgencyReceived(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (String?) -> Unit {
    override suspend fun invoke(p0: String?) {
        (receiver as HistoricEditionController).onCoAgencyReceived(p0)
    }
}
