/*
 * A ConstraintLayout screen for a searchable residence list: it turns user input into
 * ResidenceInteraction values and draws the ResidenceState and ResidenceEvent values pushed in
 * from outside. Back taps, pull-to-refresh, search edits, reaching either end of the list and item
 * taps all go through onInteraction, which the owner must assign first. onStateChanged refreshes
 * the labels, the empty and progress indicators and the adapter's list. onEvent navigates or
 * scrolls, and it locates the hosting fragment from the view tree.
 */
package com.cynelia.app.android.screen.common.residences

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ResidenceAdapter
import com.cynelia.app.android.databinding.ScreenListSearchBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.extensions.clearEditText
import com.cynelia.app.android.extensions.getDp
import com.cynelia.app.android.extensions.navigateSlideTo
import com.cynelia.app.android.extensions.onRightDrawableClicked
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.models.residence.ResidenceList
import com.cynelia.app.screen.common.residences.ResidenceEvent
import com.cynelia.app.screen.common.residences.ResidenceInteraction
import com.cynelia.app.screen.common.residences.ResidenceState

class ResidenceView(context: Context) : ConstraintLayout(context) {
    /**
     * The tapped view's tag is cast to ResidenceList, so an item view without that tag throws
     * ClassCastException.
     */
    private val residenceAdapter: ResidenceAdapter = ResidenceAdapter { view: View ->
        onInteraction(ResidenceInteraction.OpenDetails((view.tag as ResidenceList).id))
    }
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The top is checked first: a list too short to scroll can reach neither edge, so
                // only OnTopReached is sent. The callback also fires after layout passes, so the
                // same edge may be reported more than once.
                if (!recyclerView.canScrollVertically(-1)) {
                    onInteraction(ResidenceInteraction.OnTopReached)
                } else if (!recyclerView.canScrollVertically(1)) {
                    onInteraction(ResidenceInteraction.OnBottomReached)
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        }

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * ConstraintLayout. It must stay declared above init, which reads it.
     */
    private val binding = ScreenListSearchBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true

        setBackgroundColor(R.color.bg_classic.asColor(context))

        with(binding) {
            back.setOnClickListener { onInteraction(ResidenceInteraction.Back) }
            ptr.setOnRefreshListener {
                onInteraction(ResidenceInteraction.Refresh)
                // The pull spinner is cleared at once; loading is shown by the separate progress
                // view driven by state.inProgress.
                ptr.isRefreshing = false
            }
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable returns without sending anything. Any other change sends
                    // OnSearchText, including one that leaves the field empty.
                    onInteraction(ResidenceInteraction.OnSearchText(s?.toString() ?: return))
                }
            })
            // Clearing the text here triggers the watcher above, which sends OnSearchText with an
            // empty string.
            search.onRightDrawableClicked { it.text.clear() }
            search.clearEditText(null, null, R.drawable.ic_edit_delete)

            list.layoutManager = LinearLayoutManager(context)
            list.adapter = residenceAdapter
            list.addOnScrollListener(scrollListener)
            list.addItemDecoration(EndOffsetItemDecoration(16.getDp()))
        }
    }

    /**
     * Every listener set up in init calls this, so an event that arrives before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onInteraction: (ResidenceInteraction) -> Unit

    fun onEvent(event: ResidenceEvent) {
        when (event) {
            ResidenceEvent.GoBack -> {
                // findFragment throws IllegalStateException if this view is not inside a fragment.
                // A dialog host is dismissed; any other host navigates up.
                findFragment<Fragment>().run {
                    if (this is DialogFragment) {
                        dismiss()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }

            is ResidenceEvent.GotoDetails ->
                navigateSlideTo(
                    destination = R.id.residenceDetailFragment,
                    args = bundleOf("residence_id" to event.id)
                )

            // Jumps to the first item without animation.
            ResidenceEvent.ScrollToTop -> binding.list.scrollToPosition(0)
        }
    }

    fun onStateChanged(state: ResidenceState) {
        with(binding)
        {
            title.text = state.screenLabel
            counter.text = state.counter
            search.hint = state.searchPlaceHolder
            empty.text = state.empty

            // Example: with no items and inProgress true, the empty text is hidden and the
            // progress view is shown. INVISIBLE keeps the views' layout space.
            empty.visibility = if (state.items.isEmpty() && !state.inProgress) VISIBLE else INVISIBLE
            progress.visibility = if (state.inProgress) VISIBLE else INVISIBLE

            // submitList compares the lists in the background and runs the callback once the new
            // list is committed. Posting defers the decoration refresh to the next frame, so
            // offsets are recalculated against the new item positions.
            residenceAdapter.submitList(state.items, {
                list.post {
                    list.invalidateItemDecorations()
                }
            })
        }
    }
}
