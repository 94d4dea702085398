/*
 * Builds, as Kotlin strings, the HTML and JavaScript of the map pages and of the mail editor page
 * shown in the app's WebViews. The JavaScript snippets embed the clickMap, moveMap and clickMarker
 * calls through string templates, so map clicks, moves and marker taps reach the app. The snippets
 * rely on globals that page() declares before pasting its script: the map, bounds, the marker
 * dictionaries, the current selection and the circle. leaflet and the private scripts are built
 * once on first read, while leafletCenterPoint builds a new page on each call.
 */
package com.cynelia.app

import com.cynelia.app.platforms.extensions.actionPlatform

/**
 * Pages loaded in the app's WebViews: the Leaflet maps (base file:///android_asset/leaflet/) and
 * the mail editor (base file:///android_asset/mail/). The map pages call back into the app
 * through the JavaScript interface "App" of LeafLetMapView.
 */
object Html {

    /** JS calls of LeafLetMapView's @JavascriptInterface methods. */
    val clickMap = actionPlatform("onClickMap")
    /**
     * Receives the map centre as one string, with latitude and longitude joined by a comma.
     */
    val moveMap = actionPlatform("onMoveMap")
    /**
     * Receives the ids of the tapped marker joined by commas: "3,7" for a cluster holding ids 3
     * and 7, or "3" for a single marker.
     */
    val clickMarker = actionPlatform("onClickMarker")

    /**
     * Built on first read and then kept for the life of the object.
     */
    val mail: String by lazy(HtmlMailClosure2)

    /**
     * The anchor x of 34 is half the 68 px width, so the icon is centred on its point, and the
     * anchor y of 50 out of 73 places that point in the lower part of the image. The .cluster-txt
     * style in page() draws the label div over the image.
     */
    val functionGetClusterIcon = """
        function getClusterIcon(icon, label) {
            return new L.DivIcon({
                className: 'cluster',
                html: '<img src="' + icon + '"><div class="cluster-txt">' + label + '</div>',
                iconSize: new L.Point(68, 73),
                iconAnchor: new L.Point(34, 50)
            });
        }
    """.trimIndent()

    /**
     * Runs before every new selection and on every map click, so at most one marker or cluster
     * shows as selected and the public-area circle is removed. A cluster's unselected icon is
     * rebuilt with its current count, taken from properties.length.
     */
    val functionResetMarkers = """
        function resetMarkers() {
            if (currentMarker != undefined) {
                currentMarker.setIcon(soloIconUnselected);
                currentMarker = undefined;
            }
            if (currentCluster != undefined) {
                currentCluster.setIcon(getClusterIcon("marker_cluster_unselected.svg", currentCluster.properties.length));
                currentCluster = undefined;
            }
            if (circle != undefined) {
                circle.remove();
                circle = undefined;
            }
        }
    """.trimIndent()

    /**
     * Call this once after the map exists, because each call adds another pair of handlers. A map
     * click clears the selection before telling the app, and moveend sends the centre as
     * "lat,lng".
     */
    val functionAddOnMapClickEvent = """
        function addOnMapClickEvent() {
            map.on('click', function() {
                resetMarkers();
                $clickMap();
            });
            map.on('moveend', function() {
                var center = map.getCenter();
                $moveMap(center.lat + ',' + center.lng);
            });
        }
    """.trimIndent()

    /**
     * addMarker groups markers standing at the same rounded position into one cluster icon that
     * carries all their ids; the other functions are the ones LeafLetMapView evaluates.
     */
    val functionAddMarkers = """
        var markerCluster = L.markerClusterGroup({
            iconCreateFunction: function(cluster) {
                var children = cluster.getAllChildMarkers();
                var sum = 0;
                for (var i = 0; i < children.length; i++) {
                    sum += children[i].properties.length;
                }
                return getClusterIcon("marker_cluster_unselected.svg", sum);
            }
        });
        map.addLayer(markerCluster);

        function addMarker(id, latitude, longitude, isPublic) {
            if (property_markers[id] != undefined) return;
            latitude = parseFloat(latitude);
            longitude = parseFloat(longitude);
            var key = latitude.toFixed(4) + ',' + longitude.toFixed(4);
            var marker = property_markers_position[key];
            if (marker != undefined) {
                marker.properties.push(id);
                property_markers[id] = marker;
                var clusterIconSelected = getClusterIcon("marker_cluster_selected.svg", marker.properties.length);
                marker.setIcon(getClusterIcon("marker_cluster_unselected.svg", marker.properties.length));
                marker.off('click');
                marker.on('click', function() {
                    resetMarkers();
                    marker.setIcon(clusterIconSelected);
                    currentCluster = marker;
                    $clickMarker(marker.properties.join(','));
                });
                return;
            }
            marker = L.marker([latitude, longitude], {icon: soloIconUnselected});
            marker.properties = [id];
            property_markers[id] = marker;
            property_markers_position[key] = marker;
            bounds.extend(marker.getLatLng());
            markerCluster.addLayer(marker);
            map.fitBounds(bounds);
            marker.on('click', function() {
                resetMarkers();
                marker.setIcon(soloIconSelected);
                if (isPublic == 'true') {
                    circle = L.circle([latitude, longitude], {
                        color: 'clear',
                        fillColor: '#00CE7C',
                        fillOpacity: 0.4,
                        radius: 500
                    }).addTo(map);
                }
                currentMarker = marker;
                $clickMarker(marker.properties.join(','));
            });
        }

        function cleanMap() {
            markerCluster.clearLayers();
            property_markers = {};
            property_markers_position = {};
            bounds = new L.LatLngBounds();
        }

        function getMapPosition() {
            return map.getCenter();
        }

        function getMapZoom() {
            return map.getZoom();
        }

        function setMapPositionAndZoom(latitude, longitude, zoom) {
            map.flyTo([parseFloat(latitude), parseFloat(longitude)], parseInt(zoom), {animate: false});
        }
    """.trimIndent()

