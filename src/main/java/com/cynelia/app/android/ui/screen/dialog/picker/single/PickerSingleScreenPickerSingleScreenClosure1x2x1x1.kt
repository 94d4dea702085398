/*
 * Renders one sticky list header by passing the held modifier and the label of stickyItem to
 * StickyHeaderView.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.single

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cynelia.app.models.common.ChoiceSticky

// Content of a sticky header in the picker list.
internal class PickerSingleScreenPickerSingleScreenClosure1x2x1x1(
    private val modifier: Modifier,
    private val stickyItem: ChoiceSticky,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * This is composable, so it can run only during composition, as the content slot of a lazy
     * list header.
     */
    @Composable
    override fun invoke(
        stickyHeader: LazyItemScope,
    ) {
        StickyHeaderView(
            modifier,
            stickyItem.label,
        )
    }
}
