/*
 * Hosts a Leaflet-based map view inside Compose, passes its map events to the caller's lambdas,
 * and shows a single marker at the given coordinates. The factory builds the view once, registers
 * a listener and loads the map in placement or default mode. The update block runs on
 * recomposition and swaps the marker only when the coordinates differ from those last drawn, which
 * are kept in remembered state. In center mode, update never submits a marker.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.view.leaflet.LeafLetMapView

@Composable
fun MapView(
    modifier: Modifier,
    latitude: Double,
    longitude: Double,
    isPublic: Boolean,
    centerMode: Boolean = false,
    onMapPosition: (String) -> Unit,
    onMapZoom: (String) -> Unit,
    onMarkerClick: (String) -> Unit,
    onMapClick: () -> Unit,
    onMapMove: (String) -> Unit,
) {
    // Holds the last coordinates drawn as a marker, so recompositions with unchanged values skip
    // the redraw.
    var currentLatitude by remember { mutableDoubleStateOf(0.0) }
    var currentLongitude by remember { mutableDoubleStateOf(0.0) }

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            LeafLetMapView(context).apply {
                // The factory runs only once, so this listener keeps the callback lambdas from the
                // first composition.
                setMapListener(
                    object : LeafLetMapView.MapListener {
                        override fun onMapPosition(json: String) = onMapPosition(json)
                        override fun onMapZoom(number: String) = onMapZoom(number)
                        override fun onMarkerClick(listIds: String) = onMarkerClick(listIds)
                        override fun onMapClick() = onMapClick()
                        override fun onMapMove(center: String) = onMapMove(center)
                    }
                )

                load(
                    mapType = if (centerMode) LeafLetMapView.MapType.PLACEMENT else LeafLetMapView.MapType.DEFAULT,
                    latitude = latitude.toString(),
                    longitude = longitude.toString()
                )
            }
        },
        update = { leafMapView ->
            if (!centerMode && (latitude != currentLatitude || longitude != currentLongitude)) {
                // Clearing first keeps at most one marker on the map.
                leafMapView.cleanMap()
                leafMapView.submitOneMarker(
                    createNewMarker(latitude, longitude, isPublic)
                )

                // Recorded after submitting, so the next update with the same position does
                // nothing.
                currentLatitude = latitude
                currentLongitude = longitude
            }
        }
    )
}

private fun createNewMarker(
    latitude: Double,
    longitude: Double,
    isPublic: Boolean
): LeafLetMapView.MapMarker {
    // The id comes from the clock's milliseconds truncated to Int, so it differs between calls
    // made at different milliseconds.
    return LeafLetMapView.MapMarker(
        id = System.currentTimeMillis().toInt(),
        latitude = latitude,
        longitude = longitude,
        isPublic = isPublic
    )
}

@Preview
@Composable
fun MapViewPreview() {
    // Wraps the map in the theme provider so the preview renders with the device theme.
    DeviceThemeModeProvider {
        MapView(
            modifier = Modifier,
            latitude = -31.321452907433528,
            longitude = -64.12053945659466,
            isPublic = true,
            centerMode = false,
            onMapPosition = {},
            onMapZoom = {},
            onMarkerClick = {},
            onMapClick = {},
            onMapMove = {}
        )
    }
}
