/*
 * Holds the presentation view's label, its tab labels, the selected tab index (default 0) and the
 * listed blocs.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohPresentationBloc

data class MediaRicohPresentationState(
    val screenLabel: String,
    val tabLabels: List<String>,
    val tabSelected: Int = 0,
    val listItems: List<RicohPresentationBloc>
)
