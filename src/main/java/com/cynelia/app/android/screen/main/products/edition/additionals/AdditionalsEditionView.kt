/*
 * Builds the additionals-edition screen as a ConstraintLayout holding one vertical list, styled
 * with dividers and top and bottom offsets. Data comes in through onStateChanged, which pushes the
 * state's blocs to a lazily built adapter. User actions go the other way: the adapter calls the
 * listener from manageBlocItemInteraction, which forwards redirection clicks to onInteraction.
 * One-off events arrive through onEvent and trigger navigation. The host must assign onInteraction
 * before any redirection can be clicked.
 */
package com.cynelia.app.android.screen.main.products.edition.additionals

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductEditionAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.detail.edition.ProductEditionDateType
import com.cynelia.app.models.product.detail.edition.ProductEditionIconType
import com.cynelia.app.models.product.detail.edition.ProductEditionItem
import com.cynelia.app.models.product.detail.edition.ProductEditionLinkType
import com.cynelia.app.models.product.detail.edition.ProductEditionRedirectionType
import com.cynelia.app.models.product.detail.edition.ProductEditionTimeType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionEvent
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionInteraction
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionState
import com.google.android.material.textfield.TextInputEditText

class AdditionalsEditionView(context: Context) : ConstraintLayout(context) {

    /**
     * Must be set by the owner before a redirection click reaches the listener; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ProductAdditionalsEditionInteraction) -> Unit

    /**
     * Created on first access, whether from onStateChanged or onAttachedToWindow, so state
     * submitted before attach is kept and shown once the list gets this adapter.
     */
    private val productDetailBlocAdapter by lazy { ProductEditionAdapter(manageBlocItemInteraction()) }

    /**
     * Inflated with this view as parent in the field initializer, so binding.list already exists
     * when init runs below.
     */
    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true
        setBackgroundColor(asColor(R.color.bg_classic, context))

        // Add layout manager
        binding.list.let {
            it.layoutManager = LinearLayoutManager(context)

            // Add padding between items
            val divider: Drawable? = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.linear_divider_vertical_16,
                null,
            )
            // When the drawable can't be loaded, no divider decoration is added, and the offset
            // decorations below receive null.
            divider?.let { value ->
                it.addItemDecoration(
                    DividerItemDecoration(it.context, RecyclerView.VERTICAL).apply {
                        setDrawable(value)
                    }
                )
            }

            // Add padding between top & bottom of list
            it.addItemDecoration(StartOffsetItemDecoration(divider))
            // Start and end offsets get the same divider drawable as the divider decoration, so
            // edge spacing follows the gap between items.
            it.addItemDecoration(EndOffsetItemDecoration(divider))
        }
    }

    /**
     * The adapter is bound only on attach, so the list has none while detached; the data still
     * lives in the lazy adapter meanwhile.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Binding adapter
        binding.list.adapter = productDetailBlocAdapter
    }

    /**
     * Only GotoDocument is handled: it opens detailDocumentFragment with the event's product id
     * under "product_id" and "editable" forced to true.
     */
    fun onEvent(event: ProductAdditionalsEditionEvent) {
        when (event) {
            is ProductAdditionalsEditionEvent.GotoDocument -> navigateSlideTo(
                R.id.detailDocumentFragment,
                false,
                bundleOf(
                    "product_id" to event.productId,
                    "editable" to true,
                )
            )
        }
    }

    /**
     * Replaces the whole list with state.listBlocs on each state change; it can be called before
     * attach because the adapter exists independently of the RecyclerView.
     */
    fun onStateChanged(state: ProductAdditionalsEditionState) {
        // Submit list
        productDetailBlocAdapter.submitList(state.listBlocs)
    }

    /**
     * Only onRedirectionClicked does anything, wrapping the type in OnRedirection and passing it
     * to onInteraction; every other callback, deletes, edits, switches, dates and list clicks
     * among them, is an empty body and has no effect here.
     */
    private fun manageBlocItemInteraction(): ProductEditionAdapter.ProductEditionBlocListener {
        return object : ProductEditionAdapter.ProductEditionBlocListener {
            override fun onButtonDeleteClicked(blocId: Int) {}

            override fun onRedirectionClicked(type: ProductEditionRedirectionType) {
                onInteraction(
                    ProductAdditionalsEditionInteraction.OnRedirection(
                        type,
                    )
                )
            }

            override fun onDateClicked(type: ProductEditionDateType) {}

            override fun onTimeClicked(type: ProductEditionTimeType) {}

            override fun onListClicked(item: ProductEditionItem.ProductEditionList) {}

            override fun onEditFocusChanged(editText: TextInputEditText, hasFocus: Boolean) {}

            override fun onEditChanged(item: ProductEditionItem.ProductEditionEdit, value: String) {}

            override fun onSwitchChanged(item: ProductEditionItem.ProductEditionSwitch, checked: Boolean) {}

            override fun onLinkClicked(type: ProductEditionLinkType) {}

            override fun onMultiClicked(item: ProductEditionItem.ProductEditionMulti) {}

            override fun itemMultiDeleted(item: ProductEditionItem.ProductEditionMulti, name: String) {}

            override fun itemAddClicked(type: CriteriaAddType) {}

            override fun onAddCleared(type: CriteriaAddType) {}

            override fun onAddressClicked(type: AddressType) {}

            override fun expandClicked(item: ProductEditionItem.ProductEditionExpand) {}

            override fun onSurfaceItemEdit(index: Int) {}

            override fun onLabelIconClick(type: ProductEditionIconType) {}

            override fun onListClickedSticky(item: ProductEditionItem.ProductEditionListSticky) {}

            override fun onListItemChecked(position: Int, checked: Boolean) {}
        }
    }
}
