/*
 * Immutable screen snapshot: title, OK label and appearance are required, while each nullable
 * dialog, update or connection field defaults to null when it is not set; change it with copy.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.appearance.AppearanceMode
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.forceUpdate.ForceUpdate

data class ApplicationState(
    val title: String,
    val labelOk: String,
    val appearanceMode: AppearanceMode,
    val displayForceUpdate: ForceUpdate? = null,
    val displayGenericDialog: DialogGeneric? = null,
    val networkConnected: String? = null,
    val displayOpinion: DialogGeneric? = null,
)
