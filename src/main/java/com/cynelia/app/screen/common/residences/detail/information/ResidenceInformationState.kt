package com.cynelia.app.screen.common.residences.detail.information

import com.cynelia.app.models.product.detail.ProductDetailMap
import com.cynelia.app.models.residence.detail.ResidenceDetailBloc

/**
 * Residence information state data.
 */
data class ResidenceInformationState(
    // The residence blocs for the selected residence
    val listBlocs: List<ResidenceDetailBloc>,
    // If it is processing data
    val inProgress: Boolean = false,
    // Data to display the fullscreen map
    val fullscreenMap: ProductDetailMap? = null,
)
