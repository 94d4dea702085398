/*
 * Shows a ProductContractState's list of blocks in a vertical RecyclerView, or a text message when
 * that list is empty. The init block sets up the background, layout manager and spacing
 * decorations; the adapter is attached only once the view reaches a window. Each new state is
 * pushed in through onStateChanged, which refreshes the adapter's list and toggles the empty
 * message.
 */
package com.cynelia.app.android.screen.main.products.detail.contract

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductAdditionalAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.screen.main.products.detail.contract.ProductContractState

class ProductContractView(context: Context) : ConstraintLayout(context) {

    /**
     * Passing this as the parent attaches the inflated layout directly inside this
     * ConstraintLayout.
     */
    private val binding: ScreenListBinding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so a single adapter is created on first use and reused across detach and re-attach,
     * keeping its submitted list.
     */
    private val productAdditionalAdapter by lazy {
        ProductAdditionalAdapter(null)
    }

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))
        binding.list.layoutManager = LinearLayoutManager(context)
        // The drawable may be null; in that case the divider and start offset are skipped.
        val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
        divider?.let {
            binding.list.addItemDecoration(DividerItemDecoration(binding.list.context, DividerItemDecoration.VERTICAL).apply { setDrawable(it) })
            binding.list.addItemDecoration(StartOffsetItemDecoration(it))
        }
        // The end offset is added even when the divider drawable could not be loaded
        binding.list.addItemDecoration(EndOffsetItemDecoration(divider))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A state pushed before attachment still reaches this same lazy adapter, so its list shows
        // once the adapter is set here.
        binding.list.adapter = productAdditionalAdapter
    }

    fun onStateChanged(state: ProductContractState) {
        // An empty list is submitted too, which clears any rows from an earlier state.
        productAdditionalAdapter.submitList(state.listBlocs)
        val empty = state.listBlocs.isEmpty()
        if (empty) {
            binding.empty.visibility = View.VISIBLE
            binding.empty.text = state.empty
        } else if (empty.not()) {
            // INVISIBLE keeps the message's layout space; its text is changed only while the list
            // is empty.
            binding.empty.visibility = View.INVISIBLE
        }
    }

}
