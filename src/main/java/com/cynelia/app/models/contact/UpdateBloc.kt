/*
 * Groups UpdateItem entries under an Int id and an optional label.
 */
package com.cynelia.app.models.contact

data class UpdateBloc(val id: Int, val label: String? = null, val list: List<UpdateItem>)
