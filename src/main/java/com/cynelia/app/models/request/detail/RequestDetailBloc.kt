/*
 * Groups RequestDetailItem entries under an optional label. By default a group is not closed and
 * adds left and right margins.
 */
package com.cynelia.app.models.request.detail

data class RequestDetailBloc(
    val id: Int,
    val label: String? = null,
    val isClosed: Boolean = false,
    val addMarginLeftRight: Boolean = true,
    val items: List<RequestDetailItem>
)
