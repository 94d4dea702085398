package com.cynelia.app.android.ui.component

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on the reference phone.
 */
@Preview(device = Devices.NEXUS_5, showBackground = true)
annotation class PreviewNexusDefault

/**
 * Preview in light and dark appearance.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class CustomPreview
