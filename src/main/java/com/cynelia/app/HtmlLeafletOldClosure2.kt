/*
 * Produces the HTML page for a full-window Leaflet map whose markers are grouped by the
 * marker-cluster plugin. The page script keeps one table from id to marker and one from rounded
 * position to marker, so ids at nearly the same spot share one marker whose icon shows their
 * count. Selection lives in page globals, and resetMarkers clears it before each new selection.
 * Outgoing calls go to function expressions spliced in from Html: a map tap sends an empty string,
 * a finished move sends the center as "lat,lng", and a marker tap sends its ids joined by commas.
 */
package com.cynelia.app

/**
 * Each invoke rebuilds the whole text, so the Html values spliced into the script are read at call
 * time. Callers then drive the page through addMarker, cleanMap, getMapPosition, getMapZoom and
 * setMapPositionAndZoom. These functions use self.map and self.markerCluster, which are only set
 * by the initMap call at the end of the script, so they can only work after the page has loaded.
 */
internal object HtmlLeafletOldClosure2 : () -> String {
    /**
     * The --vh property is set once from innerHeight, so the map height matches the visible
     * window, with 100vh as the fallback. addMarker returns early for an id it already holds. It
     * keys positions by both coordinates rounded to 4 decimals, so ids at 46.51068,2.71804 and
     * 46.51071,2.71799 both give 46.5107,2.7180. The second id then joins the first marker, whose
     * icon becomes a cluster labelled 2. Only a newly created marker extends the bounds and refits
     * the view. A group icon sums its children's id counts, so markers holding 2 ids and 1 id show
     * 3. A tap on a marker created with isPublic also draws a 500 m green circle. trimIndent
     * strips the shared indent and the blank first and last lines.
     */
    override fun invoke(): String = """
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
            body {
                padding: 0;
                margin: 0;
            }
            html, body, #map {
                height: 100%;
                width: 100%;
            }
            #map {
                width: 100vw;
                height: 100vh; /* Fallback for browsers that do not support Custom Properties */
                height: calc(var(--vh, 1vh) * 100);
//                pointer-events: none;
            }
            .cluster img {
                width: 68px;
                height: 73px;
                margin: 0px 0px 0px 0px;
                z-index: 0;
                position: absolute;
            }
            .cluster-txt {
                position: absolute;
                top: 38%;
                left: 50%;
                transform: translate(-50%, -50%);
                font-family: OmnesSemiBold;
                font-size: 17px;
            }
        </style>
    </head>
    <body>
    <div id="map"></div>
    <script type="text/javascript">
    
            // Height of Map
            let vh = window.innerHeight * 0.01;
            document.documentElement.style.setProperty("--vh", vh + 'px');
    
            this.zoom = 10;
            this.min_zoom = 1;
            this.max_zoom = 18;
            this.latitude = 46.510680;
            this.longitude = 2.718038;

            var property_markers = {};
            var property_markers_position = {};
            var bounds = new L.LatLngBounds();

            var LeafIcon = L.Icon.extend({
                options: {
                    iconSize:     [68, 73],
                    iconAnchor:   [34, 50]
                }
            });

            var soloIconUnselected = new LeafIcon({iconUrl: 'marker_unselected.svg'});
            var soloIconSelected = new LeafIcon({iconUrl: 'marker_selected.svg'});

            var currentMarker
            var currentCluster
            var circle

            function getClusterIcon(icon, label) {
                return new L.DivIcon({
                    className: 'cluster',
                    html: '<img src="' + icon + '"><div class="cluster-txt">' + label + '</div>',
                    iconSize: new L.Point(68, 73),
                    iconAnchor: new L.Point(34, 50)
                });
            }

            function resetMarkers() {
                if (currentMarker != undefined){
                    currentMarker.setIcon(soloIconUnselected);
                    currentMarker = undefined;
                }

                if (currentCluster != undefined){
                    var clusterIconCurrent = getClusterIcon("marker_cluster_unselected.svg", currentCluster.properties.length);
                    currentCluster.setIcon(clusterIconCurrent);
                    currentCluster = undefined;
                }

                if (circle != undefined){
                    circle.remove();
                }
            }

            function initMap() {

                var self = this;

                var config = {};
                config.zoomControl = false;
                if (this.min_zoom) config.minZoom = this.min_zoom;
                if (this.max_zoom) config.maxZoom = this.max_zoom;

                self.map = L.map('map', config).setView([self.latitude, self.longitude], self.zoom);

//                L.control.zoom({
//                    position: 'bottomleft'
//                }).addTo(self.map)

                L.tileLayer('https://cartodb-basemaps-{s}.global.ssl.fastly.net/rastertiles/voyager/{z}/{x}/{y}{r}.png'+'?lang='+self.language, {
                }).addTo(self.map);

                self.markerCluster = L.markerClusterGroup({
                    iconCreateFunction: function(cluster) {
                        var children = cluster.getAllChildMarkers();
                        var sum = 0;
                        for (var i = 0; i < children.length; i++) {
                            sum += children[i].properties.length;
                        }

                        return getClusterIcon("marker_cluster_unselected.svg", sum);
                    }
                });
                self.map.addLayer(self.markerCluster);
                
                self.map.on('click', function() {
             
                    resetMarkers()
                    ${Html.clickMap}('');
                });
//                moveend
//move
                self.map.on('moveend', function() {
                    var center = self.map.getCenter();
                    ${Html.moveMap}(center.lat + ',' + center.lng);
                });
            }

            function addMarker(id, latitude, longitude, isPublic) {
                var self = this;
                accuracy = 4;

                if (self.property_markers[id] != undefined) return;

                latitude = parseFloat(latitude);
                longitude = parseFloat(longitude);

                // Marker must be grouped to Cluster marker
                if (self.property_markers_position[latitude.toFixed(accuracy)+','+longitude.toFixed(accuracy)] != undefined)
                {
                    var marker = self.property_markers_position[latitude.toFixed(accuracy)+','+longitude.toFixed(accuracy)];
                    marker.properties.push(id);

                    self.property_markers[id] = marker;

                    var clusterIconUnselected = getClusterIcon("marker_cluster_unselected.svg", marker.properties.length);
                    var clusterIconSelected = getClusterIcon("marker_cluster_selected.svg", marker.properties.length);

                    marker.setIcon(clusterIconUnselected);
                    marker.on('click', function() {
                        resetMarkers()
                        marker.setIcon(clusterIconSelected);
                        currentCluster = marker
                    });
                }

                // Marker must be create
                else {
                    var marker = L.marker([latitude, longitude], {icon: soloIconUnselected});
                    marker.properties = [id];

                    self.bounds.extend(marker.getLatLng());

                    self.property_markers[id] = marker;
                    self.property_markers_position[latitude.toFixed(accuracy)+','+longitude.toFixed(accuracy)] = marker;

                    self.map.setMaxZoom(18);
                    self.markerCluster.addLayer(marker);

                    self.map.fitBounds(self.bounds);

                    marker.on('click', function() {
                        resetMarkers()
                        marker.setIcon(soloIconSelected);

                        if (isPublic){
                            circle = L.circle([latitude, longitude], {
                                color: 'clear',
                                fillColor: '#00CE7C',
                                fillOpacity: 0.4,
                                radius: 500
                            }).addTo(map);
                        }

                        currentMarker = marker
                        ${Html.clickMarker}(marker.properties.join(','));
                    });
                }
            }
            
            function cleanMap() {
                self.markerCluster.clearLayers()
                property_markers = {};
                property_markers_position = {};
                bounds = new L.LatLngBounds();
            }
            
            function getMapPosition() {
                return self.map.getCenter();
            }
            
            function getMapZoom() {
                return self.map.getZoom();
            }

            function setMapPositionAndZoom(latitude, longitude, zoom) {
                latitude = parseFloat(latitude);
                longitude = parseFloat(longitude);
                
                var options = {};
                options.animate = false
                
                self.map.flyTo([latitude, longitude], zoom, options);
            }
            
            initMap()
        </script>
    </body>
</html>
""".trimIndent()
}
