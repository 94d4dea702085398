/*
 * Builds the full-screen map layout by inflating the binding into this ConstraintLayout, so the
 * view itself is the binding's root parent. At construction it starts loading the map and wires
 * the close button to dismiss the hosting FullscreenMapFragment. setData then wraps the four
 * values into one MapMarker and submits it as the only marker.
 */
package com.cynelia.app.android.screen.common.map

import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment

import com.cynelia.app.android.R
import com.cynelia.app.android.databinding.ProductFullscreenMapBinding
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.view.leaflet.LeafLetMapView

class FullscreenMapView(context: Context) : ConstraintLayout(context) {
    private val binding: ProductFullscreenMapBinding = ProductFullscreenMapBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        binding.fullscreenClose.setOnClickListener {
            // findFragment throws if this view is not hosted inside a FullscreenMapFragment.
            findFragment<FullscreenMapFragment>().dismiss()
        }

        // The layout applies insets from the system bars, so the close button is not drawn under
        // them.
        fitsSystemWindows = true
        setBackgroundColor(R.color.black_common.asColor(context))
        binding.fullscreenWeb.load()
    }

    fun setData(id: Int, latitude: Double, longitude: Double, isPublic: Boolean) {
        val mapData = LeafLetMapView.MapMarker(
            id, latitude, longitude, isPublic
        )

        binding.fullscreenWeb.submitOneMarker(mapData)
    }
}
