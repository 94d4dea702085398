/*
 * Shows the product transfer screen as a two-column grid with a progress dialog. State comes in
 * through onStateChanged, which sends the filtered items to the adapter and shows or hides the
 * dialog. Checkbox toggles go out through onInteraction as OnCheckedItem events that carry the
 * item id.
 */
package com.cynelia.app.android.screen.main.products.detail.transfer

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductTransferAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.VerticalGridItemDecoration
import com.cynelia.app.models.product.detail.TransferItem
import com.cynelia.app.screen.main.products.detail.transfer.ProductTransferInteraction
import com.cynelia.app.screen.main.products.detail.transfer.ProductTransferState

class ProductTransferView(context: Context) : ConstraintLayout(context) {

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)
    private var dialogProgress: ProgressDialogFragment? = null
    /**
     * Must be assigned before the user toggles any item, because the adapter listener calls it
     * directly and an unset lateinit throws.
     */
    lateinit var onInteraction: (ProductTransferInteraction) -> Unit

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))
        binding.list.layoutManager = GridLayoutManager(context, 2)
        binding.list.addItemDecoration(VerticalGridItemDecoration(16.getDp()))
    }

    /**
     * Built on first use, which is either attachment or the first state change, whichever comes
     * first. Both paths therefore share one adapter instance.
     */
    private val productTransferAdapter by lazy {
        ProductTransferAdapter(
            interaction = manageBlocItemInteraction()
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.list.adapter = productTransferAdapter
    }

    fun onStateChanged(state: ProductTransferState) {
        productTransferAdapter.submitList(state.listItemFiltered)
        manageProgressDialog(state)
    }

    private fun manageProgressDialog(state: ProductTransferState) {
        // Each state first dismisses the previous dialog. A loading state then gets a fresh
        // dialog, and a non-loading state is left with none.
        dialogProgress?.dismiss()
        if (state.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    private fun manageBlocItemInteraction() = object : ProductTransferAdapter.TransferItemListener {
        override fun checkedChanged(item: TransferItem, checked: Boolean) {
            onInteraction(ProductTransferInteraction.OnCheckedItem(item.id, checked))
        }
    }
}
