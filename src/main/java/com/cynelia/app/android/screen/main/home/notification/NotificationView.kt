/*
 * Shows the notification screen as a header above a vertical list, inflated from
 * ScreenListHeaderBinding into this layout. The owner pushes each NotificationState in through
 * onStateChanged and each one-off NotificationEvent through onEvent. Back taps go out through
 * onInteraction.
 */
package com.cynelia.app.android.screen.main.home.notification

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.HomeAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.screen.main.home.notification.NotificationEvent
import com.cynelia.app.screen.main.home.notification.NotificationInteraction
import com.cynelia.app.screen.main.home.notification.NotificationState

class NotificationView(context: Context) : ConstraintLayout(context) {
    private val binding = ScreenListHeaderBinding.inflate(LayoutInflater.from(context), this)

    private val homeAdapter: HomeAdapter by lazy { HomeAdapter() }

    /**
     * Declared lateinit, so a back tap before the owner assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (NotificationInteraction) -> Unit

    init {
        fitsSystemWindows = true

        setBackgroundColor(R.color.bg_classic.asColor(context))

        with(binding) {
            back.setOnClickListener {
                onInteraction(NotificationInteraction.Back)
            }

            // The shared header layout also has a counter and an action control, which this screen
            // hides as GONE.
            counter.isVisible = false
            action.isVisible = false

            with(list) {
                layoutManager = LinearLayoutManager(context)
                adapter = homeAdapter

                val dividerDrawableVertical =
                    ResourcesCompat.getDrawable(context.resources, R.drawable.linear_divider_vertical_16, null)

                 // If the divider drawable can't be loaded, the plain divider decoration is
                 // skipped, but StartOffsetItemDecoration below is still added with the null
                 // drawable.
                 dividerDrawableVertical?.let {
                    DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(it)
                        addItemDecoration(this)
                    }
                }

                addItemDecoration(StartOffsetItemDecoration(dividerDrawableVertical))
            }
        }
    }

    fun onStateChanged(state: NotificationState) {
        with(binding) {
            title.text = state.title

            // An empty list shows the state's empty text; otherwise the text becomes INVISIBLE
            // rather than GONE, so it keeps its layout space.
            when (state.items.isEmpty()) {
                true -> {
                    empty.isVisible = true
                    empty.text = state.empty
                }
                else -> {
                    empty.isInvisible = true
                }
            }
        }

        homeAdapter.submitList(state.items)
    }

    fun onEvent(event: NotificationEvent) {
        when(event) {
            NotificationEvent.GotoBack -> {
                // Throws IllegalStateException when no NavController is found for this view, so
                // the view must be attached inside a navigation host.
                findNavController().navigateUp()
            }
        }
    }
}
