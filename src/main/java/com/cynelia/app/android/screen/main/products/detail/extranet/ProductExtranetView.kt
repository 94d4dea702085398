/*
 * Shows a product's extranet blocks as a vertical list, with a text message in place of the list
 * when there are none. The constructor inflates the shared list layout and sets the background and
 * item decorations. The adapter is attached only once the view joins a window. Each call to
 * onStateChanged passes the new ProductExtranetState to the adapter and shows or hides the empty
 * message.
 */
package com.cynelia.app.android.screen.main.products.detail.extranet

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductAdditionalAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.screen.main.products.detail.extranet.ProductExtranetState

class ProductExtranetView(context: Context) : ConstraintLayout(context) {

    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built on first use, whether that is in onAttachedToWindow or onStateChanged, so both calls
     * work on the same adapter instance.
     */
    private val productAdditionalAdapter by lazy { ProductAdditionalAdapter(null) }

    init {
        setBackgroundColor(R.color.bg_classic.asColor(context))

        with(binding.list) {

            layoutManager = LinearLayoutManager(context)

            val divider = ResourcesCompat.getDrawable(resources, R.drawable.linear_divider_vertical_16, null)
            // If the drawable cannot be loaded, the divider and the start offset are both skipped,
            // but the end offset below is still added.
            if (divider != null) {
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(divider)
                    }
                )
                addItemDecoration(StartOffsetItemDecoration(divider))
            }
            addItemDecoration(EndOffsetItemDecoration(divider))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.list.adapter = productAdditionalAdapter
    }

    fun onStateChanged(state: ProductExtranetState) {

        productAdditionalAdapter.submitList(state.listBlocs)

        val empty = state.listBlocs.isEmpty()
        // The empty text is written only in this branch, so while hidden the view keeps its
        // previous message; isInvisible hides it but keeps its layout space.
        if (empty) {
            binding.empty.isInvisible = false
            binding.empty.text = state.empty
        } else if (!empty) {
            binding.empty.isInvisible = true
        }
    }
}
