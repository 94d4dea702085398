/*
 * Holds one form block as a set of observable streams. Title, counter, items, expansion,
 * visibility and design are read from flows, while the icon and image are fixed strings that can
 * be null. The expand label and its config are StateFlows, so their current value can be read at
 * any time.
 */
package com.cynelia.app.models.form

import com.cynelia.app.models.form.item.FormItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * As a data class, equality compares the flow instances themselves, not the values they emit.
 */
data class FormBlocFlow(
    val id: Int,
    val expandLabelFlow: StateFlow<String>,
    val expandLabelConfigFlow: StateFlow<LabelConfig>,
    val titleFlow: Flow<String>,
    val counterFlow: Flow<String>,
    val labelIcon: String? = null,
    val imageUrl: String? = null,
    val itemsFlow: Flow<List<FormItem>>,
    val isExpandedFlow: Flow<Boolean>,
    val isVisibleFlow: Flow<Boolean>,
    val formBlocDesignFlow: Flow<FormBlocDesign>
)
