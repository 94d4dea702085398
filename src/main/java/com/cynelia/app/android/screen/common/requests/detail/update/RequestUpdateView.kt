/*
 * Shows the changes made to a request as a list of detail blocs that cannot be acted on. The view
 * builds its adapter and list once, then the owner pushes each new RequestUpdateState into
 * onStateChanged. That call sets the progress bar, the empty message and the list contents from
 * the state.
 */
package com.cynelia.app.android.screen.common.requests.detail.update

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.RequestDetailsBlocsAdapter
import com.cynelia.app.android.databinding.ScreenListBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.screen.common.requests.detail.update.RequestUpdateState

/**
 * The changes made to the request, one bloc per change; read only.
 */
class RequestUpdateView(context: Context) : ConstraintLayout(context) {

    /**
     * Every listener callback does nothing, so copy, reminder and product taps in these blocs have
     * no effect on this screen.
     */
    private val requestDetailAdapter = RequestDetailsBlocsAdapter(object : RequestDetailsBlocsAdapter.DetailsBlocListener {
        override fun clickCopy(key: String, value: String) = Unit
        override fun closeReminder(item: RequestDetailItem.ItemButton) = Unit
        override fun openProduct(productId: Int) = Unit
    })

    /**
     * Inflating with this as parent attaches the layout to the view straight away, so the
     * binding's children are on screen as soon as the view exists.
     */
    private val binding = ScreenListBinding.inflate(LayoutInflater.from(context), this).apply {
        setBackgroundColor(R.color.bg_classic.asColor(context))
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = requestDetailAdapter
    }

    /**
     * Each call rebuilds the whole visible state from the given state and keeps nothing from
     * earlier calls, so the calls can arrive in any number.
     */
    fun onStateChanged(state: RequestUpdateState) {
        binding.progress.isVisible = state.loading
        // The empty message shows only when loading has finished and there are no blocs. For
        // example, loading=true with no blocs shows only the progress bar, while loading=false
        // with no blocs shows only the message.
        binding.empty.isVisible = !state.loading && state.blocs.isEmpty()
        binding.empty.text = state.empty
        requestDetailAdapter.submitList(state.blocs)
    }
}
