/*
 * Groups item flows under an optional title, mirroring the plain item block.
 */
package com.cynelia.app.models.form.sheet

data class SheetBlocFlow(
    val title: String? = null,
    val flows: List<SheetItemFlow>
)
