/*
 * Turns a product's referrals into display blocs for the referral section of the product detail
 * screen. The detail screen pushes a product into onProductUpdated. That method stores the
 * product, resolves a currency label from its price and sorts the referrals newest first.
 * refreshBlocs then rebuilds every bloc in a coroutine and copies it into state. Each referral
 * becomes one bloc, built by getItemsReferral from an optional header, an optional comment, an
 * optional access row and a creation-date footer that is always present.
 */
package com.cynelia.app.screen.main.products.detail.referral

import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.Referral
import com.cynelia.app.extensions.formatFloatToString
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.product.detail.additional.AdditionalBloc
import com.cynelia.app.models.product.detail.additional.AdditionalBlocType
import com.cynelia.app.models.product.detail.additional.AdditionalItem
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.product.price.GetPriceNullableByProductIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductReferralController @JvmOverloads constructor(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
) : Controller<ProductReferralState, Unit, Unit>(scope), ProductDetailController.ProductDetailInterface {
    /**
     * Bloc id counter, reset to 0 on each rebuild, so three referrals get ids 0, 1 and 2 in sorted
     * order.
     */
    private var currentBlocId = 0
    /**
     * Both lateinit fields are set only in onProductUpdated, so building blocs before the first
     * update would throw.
     */
    private lateinit var product: Product
    private lateinit var referrals: List<Referral>
    /**
     * Currency label appended to each amount, recomputed on every product update.
     */
    private var currency = ""

    override suspend fun computeInitialState(): ProductReferralState {
        return ProductReferralState(
            empty = getDictionaryLabelUseCase(Dictionary.Labels.no_results_found),
            listBlocs = listOf()
        )
    }

    override fun onProductUpdated(productUpdated: Product) {
        product  = productUpdated

        // The price may be null, and its currency is then passed on as null.
        val price = GetPriceNullableByProductIdUseCase().invoke(product.id)
        currency = ProductInjector.getCurrencyI18n(price?.currency)

        // Newest referrals first
        referrals = product.referrals.sortedByDescending { it.createdAt }

        refreshBlocs()
    }

    private fun refreshBlocs() {
        // The list is built inside the launched coroutine, and copy keeps the existing empty
        // label.
        scope.launch {
            val listBlocs = createListBlocs()
            updateState {
                it.copy(
                    listBlocs = listBlocs
                )
            }
        }
    }

    private fun createListBlocs(): List<AdditionalBloc> {
        // Reset so the ids do not keep growing across repeated product updates.
        currentBlocId = 0

        val listBlocs = mutableListOf<AdditionalBloc>()

        referrals.forEach { referral ->
            listBlocs.add(
                AdditionalBloc(
                    id = currentBlocId++,
                    type = AdditionalBlocType.REFERRAL,
                    hasBg = true,
                    list = getItemsReferral(referral)
                )
            )
        }

        return listBlocs
    }

    private fun getItemsReferral(referral: Referral): List<AdditionalItem> {
        // Prefers the contact's name, then the user's name, and falls back to an empty string,
        // which drops the header.
        val fullname = if (referral.contact != null) {
            referral.contact?.firstName + " " + referral.contact?.lastName
        } else {
            referral.user?.let { it.firstname + " " + it.lastname } ?: ""
        }

        // Amount 150 becomes "150" plus a space and the currency label, and a null or blank amount
        // gives an empty string.
        val amount = if (referral.amount == null || referral.amount.toString().isEmpty()) ""
            else "${referral.amount} $currency"

        val rate = referral.rate?.let {
            "${it.formatFloatToString(true)}%"
        } ?: ""

        // The header row shows the amount, or the rate text ending in "%" when there is no amount.
        val headerTitle = if (fullname.isNotEmpty()) {
            listOf(
                AdditionalItem.AdditionalItemSpace(size = 16),
                AdditionalItem.AdditionalItemLabelValue(
                    itemHighlight = true,
                    label = fullname,
                    value = amount.ifEmpty { rate }
                ),
                AdditionalItem.AdditionalItemSpace(size = 8),
                AdditionalItem.AdditionalItemSeparator(),
                AdditionalItem.AdditionalItemSpace(size = 16)
            )
        } else {
            // Without a name, only the top spacing is kept.
            listOf( AdditionalItem.AdditionalItemSpace(size = 16))
        }

        // The !! below relies on this null-or-empty check.
        val description = if (referral.comment.isNotNullOrEmpty()) {
            listOf(
                AdditionalItem.AdditionalItemDescription(referral.comment!!),
                AdditionalItem.AdditionalItemSpace(size = 16),
                AdditionalItem.AdditionalItemSeparator(),
                AdditionalItem.AdditionalItemSpace(size = 16)
            )
        } else listOf()

        // The row appears only when accessIs is set: 1 shows the yes label, and any other value
        // shows no.
        val access = if (referral.accessIs != null) {
            listOf(
                AdditionalItem.AdditionalItemLabelValue(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.access),
                    value = getDictionaryLabelUseCase(if (referral.accessIs == 1) Dictionary.Labels.yes else Dictionary.Labels.no)
                )
            )
        } else listOf()

        val footerDetails = listOf(
            AdditionalItem.AdditionalItemSpace(size = 8),
            AdditionalItem.AdditionalItemSeparator(),
            AdditionalItem.AdditionalItemSpace(size = 16),
            AdditionalItem.AdditionalItemLabelValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.created_at),
                value = DateTimeInjector.formatDateTimeApp(referral.createdAt)
            ),
        )

        // Sections join in this fixed order, empty ones add nothing, and a final 16-size space
        // closes the bloc.
        val sequence = sequenceOf(headerTitle, description, access, footerDetails, listOf(
            AdditionalItem.AdditionalItemSpace(size = 16)
        ))

        return sequence.flatMap { it }.toList()
    }
}
