/*
 * A WebView that shows a Leaflet page loaded from HTML strings and drives it through
 * evaluateJavascript calls. The page's scripts call back through the "App" interface, and those
 * calls are forwarded to a MapListener. Marker and position requests made before the page finishes
 * loading are stored in fields and replayed in onPageFinished. An optional horizontal RecyclerView
 * overlay shows product cards: displayList fills it and a map click empties it.
 */
package com.cynelia.app.android.view.leaflet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cynelia.app.Html
import com.cynelia.app.android.R
import com.cynelia.app.android.adapter.ProductBlocsAdapter
import com.cynelia.app.android.extensions.asColor
import com.cynelia.app.android.models.search.SearchType
import com.cynelia.app.android.view.decorations.EndOffsetItemDecoration
import com.cynelia.app.android.view.decorations.ProductItemDecoration
import com.cynelia.app.android.view.decorations.StartOffsetItemDecoration
import com.cynelia.app.models.product.list.ProductItem

/**
 * A [WebView] hosting a Leaflet map, bridged to the app through a JavaScript interface.
 */
class LeafLetMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Sent to the page's addMarker as quoted strings; a marker whose latitude or longitude is
     * exactly 0.0 is never drawn.
     */
    data class MapMarker(
        val id: Int,
        val latitude: Double,
        val longitude: Double,
        val isPublic: Boolean
    )

    data class MapPositionZoom(
        val latitude: Double,
        val longitude: Double,
        val zoom: Int
    )

    /**
     * Methods reached through the JavascriptInterface run on a WebView background thread, while
     * onMapPosition and onMapZoom arrive in evaluateJavascript callbacks on the UI thread.
     */
    interface MapListener {
        fun onMapMove(center: String)
        fun onMarkerClick(listIds: String)
        fun onMapClick()
        fun onMapPosition(json: String)
        fun onMapZoom(number: String)
    }

    /**
     * Set in onPageFinished and never set back to false, so calls made after a later load() go
     * straight to the page.
     */
    private var pageLoaded = false
    /**
     * Holds the latest submitted list, used both for replay after load and for the duplicate check
     * in submitMarkers.
     */
    private val markerListToAdd: MutableList<ProductItem> = mutableListOf()
    /**
     * Only the last single marker submitted before load is kept.
     */
    private var markerAlone: MapMarker? = null
    private var overlayListView: RecyclerView? = null
    private var mapListener: MapListener? = null
    private var mapPositionZoom: MapPositionZoom? = null

    init {
        // Skipped in the layout editor preview, where WebView setup is not possible.
        if (!isInEditMode) {
            setBackgroundColor(R.color.black_common.asColor(context))
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    pageLoaded = true
                    if (markerListToAdd.isNotEmpty()) {
                        // Passes a copy because addMarkerList iterates the list later in an async
                        // callback, and submitMarkers may clear and refill markerListToAdd in the
                        // meantime.
                        addMarkerList(markerListToAdd.toList())
                    }
                    markerAlone?.let {
                        addMarkerAlone(it)
                        markerAlone = null
                    }
                    mapPositionZoom?.let {
                        // Applied after the markers, and cleared so it is not replayed on a later
                        // page finish.
                        evaluateJavascript("setMapPositionAndZoom('${it.latitude}', '${it.longitude}', '${it.zoom}');") {}
                        mapPositionZoom = null
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Only pages under the leaflet asset folder are loaded in the WebView; other links
                    // open in the browser
                    if (request.url.toString().startsWith("file:///android_asset/leaflet/")) return false
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    val msg = "WebViewConsole: ${consoleMessage.message()}"
                    // Page console output goes to stdout; returning true marks the message as
                    // handled.
                    println(msg)
                    return true
                }
            }
            settings.javaScriptEnabled = true
            // Exposes the @JavascriptInterface methods to page scripts as the object App.
            addJavascriptInterface(this, "App")
        }
    }

    fun load() {
        // The DEFAULT page ignores the coordinates, so "0.0" is only a filler.
        load(MapType.DEFAULT, "0.0", "0.0")
    }

    fun load(mapType: MapType, latitude: String, longitude: String) {
        // The black background set in init hides the view until a page is requested.
        setBackgroundColor(Color.TRANSPARENT)
        val html = when (mapType) {
            MapType.DEFAULT -> Html.leaflet
            MapType.PLACEMENT -> Html.leafletCenterPoint(latitude, longitude)
        }
        // The base URL lets the page resolve relative asset paths, and it matches the prefix that
        // shouldOverrideUrlLoading keeps inside the WebView.
        loadDataWithBaseURL("file:///android_asset/leaflet/", html, "text/html", "utf-8", null)
    }

    enum class MapType {
        DEFAULT, PLACEMENT
    }

    /**
     * Call this once per RecyclerView: each call adds the decorations again, and attaching a new
     * PagerSnapHelper throws when a fling listener is already set.
     */
    fun enableListCard(recyclerView: RecyclerView) {
        overlayListView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        val divider = ResourcesCompat.getDrawable(recyclerView.context.resources, R.drawable.list_divider_horizontal, null)
        divider?.let {
            recyclerView.addItemDecoration(ProductItemDecoration(it))
        }
        // The start and end offset decorations receive the divider even when it is null.
        recyclerView.addItemDecoration(StartOffsetItemDecoration(divider))
        recyclerView.addItemDecoration(EndOffsetItemDecoration(divider))
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }

    @JavascriptInterface
    fun onMoveMap(center: String) {
        mapListener?.onMapMove(center)
    }

    @JavascriptInterface
    fun onClickMarker(listIds: String) {
        mapListener?.onMarkerClick(listIds)
    }

    @JavascriptInterface
    fun onClickMap() {
        mapListener?.onMapClick()

        // The post moves the adapter change onto the UI thread, because this method runs on a
        // JavaScript bridge thread. The cast assumes the adapter was set by displayList.
        if (overlayListView?.adapter == null) return
        overlayListView?.post {
            (overlayListView!!.adapter as ProductBlocsAdapter).submitList(null)
        }
    }

    fun hideList() {
        overlayListView?.visibility = View.GONE
    }

    fun displayList(
        overlayList: List<ProductItem>?,
        interaction: ProductBlocsAdapter.ProductBlocListener?
    ) {
        // A null or empty list leaves the overlay as it is; it does not hide it.
        if (overlayList == null || overlayList.isEmpty()) return
        overlayListView?.visibility = View.VISIBLE
        // A fresh adapter replaces the previous one on every call.
        val blocsAdapter = ProductBlocsAdapter(SearchType.SmallCardHorizontal, interaction)
        overlayListView?.post {
            overlayListView?.adapter = blocsAdapter
            blocsAdapter.submitList(overlayList)
        }
    }

    fun setMapListener(listener: MapListener) {
        this.mapListener = listener
    }

    fun submitOneMarker(marker: MapMarker) {
        if (!pageLoaded) {
            markerAlone = marker
            return
        }
        addMarkerAlone(marker)
    }

    private fun addMarkerAlone(marker: MapMarker?) {
        // A coordinate of exactly 0.0 counts as missing: a marker at (0.0, 12.5) is skipped.
        val validMarker = marker?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }
        validMarker?.let {
            evaluateJavascript("addMarker('${it.id}', '${it.latitude}', '${it.longitude}', '${it.isPublic}');") {}
        }
    }

    fun submitMarkers(productItemBlocList: List<ProductItem>) {
        // A list equal to the stored one is ignored; otherwise the stored list is replaced even
        // before load, so only the latest list is replayed.
        if (productItemBlocList == markerListToAdd) return
        markerListToAdd.clear()
        markerListToAdd.addAll(productItemBlocList)
        if (!pageLoaded) return
        addMarkerList(productItemBlocList)
    }

    fun cleanMap() {
        evaluateJavascript("cleanMap();") {}
    }

    private fun addMarkerList(productItemBlocList: List<ProductItem>) {
        // Markers are added only in cleanMap's completion callback, so the clear cannot wipe them
        // afterwards.
        evaluateJavascript("cleanMap()") { _ ->
            productItemBlocList.forEach {
                val product = it.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }
                product?.let {
                    evaluateJavascript("addMarker('${it.id}', '${it.latitude}', '${it.longitude}', '${it.isPublic}');") {}
                }
            }
        }
    }

    fun getMapPosition() {
        // The callback receives the JavaScript result as a JSON-encoded string, delivered on the
        // UI thread.
        evaluateJavascript("getMapPosition();") {
            mapListener?.onMapPosition(it)
        }
    }

    fun getMapZoom() {
        evaluateJavascript("getMapZoom();") {
            mapListener?.onMapZoom(it)
        }
    }

    fun setMapPositionAndZoom(latitude: Double?, longitude: Double?, zoom: Int?) {
        // Any null argument abandons the request silently, with nothing queued.
        if (latitude == null || longitude == null || zoom == null) return
        if (!pageLoaded) {
            mapPositionZoom = MapPositionZoom(latitude, longitude, zoom)
            return
        }
        // The values are interpolated as quoted strings, so the page function receives strings
        // rather than numbers.
        evaluateJavascript("setMapPositionAndZoom('$latitude', '$longitude', '$zoom');") {}
    }
}
