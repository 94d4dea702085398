/*
 * Ties the owner commission amount field to the owner commission rate field, using the price held
 * by the shared PriceHelper. The two state flows are combined, and on every emission the focused
 * input's number is converted into the other unit. The result is formatted with the target field's
 * decimal count and pushed through the form's flow item for that field. The call suspends in
 * collect for as long as the calling coroutine runs.
 */
package com.cynelia.app.screen.main.products.edition.general.price

import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.form.item.FormInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class PriceHelperGetLinkBuyerOwnerItemsClosure2(
    private val ownerCommissionFlow: StateFlow<FormInput>,
    private val ownerRateFlow: StateFlow<FormInput>,
    private val helper: PriceHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Keeps the owner commission amount and rate in sync: editing one recomputes the other from the price.
        combine(
            ownerCommissionFlow,
            ownerRateFlow
        ) { t1, t2 ->
            if (t1.focus) {
                // Null text is treated as 0.
                val r =
                    t1.data.text?.formatDouble() ?: 0.0
                // A commission of 30 on a price of 600 becomes a rate of 5; a non-positive input
                // or price gives 0 rather than dividing by the price.
                val ownerRate = if (r > 0 && helper.priceValue > 0) 100 * r / helper.priceValue else 0.0
                // The update is skipped when the form has no item with this id or the item's value
                // is not a FormInput; tryEmit does not suspend.
                val ownerRateFlowItem = helper.form.getFlowItem(ownerRateFlow.value.id)
                (ownerRateFlowItem?.value as? FormInput)?.let {
                    ownerRateFlowItem.tryEmit(
                        it.copy(
                            data = it.data.copy(
                                text = ownerRate.formatToString(t2.data.editParams.nbCharsAfterComma)
                            )
                        )
                    )
                }
            }
            // Each branch runs only for the field that has focus, so the value just written to the
            // other field does not trigger a write back.
            if (t2.focus) {
                val r =
                    t2.data.text?.formatDouble() ?: 0.0
                // A rate of 5 on a price of 600 gives an amount of 30, written with the commission
                // field's decimal count.
                val ownerAmount =
                    if (r > 0 && helper.priceValue > 0) r * helper.priceValue / 100 else 0.0
                val ownerCommissionFlowItem = helper.form.getFlowItem(ownerCommissionFlow.value.id)
                (ownerCommissionFlowItem?.value as? FormInput)?.let {
                    ownerCommissionFlowItem.tryEmit(
                        it.copy(
                            data = it.data.copy(
                                text = ownerAmount.formatToString(t1.data.editParams.nbCharsAfterComma)
                            )
                        )
                    )
                }
            }
        }.collect()
    }
}
