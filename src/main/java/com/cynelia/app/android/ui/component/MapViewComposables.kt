/*
 * Holds one composable lambda that draws MapView at full width with two fixed numbers, false for
 * its flag, and empty callbacks, so map and marker interactions do nothing.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object MapViewComposables {

   // Sample map with no-op callbacks
   val lambda1: @Composable () -> Unit = {
      MapView(
         Modifier.fillMaxWidth(),
         43.28262,
         5.38519,
         false,
         onMapPosition = {},
         onMapZoom = {},
         onMarkerClick = {},
         onMapClick = {},
         onMapMove = {}
      )
   }
}
