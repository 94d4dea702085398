/*
 * Links a commission amount field and a commission rate field of the buyer price form, so that
 * typing in one rewrites the other. Each time either state flow emits, invoke checks which input
 * has focus. It converts that input's text against the helper's current price and pushes the
 * result into the other field's form flow item. Because state flows never complete, collect
 * suspends until the calling coroutine is cancelled.
 */
package com.cynelia.app.screen.main.products.edition.general.price

import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.form.item.FormInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class PriceHelperGetLinkBuyerOwnerItemsClosure(
    private val buyerCommissionFlow: StateFlow<FormInput>,
    private val buyerRateFlow: StateFlow<FormInput>,
    private val helper: PriceHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Keeps the buyer commission amount and rate in sync: editing one recomputes the other from the price.
        combine(
            buyerCommissionFlow,
            buyerRateFlow
        ) { t1, t2 ->
            if (t1.focus) {
                // Missing text counts as 0.
                val r =
                    t1.data.text?.formatDouble() ?: 0.0
                // The rate is the amount as a percent of the price: an amount of 10 on a price of
                // 200 gives 5; a non-positive amount or price gives 0, which also avoids dividing
                // by zero.
                val buyerRate = if (r > 0 && helper.priceValue > 0) 100 * r / helper.priceValue else 0.0

                // The rate text uses the rate field's own decimal count, and tryEmit writes it
                // without suspending; nothing is written if the form has no item with that id or
                // its value isn't a FormInput.
                val ownerRateFlowItem = helper.form.getFlowItem(buyerRateFlow.value.id)
                (ownerRateFlowItem?.value as? FormInput)?.let {
                    ownerRateFlowItem.tryEmit(
                        it.copy(
                            data = it.data.copy(
                                text = buyerRate.formatToString(t2.data.editParams.nbCharsAfterComma)
                            )
                        )
                    )
                }
            }
            // Only a focused field causes a write, so a value written into the unfocused field
            // does not rewrite the focused one.
            if (t2.focus) {
                val r =
                    t2.data.text?.formatDouble() ?: 0.0
                // This is the reverse of the rate step: a rate of 5 on a price of 200 gives an
                // amount of 10.
                val buyerAmount =
                    if (r > 0 && helper.priceValue > 0) r * helper.priceValue / 100 else 0.0
                val ownerCommissionFlowItem = helper.form.getFlowItem(buyerCommissionFlow.value.id)
                (ownerCommissionFlowItem?.value as? FormInput)?.let {
                    ownerCommissionFlowItem.tryEmit(
                        it.copy(
                            data = it.data.copy(
                                text = buyerAmount.formatToString(t1.data.editParams.nbCharsAfterComma)
                            )
                        )
                    )
                }
            }
        }.collect()
    }
}