    /**
     * The placement marker stays at the centre of the map while it moves; the centre is sent to
     * the app once the move ends.
     */
    val functionOnMove = """
        function onMove() {
            var marker = L.marker(map.getCenter(), {icon: soloIconSelected}).addTo(map);
            map.on('move', function() {
                marker.setLatLng(map.getCenter());
            });
            map.on('moveend', function() {
                var center = map.getCenter();
                $moveMap(center.lat + ',' + center.lng);
            });
        }
    """.trimIndent()

    /**
     * Script of the viewer map. It is pasted into leaflet's page, which then calls
     * addOnMapClickEvent(), so this text must define that function.
     */
    private val viewerMapFunction: String by lazy(HtmlViewerMapFunctionClosure2)

    /**
     * Script of the placement map. leafletCenterPoint appends onMove() after it, so this text must
     * define onMove.
     */
    private val placementMarkerFunction: String by lazy(HtmlPlacementMarkerFunctionClosure2)

    /** Map of the properties: markers, clusters, clicks and moves reported to the app. */
    val leaflet: String by lazy {
        // Built once on first read, with a fixed start centre and zoom 5, which is much wider than
        // the zoom 16 used by leafletCenterPoint.
        page(
            latitude = "46.510680",
            longitude = "2.718038",
            zoom = 5,
            script = "$viewerMapFunction\naddOnMapClickEvent();"
        )
    }

    /** Map to place one property: centred on its position, the marker follows the map's centre. */
    fun leafletCenterPoint(latitude: String, longitude: String): String =
        page(latitude, longitude, 16, "$placementMarkerFunction\nonMove();")

    /**
     * Order inside the template matters. The head loads Leaflet and the marker cluster plugin
     * before the body script runs. That script declares the icons and shared globals, creates the
     * map and its tile layer, and only then pastes script, whose top-level code (such as
     * map.addLayer) needs map to exist. latitude and longitude are pasted inside quotes and passed
     * through parseFloat, so they stay strings on the Kotlin side; zoom is pasted as a number.
     */
    private fun page(latitude: String, longitude: String, zoom: Int, script: String): String = """
<html>
    <head>
        <base target="_top" />
        <meta charset="utf-8" />
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no"/>
        <link rel="stylesheet" type="text/css" href="fonts.css" />
        <link rel="stylesheet" href="https://unpkg.com/leaflet@1.9.4/dist/leaflet.css" integrity="sha256-p4NxAoJBhIIN+hmNHrzRCf9tD/miZyoHS5obTRR9BMY=" crossorigin="" />
        <script src="https://unpkg.com/leaflet@1.9.4/dist/leaflet.js" integrity="sha256-20nQCchB9co0qIjJZRGuk2/Z9VM+kNiyxNV1lvTlZBo=" crossorigin=""></script>
        <link rel="stylesheet" href="https://unpkg.com/leaflet.markercluster@1.5.3/dist/MarkerCluster.css" />
        <link rel="stylesheet" href="https://unpkg.com/leaflet.markercluster@1.5.3/dist/MarkerCluster.Default.css" />
        <script src="https://unpkg.com/leaflet.markercluster@1.5.3/dist/leaflet.markercluster.js"></script>
        <style>
            body { padding: 0; margin: 0; }
            html, body, #map { height: 100%; width: 100%; }
            .cluster img { width: 68px; height: 73px; margin: 0; z-index: 0; position: absolute; }
            .cluster-txt {
                position: absolute; top: 38%; left: 50%; transform: translate(-50%, -50%);
                font-family: OmnesSemiBold; font-size: 17px;
            }
        </style>
    </head>
    <body>
    <div id="map"></div>
    <script type="text/javascript">
        var LeafIcon = L.Icon.extend({ options: { iconSize: [68, 73], iconAnchor: [34, 50] } });
        var soloIconUnselected = new LeafIcon({iconUrl: 'marker_unselected.svg'});
        var soloIconSelected = new LeafIcon({iconUrl: 'marker_selected.svg'});
        var property_markers = {};
        var property_markers_position = {};
        var bounds = new L.LatLngBounds();
        var currentMarker;
        var currentCluster;
        var circle;

        var map = L.map('map', {zoomControl: false, minZoom: 1, maxZoom: 18})
            .setView([parseFloat('$latitude'), parseFloat('$longitude')], $zoom);
        L.tileLayer('https://cartodb-basemaps-{s}.global.ssl.fastly.net/rastertiles/voyager/{z}/{x}/{y}{r}.png', {}).addTo(map);

$script
    </script>
    </body>
</html>
"""
}
