package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.db.DbHistoric

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the controller's suspending onHistoricUpdated; arity 2 counts the nullable
 * DbHistoric plus the continuation.
 */
internal class HistoricEditionControllerClosure6 (controller: Any?) : FunctionReferenceImpl(2, controller, HistoricEditionController::class.java, "onHistoricUpdated", "onHistoricUpdated(Lcom/cynelia/app/db/DbHistoric;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (DbHistoric?) -> Unit {
    override suspend fun invoke(p0: DbHistoric?) {
        (receiver as HistoricEditionController).onHistoricUpdated(p0)
    }
}
