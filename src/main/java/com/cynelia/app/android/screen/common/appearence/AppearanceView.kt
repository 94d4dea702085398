/*
 * Builds the appearance settings screen as a plain view: a header with a back button and title
 * over a list of appearance modes. Taps on the back button and on rows become
 * AppearanceInteraction values passed to onInteraction. onStateChanged pushes the title and items
 * in, and onEvent reacts to events by navigating up. The host must assign onInteraction before the
 * first tap and then feed state and events in.
 */
package com.cynelia.app.android.screen.common.appearence

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.AppearanceAdapter
import com.cynelia.app.android.databinding.ScreenListHeaderBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.appearance.AppearanceMode
import com.cynelia.app.screen.common.appearance.AppearanceEvent
import com.cynelia.app.screen.common.appearance.AppearanceInteraction
import com.cynelia.app.screen.common.appearance.AppearanceState

class AppearanceView(context: Context) : ConstraintLayout(context) {

    /**
     * Calling this before it is assigned throws UninitializedPropertyAccessException, so any click
     * that arrives first would crash.
     */
    lateinit var onInteraction: (AppearanceInteraction) -> Unit

    private val appearanceAdapter: AppearanceAdapter =
        AppearanceAdapter {
            // The clicked object's tag is cast to AppearanceMode; a null tag or a tag of another
            // type throws ClassCastException here.
            val mode = it.tag as AppearanceMode
            onInteraction(AppearanceInteraction.Select(mode))
        }

    private val binding = ScreenListHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true

        setBackgroundColor(R.color.bg_classic.asColor(context))

        with(binding) {

            back.setOnClickListener {
                onInteraction(AppearanceInteraction.Back)
            }

            // INVISIBLE hides the header's action slot but keeps its space in the layout, which
            // GONE would not.
            action.visibility = INVISIBLE

            list.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = appearanceAdapter

                // The divider and start offset are added only when this drawable resolves; if it
                // is null, the list has neither, but it still gets the end offset below.
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.linear_divider_vertical_16,
                    null
                )?.let {
                    addItemDecoration(
                        DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL).apply {
                            setDrawable(it)
                        }
                    )
                    addItemDecoration(StartOffsetItemDecoration(it))
                }
                addItemDecoration(
                    EndOffsetItemDecoration(
                        resources.getDimensionPixelOffset(
                            R.dimen.end_height_list
                        )
                    )
                )
            }
        }
    }

    fun onStateChanged(state: AppearanceState) {
        with(binding) {
            title.text = state.title

            // The callback runs once the new list is committed. Invalidating decorations is posted
            // to a later frame so that divider and offset placement is recomputed for the new item
            // positions.
            appearanceAdapter.submitList(state.items) {
                list.post {
                    list.invalidateItemDecorations()
                }
            }
        }
    }

    fun onEvent(event: AppearanceEvent) {
        when (event) {
            AppearanceEvent.Back -> {
                // findNavController searches up the view hierarchy and throws if this view is not
                // inside a navigation host.
                this.findNavController().navigateUp()
            }
        }
    }
}
