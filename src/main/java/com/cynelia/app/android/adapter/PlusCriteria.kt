/*
 * Pairs a changed PlusBlocItem with its index in the bloc's list.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.plus.PlusBlocItem

data class PlusCriteria(
    val index: Int,
    val item: PlusBlocItem,
)
