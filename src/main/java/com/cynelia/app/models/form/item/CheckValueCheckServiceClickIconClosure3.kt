/*
 * A suspend block that, when run with a coroutine scope, sends the controller one
 * CheckValueCheckServiceClickIconClosure3x1 built from the stored service data.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ServiceModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.CoroutineScope

internal class CheckValueCheckServiceClickIconClosure3(
    private val controller: IUpdatable<FormState, FormEvent>,
    private val serviceData: ServiceModelData
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The update takes that object directly rather than a state-copying lambda, and it is
        // issued once per call.
        controller.update(CheckValueCheckServiceClickIconClosure3x1(serviceData))
    }
}
