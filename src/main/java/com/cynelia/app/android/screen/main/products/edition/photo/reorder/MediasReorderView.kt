/*
 * Builds the media reorder screen on a header-plus-list layout and turns clicks and completed
 * drags into MediaReorderInteraction values sent through onInteraction. The adapter starts drags
 * through onStartDrag, and an ItemTouchHelper runs them. The adapter's listener reports each
 * finished drag as OnReorder(from, to). The host pushes state into onStateChanged and one-shot
 * events into onEvent. onInteraction is lateinit, so it must be assigned before any click or
 * reorder, or an UninitializedPropertyAccessException is thrown.
 */
package com.cynelia.app.android.screen.main.products.edition.photo.reorder

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.MediaReorderAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.screen.common.dialogs.progress.ProgressDialogFragment
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.android.view.reorder.OnDragListener
import com.cynelia.app.android.view.reorder.ReorderHelperCallback
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderEvent
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderInteraction
import com.cynelia.app.screen.main.products.edition.photo.reorder.MediaReorderState

class MediasReorderView(context: Context) : ConstraintLayout(context), OnDragListener {
    private val binding: ScreenListHeaderBinding = ScreenListHeaderBinding
        .inflate(LayoutInflater.from(context), this)
    /**
     * The adapter is first created inside init, where ReorderHelperCallback needs it. It receives
     * this view, which implements OnDragListener, and a listener that forwards finished reorders.
     */
    private val reorderAdapter: MediaReorderAdapter by lazy { MediaReorderAdapter(this, manageBlocItemInteraction()) }
    /**
     * Kept so that onStartDrag can start a drag on the same helper that is attached to the list.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * Holds the currently shown progress dialog, which every state change re-evaluates.
     */
    private var dialogProgress: ProgressDialogFragment? = null

    lateinit var onInteraction: (MediaReorderInteraction) -> Unit

    init {
        setFitsSystemWindows(true)

        this.setBackgroundColor(R.color.bg_classic.asColor(context))

        binding.back.setOnClickListener { this.onInteraction.invoke(MediaReorderInteraction.GoBack) }
        binding.action.setOnClickListener { this.onInteraction.invoke(MediaReorderInteraction.Validate) }

        val list = binding.list
        list.layoutManager = LinearLayoutManager(context)

        val callback = ReorderHelperCallback(reorderAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(list)

        // The same drawable also goes to StartOffsetItemDecoration. If it resolves to null, the
        // divider is skipped, but the start-offset decoration is still added with null.
        val verticalDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)
        if (verticalDrawable != null) {
            val verticalDivider = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
            verticalDivider.setDrawable(verticalDrawable)

            list.addItemDecoration(verticalDivider)
        }

        list.addItemDecoration(StartOffsetItemDecoration(verticalDrawable))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The adapter is attached to the list only when the view reaches a window, not during
        // construction.
        binding.list.adapter = reorderAdapter
    }

    fun onEvent(event: MediaReorderEvent) {
        // Only GotoBack is acted on, and every other event is ignored here.
        if (event == MediaReorderEvent.GotoBack) {
            findNavController().navigateUp()
        }
    }

    fun onStateChanged(state: MediaReorderState) = with(binding) {
        title.text = state.screenLabel
        // INVISIBLE keeps the action's space in the layout, so the header does not shift when the
        // label disappears.
        if (state.actionLabel == null) {
            action.visibility = INVISIBLE
        } else {
            action.visibility = VISIBLE
            action.text = state.actionLabel
        }

        // Each state replaces the whole item list, so every state must carry the full list.
        reorderAdapter.setData(state.listItems)
        manageProgressDialog(state)
    }

    private fun manageProgressDialog(state: MediaReorderState) {
        // Any previous dialog is dismissed first, so at most one is shown. Two loading states in a
        // row close the first dialog and open a new one.
        dialogProgress?.dismiss()

        if (state.loading) {
            dialogProgress = ProgressDialogFragment.show(context)
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null holder, or a helper that was never set, means no drag starts.
        if (viewHolder != null) {
            mItemTouchHelper?.startDrag(viewHolder)
        }
    }

    private fun manageBlocItemInteraction() = object : MediaReorderAdapter.ReorderListener {
        // The positions are forwarded exactly as the adapter reports them.
        override fun onReorderDone(from: Int, to: Int) {
            onInteraction.invoke(MediaReorderInteraction.OnReorder(from, to))
        }
    }
}
