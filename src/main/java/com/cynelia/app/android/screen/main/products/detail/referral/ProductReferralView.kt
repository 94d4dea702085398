/*
 * Shows referral product blocks in a vertical list and an empty-state label when there are none.
 * The constructor sets the background and adds the list's layout manager and spacing decorations.
 * The adapter is attached to the list only in onAttachedToWindow. onStateChanged pushes each new
 * state into that same adapter and toggles the label.
 */
package com.cynelia.app.android.screen.main.products.detail.referral

import android.content.Context
import android.view.LayoutInflater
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
import com.cynelia.app.screen.main.products.detail.referral.ProductReferralState

class ProductReferralView (context: Context) : ConstraintLayout(context) {

    /**
     * Lazy, so it is built on the first attach or the first onStateChanged, whichever comes first.
     * A state submitted before attach therefore stays in the adapter and appears once the list is
     * attached.
     */
    private val productAdditionalAdapter: ProductAdditionalAdapter by lazy {
        ProductAdditionalAdapter(null)
    }

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(asColor(R.color.bg_classic, context))
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
            // If the drawable cannot be loaded, no divider or start offset is added.
            divider?.let {
                addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply { setDrawable(divider) })
                addItemDecoration(StartOffsetItemDecoration(divider = divider))
            }
            // Added outside the null check, so it receives a null divider when the drawable is
            // missing.
            addItemDecoration(EndOffsetItemDecoration(divider = divider))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.list.adapter = productAdditionalAdapter
    }

    fun onStateChanged(state: ProductReferralState) {
        productAdditionalAdapter.submitList(state.listBlocs)
        // The empty label's text is set only when the list is empty; otherwise the previous text
        // is kept while the label is hidden.
        val isListEmpty = state.listBlocs.isEmpty()
        when {
            isListEmpty -> {
                binding.empty.visibility = VISIBLE
                binding.empty.text = state.empty
            }
            !isListEmpty -> {
                // INVISIBLE hides the label but keeps its space in the layout.
                binding.empty.visibility = INVISIBLE
            }
        }
    }
}
