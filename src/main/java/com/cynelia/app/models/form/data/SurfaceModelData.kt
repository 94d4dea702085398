/*
 * Carries Areas and a unit string plus two shared flows: one signals dismissal, the other emits a
 * nullable Areas paired with an Int.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.datas.model.db.common.Areas
import kotlinx.coroutines.flow.MutableSharedFlow

data class SurfaceModelData(
    val areas: Areas,
    val unit: String,
    val dismissFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val selectedFlow: MutableSharedFlow<Pair<Areas?, Int>> = MutableSharedFlow()
)
